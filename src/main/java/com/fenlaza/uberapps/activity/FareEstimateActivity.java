/*
 * Shows a fare estimate for one ride category before booking. onCreate closes the screen unless
 * the intent carries a category with an estimate model and an extra-charges model. showTripDetails
 * needs all three to be non-null. It sets localized labels and hides rows whose parsed amounts are
 * zero or below. It picks the city whose currency is used, renders the category description as
 * HTML, and formats each estimated amount. Distance and time come from optional intent extras, and
 * a click handler opens the fare policy page.
 */
package com.fenlaza.uberapps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.text.HtmlCompat;

import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityFareEstimateBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.Locale;

public class FareEstimateActivity extends BaseCompatActivity {

    Catagories category;
    String city_id;
    private static final String TAG = "FareEstimateActivity";
    Controller controller;

    ActivityFareEstimateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFareEstimateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();
        category = (Catagories) getIntent().getSerializableExtra("category");
        // The city id is optional here. When present, it overrides the logged user's city in
        // showTripDetails.
        city_id = getIntent().getStringExtra("city_id");
        if (category == null) {
            finish();
            return;
        }

        // Each nested model is checked in turn. showTripDetails reads these models with no null
        // checks of its own.
        if (category.getEstimateFareModel() == null) {
            finish();
            return;
        }

