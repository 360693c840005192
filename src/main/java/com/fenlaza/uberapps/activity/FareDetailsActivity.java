/*
 * Shows the fare breakdown of a finished trip passed in through the intent. onCreate reads the
 * trip and closes the screen if it is missing, then calls showTripDetails. That method parses the
 * toll charge and the extra-charges JSON into local amounts. It sets localized labels, hides each
 * row whose amount is zero or below, and writes every amount formatted with the trip's city
 * currency. It also wires a link that opens the fare policy page.
 */
package com.fenlaza.uberapps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityFareDetailsBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.utils.Localizer;

import org.json.JSONObject;

/**
 * Each field is set in onCreate before showTripDetails reads it.
 */
public class FareDetailsActivity extends BaseCompatActivity {

    Controller controller;
    TripHistoryModel tripHistory;
    ActivityFareDetailsBinding binding;
    private static final String TAG = "FareDetailsActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFareDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();
        // The trip must arrive as a serializable extra under "tripHistory".
        tripHistory = (TripHistoryModel) getIntent().getSerializableExtra("tripHistory");
        if (tripHistory == null) {
            // Returning here keeps showTripDetails from dereferencing a null trip.
            finish();
            return;
        }

        showTripDetails();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void showTripDetails() {

        binding.tvTitle.setText(Localizer.getLocalizerString("k_r70_s3_fare_details"));
        // Every amount starts at 0, so a charge that is absent or unreadable hides its row below.
        double tollCharges = 0, cpt = 0, governmentTax = 0, airportCharges = 0, extraServiceCharges = 0,
                bookingFee = 0, transactionFee = 0, waitChargesCharges = 0;
        if (tripHistory != null) {
            try {
                // Toll is parsed before the JSON is built. If the toll string is not a number, the
                // JSON is never read and every extra charge stays 0.
                tollCharges = Double.parseDouble(tripHistory.getTollCharges());
                // extra charges arrive as a JSON object string; values read before a failure are kept
                JSONObject jsonObject = new JSONObject(tripHistory.getExtraCharges());
                // Each key is read only when present. For example, {"CTP":2.5} gives cpt 2.5 and
                // leaves the other charges at 0.
                cpt = jsonObject.has("CTP") ? jsonObject.getDouble("CTP") : 0;
                governmentTax = jsonObject.has("GovtTransportLevy") ? jsonObject.getDouble("GovtTransportLevy") : 0;
                bookingFee = jsonObject.has("BookingFee") ? jsonObject.getDouble("BookingFee") : 0;
                transactionFee = jsonObject.has("TransFee") ? jsonObject.getDouble("TransFee") : 0;
                waitChargesCharges = jsonObject.has("WaitCharges") ? jsonObject.getDouble("WaitCharges") : 0;
                airportCharges = jsonObject.has("AirportCharges") ? jsonObject.getDouble("AirportCharges") : 0;
                extraServiceCharges = jsonObject.has("ExtraServicesCharges") ? jsonObject.getDouble("ExtraServicesCharges") : 0;
            } catch (Exception ex) {
                Log.e(TAG, "showTripDetails: " + ex.getMessage(), ex);
            }

            binding.tvTransactionFeeLabel.setText(Localizer.getLocalizerString("k_46_s40_trnsctn_fee"));
            binding.tvTaxLabel.setText(Localizer.getLocalizerString("k_6_s11_taxes"));
            binding.tvBookingFeeLabel.setText(Localizer.getLocalizerString("k_1_s8_bkng_fee"));
            binding.tvGTLLabel.setText(Localizer.getLocalizerString("k_1_s8_gtl"));
            binding.tvCTPLabel.setText(Localizer.getLocalizerString("k_1_s8_ctp_fee"));
            binding.tvTollChargesLabel.setText(Localizer.getLocalizerString("k_4_s11_toll_chrg"));
            binding.tvPromoLabel.setText(Localizer.getLocalizerString("k_4_s11_promo"));
            binding.tvServicesFeeLabel.setText(Localizer.getLocalizerString("k_1_s8_srvs_fee"));
            binding.tvBookingFeeMLabel.setText(Localizer.getLocalizerString("k_1_s8_bkng_fee"));
            binding.tvGTLMLabel.setText(Localizer.getLocalizerString("k_1_s8_gtl"));
            binding.tvCTPMLabel.setText(Localizer.getLocalizerString("k_1_s8_ctp_fee"));
            binding.tvFarePolicy.setText(Localizer.getLocalizerString("k_s3_show_fare_policy"));
            // The format "%s(%s%s)" gives the label, then the trip wait time and the minutes word
            // in brackets. There is no space before the bracket.
            binding.tvWaitingChargesLabel.setText(String.format("%s(%s%s)", Localizer.getLocalizerString("k_r66_s3_wait_chrg_fd"), tripHistory.getTripWaitTime(), Localizer.getLocalizerString("k_17_s4_mins")));
            binding.tvAirportChargesLabel.setText(Localizer.getLocalizerString("k_r66_s3_airport_chrg_fd"));


            // This row hides only at exactly 0, while the checks below hide at zero or below.
            if (bookingFee == 0) {
                binding.layoutBookingFee.setVisibility(View.GONE);

            }
            if (cpt <= 0) {
                binding.layoutCTP.setVisibility(View.GONE);
            }
            if (governmentTax <= 0) {
                binding.layoutGTL.setVisibility(View.GONE);
            }
            if (airportCharges <= 0) {
                binding.layoutAirportCharges.setVisibility(View.GONE);
            }
            if (tollCharges <= 0) {
                binding.layoutTollCharges.setVisibility(View.GONE);
            }
            // The waiting row needs a positive charge and also a true result from
            // WebService.check("ewt").
            if (waitChargesCharges <= 0 || !WebService.check("ewt")) {
                binding.layoutWaitingCharges.setVisibility(View.GONE);
            }
            // A nonzero extra-services charge switches the base fare label to the extra-services
            // text.
            if (extraServiceCharges == 0) {
                binding.tvBaseFareLabel.setText(Localizer.getLocalizerString("k_1_s8_fare"));
            } else {
                binding.tvBaseFareLabel.setText(Localizer.getLocalizerString("k_27_s40_ext_services"));
            }

            // A promo amount that is missing or not a number counts as 0 and hides the promo row.
            double promoAmt = 0;
            try {
                promoAmt = Double.parseDouble(tripHistory.getTripPromoAmt());
            } catch (Exception ex) {
                Log.e(TAG, "showTripDetails: " + ex.getMessage(), ex);
            }
            // A promo of 0 or less hides the row. The value shown below is still formatted from
            // the raw promo string.
            if (promoAmt <= 0) {
                binding.layoutPromo.setVisibility(View.GONE);
            }

            // Every amount is formatted with the trip's city id, so the currency unit follows the
            // city where the trip took place.
            binding.tvFare.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getTripPayAmount(), tripHistory.getCityId()));
            binding.tvTransactionFee.setText(controller.formatAmmountWithCurrencyUnit(transactionFee, tripHistory.getCityId()));
            binding.tvBaseFare.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getTripBaseFare(), tripHistory.getCityId()));
            binding.tvBookingFee.setText(controller.formatAmmountWithCurrencyUnit(bookingFee, tripHistory.getCityId()));
            binding.tvGTL.setText(controller.formatAmmountWithCurrencyUnit(governmentTax, tripHistory.getCityId()));
            binding.tvCTP.setText(controller.formatAmmountWithCurrencyUnit(cpt, tripHistory.getCityId()));
            binding.tvTollCharges.setText(controller.formatAmmountWithCurrencyUnit(tollCharges, tripHistory.getCityId()));
            binding.tvPromo.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getTripPromoAmt(), tripHistory.getCityId()));
            binding.tvTax.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getTaxAmt(), tripHistory.getCityId()));
            // Wait and airport charges are cast to float before formatting. Float keeps only about
            // seven significant digits.
            binding.tvWaitingCharges.setText(controller.formatAmmountWithCurrencyUnit((float) waitChargesCharges, tripHistory.getCityId()));
            binding.tvAirportCharges.setText(controller.formatAmmountWithCurrencyUnit((float) airportCharges, tripHistory.getCityId()));

            binding.layoutFarePolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page URL comes from the "fare_policy_url" setting and the title from the
                    // localized fare policy text.
                    startActivity(new Intent(FareDetailsActivity.this, WebPageActivity.class)
                            .putExtra("title", Localizer.getLocalizerString("k_s3_show_fare_policy"))
                            .putExtra("url", controller.getSettingsValueForKeyEmpty("fare_policy_url"))
                    );
                }
            });
        }


    }


}