        if (category.getEstimateFareModel().getExtraChargesModel() == null) {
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
        binding.tvTransactionFeeLabel.setText(Localizer.getLocalizerString("k_46_s40_trnsctn_fee"));
        binding.tvAirportChargesLabel.setText(Localizer.getLocalizerString("k_r66_s3_airport_chrg_fd"));
        binding.tvEstimatedDistanceLabel.setText(Localizer.getLocalizerString("k_4_s11_est_distance"));
        binding.tvTaxLabel.setText(Localizer.getLocalizerString("k_6_s11_taxes"));
        binding.tvBaseFareLabel.setText(Localizer.getLocalizerString("k_r64_s3_base_fare"));
        binding.tvBookingFeeLabel.setText(Localizer.getLocalizerString("k_1_s8_bkng_fee"));
        binding.tvGTLLabel.setText(Localizer.getLocalizerString("k_1_s8_gtl"));
        binding.tvCTPLabel.setText(Localizer.getLocalizerString("k_1_s8_ctp_fee"));
        binding.tvTollChargesLabel.setText(Localizer.getLocalizerString("k_4_s11_est_toll_chrg"));
        binding.tvPromoLabel.setText(Localizer.getLocalizerString("k_4_s11_promo"));
        binding.tvEstimatedTimeLabel.setText(Localizer.getLocalizerString("k_4_s11_est_time"));
        binding.tvFarePolicy.setText(Localizer.getLocalizerString("k_s3_show_fare_policy"));
        binding.textDescLast.setText(Localizer.getLocalizerString("k_r68_s3_total_fare_chnge_if_change"));
        binding.tvEstimateFareLabel.setText(Localizer.getLocalizerString("k_r19_s3_est_fare"));

        binding.tvFarePerMin.setText(Localizer.getLocalizerString("k_r66_s3_fare_per_min"));
        binding.tvFarePerKm.setText(Localizer.getLocalizerString("k_r65_s3_fare_per_km"));
        // This text is replaced by the formatted wait label just below.
        binding.tvWaitTimeFare.setText(Localizer.getLocalizerString("k_r65_s3_wait_chrg"));

        // Locale.ENGLISH keeps the %d digits in ASCII. The free-minute value is converted to an
        // Integer because %d needs an integral argument.
        binding.tvWaitTimeFare.setText(String.format(Locale.ENGLISH,"%s(%d%s)",
                Localizer.getLocalizerString("k_r65_s3_wait_chrg").trim(),
                Integer.valueOf(category.getWait_free_min()),
                Localizer.getLocalizerString("k_r65_s3_wait_fmin")));


        // These amounts arrive as strings and are parsed here. Booking fee and toll hide only at
        // exactly 0, while the other rows hide at zero or below.
        if (Double.parseDouble(category.getEstimateFareModel().getExtraChargesModel().getBookingFee()) == 0) {
            binding.layoutBookingFee.setVisibility(View.GONE);

        }
        if (Double.parseDouble(category.getEstimateFareModel().getExtraChargesModel().getAirportCharges()) <= 0) {
            binding.layoutAirportCharges.setVisibility(View.GONE);

        }
        if (Double.parseDouble(category.getEstimateFareModel().getTollCharges()) == 0) {
            binding.layoutTollCharges.setVisibility(View.GONE);

        }
        if (Double.parseDouble(category.getEstimateFareModel().getTripPromoAmt()) <= 0) {
            binding.layoutPromo.setVisibility(View.GONE);
        }
        if (Double.parseDouble(category.getEstimateFareModel().getExtraChargesModel().getCTP()) <= 0) {
            binding.layoutCTP.setVisibility(View.GONE);
        }
        if (Double.parseDouble(category.getEstimateFareModel().getExtraChargesModel().getGovtTransportLevy()) <= 0) {
            binding.layoutGTL.setVisibility(View.GONE);
        }
        // The waiting row depends only on WebService.check("ewt"), not on any amount.
        if (!WebService.check("ewt")) {
            binding.layoutWaitingCharges.setVisibility(View.GONE);
        }
        // The currency city is chosen in order: empty, then the logged user's city, then the
        // intent's city_id. For example, user city "5" with intent city "9" gives "9".
        String currentCityId = "";
        if (Controller.getInstance().getLoggedUser() != null) {
            currentCityId = Controller.getInstance().getLoggedUser().getCityId();
        }
        if (city_id != null) {
            currentCityId = city_id;
        }
        // An extra-service fee that cannot be parsed is treated as 0 and leaves the plain base
        // fare label in place.
        double extraServiceFee = 0.0;
        try {
            extraServiceFee = Double.parseDouble(category.getEstimateFareModel().getExtraChargesModel().getExtraServiceCharges());
        } catch (Exception ex) {
        }
        if (extraServiceFee != 0) {
            // A nonzero fee turns the label into "base fare + estimated extra services".
            binding.tvBaseFareLabel.setText(String.format("%s + %s",
                    Localizer.getLocalizerString("k_r64_s3_base_fare"),
                    Localizer.getLocalizerString("k_27_s40_est_ext_services")));
        }

        // The description is treated as HTML in compact mode. LinkMovementMethod makes any links
        // in it clickable.
        Spanned sp = HtmlCompat.fromHtml(String.format("%s", category.getCat_desc()), HtmlCompat.FROM_HTML_MODE_COMPACT);
        binding.textDescStart.setText(sp);
        binding.textDescStart.setMovementMethod(LinkMovementMethod.getInstance());

        binding.tvTransactionFee.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getExtraChargesModel().getTransFee(), currentCityId));
        binding.tvAirportCharges.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getExtraChargesModel().getAirportCharges(), currentCityId));
        binding.tvEstimateFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTripPayAmount(), currentCityId));
        binding.tvMinFare.setText(controller.formatAmmountWithCurrencyUnit(category.getCat_fare_per_min(), currentCityId));
        binding.tvKmFare.setText(controller.formatAmmountWithCurrencyUnit(category.getCat_fare_per_km(), currentCityId));
        binding.tvWaitFare.setText(controller.formatAmmountWithCurrencyUnit(category.getWait_per_min(), currentCityId));
        binding.tvBaseFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTripBaseFare(), currentCityId));
        binding.tvBookingFee.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getExtraChargesModel().getBookingFee(), currentCityId));
        binding.tvGTL.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getExtraChargesModel().getGovtTransportLevy(), currentCityId));
        binding.tvCTP.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getExtraChargesModel().getCTP(), currentCityId));
        binding.tvTollCharges.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTollCharges(), currentCityId));
        binding.tvPromo.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTripPromoAmt(), currentCityId));
        binding.tvTax.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTaxAmt(), currentCityId));
        // Distance comes from a double extra that defaults to 0 when absent.
        binding.tvEstimateDistance.setText(controller.formatDistanceWithUnit(getIntent().getDoubleExtra("distance",0), currentCityId));

        if (getIntent().hasExtra("minute")) {
            // Every "s" is removed from the minute text, so "12 mins" becomes "12 min".
            binding.tvEstimatedTime.setText(getIntent().getStringExtra("minute").replace("s", ""));
        } else {
            // Without a "minute" extra, the time shows 0 followed by the localized minute word.
            binding.tvEstimatedTime.setText(String.format("0 %s", Localizer.getLocalizerString("k_17_s4_min")));
        }

        binding.layoutFarePolicy.setOnClickListener(layout -> {
            startActivity(new Intent(FareEstimateActivity.this, WebPageActivity.class)
                    .putExtra("title", Localizer.getLocalizerString("k_s3_show_fare_policy"))
                    .putExtra("url", controller.getSettingsValueForKeyEmpty("fare_policy_url"))
            );
        });

    }


}
