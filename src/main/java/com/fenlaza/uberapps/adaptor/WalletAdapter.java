/*
 * Renders a wallet's transaction history as list rows, appending pages with addTransactions and
 * emptying them with clear. Each row shows the transaction id, time, localized description, how
 * the amount split between card and wallet, and the balance after it, coloured by credit or debit.
 * Tapping a row tied to a trip fetches that trip from the server, with progress shown through
 * WalletActivity, and opens TripDetailsActivity with the result. A click throttle and the
 * isLoading flag keep taps from starting overlapping requests.
 */
package com.fenlaza.uberapps.adaptor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.activity.TripDetailsActivity;
import com.fenlaza.uberapps.activity.WalletActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.WalletLayoutNewBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.DataParser;
import com.fenlaza.uberapps.optimisedModel.TransactionList;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WalletAdapter extends BaseAdapter {
    /**
     * Used as a Context for inflation and resources and also to show and hide progress, so it must
     * be a live WalletActivity.
     */
    private WalletActivity context;
    private LayoutInflater inflater;
    private List<TransactionList> transactionLists; // Content of the feed
    private Controller controller;
    /**
     * Shared by all rows, so a tap on any row throttles taps on every other row.
     */
    private long lastClickTime = 0;
    double balance;
    double bal;
    /**
     * True while a trip request is in flight; set in getTripByID and cleared in its callback
     * whether or not the call succeeded.
     */
    boolean isLoading = false;

    public WalletAdapter(WalletActivity context) {
        this.context = context;
        controller = (Controller) context.getApplicationContext();
        transactionLists = new ArrayList<TransactionList>();
        bal = balance;
    }

    @Override
    public int getCount() {
        return transactionLists.size();
    }

    @Override
    public TransactionList getItem(int i) {
        return transactionLists.get(i);
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // The inflater is looked up once and reused for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new binding is inflated on every call; the recycled view passed in is not reused.
        WalletLayoutNewBinding binding = WalletLayoutNewBinding.inflate(inflater, parent, false);
        View convertView = binding.getRoot();
        // Even positions get a tinted background and odd ones white, giving alternating stripes.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#FAF8FD"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        TransactionList item = transactionLists.get(position);

        binding.transId.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_27_s40_id"), item.getTransaction_id()));
        binding.transTime.setText(Utils.convertServerDateToAppLocalDate(item.getCreated()));
        binding.transDesc.setText(Localizer.getLocalizerString(item.getUserTransactions().getTrans_description()));

        // The pay mode picks which figures go in the two amount lines; the comparison ignores
        // case, so "card" and "CARD" both match.
        if (item.getUserTransactions().getTrans_pay_mode().equalsIgnoreCase("Card")) {

            // When both splits are the string "0", the full amount is shown under the pay-mode
            // label instead; e.g. card "0", wallet "0" and amount "25" shows the card line as the
            // mode with 25.
            if (item.getCardAmt().equalsIgnoreCase("0") && item.getWalletAmt().equalsIgnoreCase("0")) {
                binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", item.getUserTransactions().getTrans_pay_mode(),
                        controller.formatAmmountWithCurrencyUnit(item.getAmount(), controller.getLoggedUser().getCityId()))
                );
            } else {
                binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", item.getUserTransactions().getTrans_pay_mode(),
                        controller.formatAmmountWithCurrencyUnit(item.getCardAmt(),
                                controller.getLoggedUser().getCityId())));
            }

            binding.walletAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_r39_s9_wallet"),
                    controller.formatAmmountWithCurrencyUnit(item.getWalletAmt(), controller.getLoggedUser().getCityId()))
            );
        } else if (item.getUserTransactions().getTrans_pay_mode().equalsIgnoreCase("Wallet")) {
            // For wallet payments the card line shows the card share while the wallet line shows
            // the whole transaction amount.
            binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_r39_s9_card"),
                    controller.formatAmmountWithCurrencyUnit(item.getCardAmt(),
                            controller.getLoggedUser().getCityId())));

            binding.walletAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_r39_s9_wallet"),
                    controller.formatAmmountWithCurrencyUnit(item.getAmount(), controller.getLoggedUser().getCityId()))
            );
        } else {
            // Any other pay mode follows the same rule as Card: the full amount when both splits
            // are "0", otherwise the card share.
            if (item.getCardAmt().equalsIgnoreCase("0") && item.getWalletAmt().equalsIgnoreCase("0")) {
                binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", item.getUserTransactions().getTrans_pay_mode(),
                        controller.formatAmmountWithCurrencyUnit(item.getAmount(), controller.getLoggedUser().getCityId()))
                );
            } else {
                binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", item.getUserTransactions().getTrans_pay_mode(),
                        controller.formatAmmountWithCurrencyUnit(item.getCardAmt(), controller.getLoggedUser().getCityId()))
                );
            }
            binding.walletAmount.setText(String.format(Locale.ENGLISH, "%s: %s",
                    Localizer.getLocalizerString("k_r39_s9_wallet"),
                    controller.formatAmmountWithCurrencyUnit(item.getWalletAmt(), controller.getLoggedUser().getCityId())
            ));
        }

        // "CR" in any case colours both amount lines green; every other type uses the theme
        // colour.
        if (item.getTrans_type().equalsIgnoreCase("CR")) {
            binding.cardAmount.setTextColor(context.getResources().getColor(R.color.green_wallet));
            binding.walletAmount.setTextColor(context.getResources().getColor(R.color.green_wallet));
        } else {
            binding.cardAmount.setTextColor(context.getResources().getColor(R.color.theme));
            binding.walletAmount.setTextColor(context.getResources().getColor(R.color.theme));
        }

        try {
            // A negative balance is shown as its absolute value with a "-" sign passed to the
            // formatter; e.g. "-12.5" parses to -12.5 and is formatted as 12.5 with "-".
            float val = Float.parseFloat(item.getCurrent_bal());
            if (val < 0) {
                binding.remAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_27_s40_curr_bal"),
                        controller.formatAmountWithCurrencyUnit(val * -1, controller.getLoggedUser().getCityId(), "-")
                )
                );
            } else {
                binding.remAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_27_s40_curr_bal"),
                        controller.formatAmmountWithCurrencyUnit(item.getCurrent_bal(),
                                controller.getLoggedUser().getCityId()))
                );
            }
        } catch (Exception e) {
            // If the balance can't be parsed as a float, including when it is null, the raw string
            // goes to the formatter unchanged.
            binding.remAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_27_s40_curr_bal"),
                    controller.formatAmmountWithCurrencyUnit(item.getCurrent_bal(), controller.getLoggedUser().getCityId())));
        }

        // The row's tag holds its transaction.
        convertView.setTag(item);
        convertView.setOnClickListener(v -> {
            // ignore repeated clicks within 2.5 seconds
            boolean proceed = (lastClickTime == 0);
            // Worked example: a first tap at 10000 ms proceeds because lastClickTime is 0; a tap
            // at 11000 gives 1000 ms elapsed and is dropped; one at 13000 gives 3000 ms and
            // proceeds. Exactly 2500 ms is dropped too.
            long now = Calendar.getInstance().getTimeInMillis();
            long ellapsedDDMessage = now - lastClickTime;
            if (lastClickTime != 0 && ellapsedDDMessage > 2500) {
                proceed = true;
            }
            if (!proceed) {
                return;
            }
            // Only taps that pass are recorded, so dropped taps do not extend the wait.
            lastClickTime = now;

            // Only trip transactions lead anywhere; the null check covers rows with no user
            // transaction.
            if (item.getUserTransactions() != null && item.getUserTransactions().getTrans_type().equalsIgnoreCase("Trip")) {
                String tripId = item.getUserTransactions().getTrip_id();

                // A trip id that is null, the text "null" or empty has nothing to fetch.
                if (tripId == null || tripId.equals("null") || tripId.equals("")) {
                    return;
                } else {
                    //call api to get Trip By Id
                    getTripByID(tripId);
                }

            }

        });
        return convertView;
    }

    private void getTripByID(String tripId) {
        UserModel loggedUser = controller.getLoggedUser();

        // A request already running or no logged-in user stops the call before progress is shown,
        // so show and hide stay paired.
        if (isLoading || loggedUser == null) {
            return;
        }
        isLoading = true;
        context.showProgress();

        Map<String, String> param = new HashMap<>();

        param.put("api_key", loggedUser.getApiKey());
        param.put("trip_id", tripId);

        System.out.println("GetTripByID : " + tripId);

        // The api key and trip id go as request parameters, and the listener runs when the request
        // finishes.
        WebService.excuteRequest(context, param, "https://rides.example/webservices/1.1.0/index.php/tripapi/gettrips?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                // Cleared first so that a failed or unparseable response still lets another tap
                // retry.
                isLoading = false;
                context.hideProgress();
                if (isSuccess) {
                    TripHistoryModel tripHistoryModel = DataParser.parseSingleTrip(object.toString());

                    // An unparseable response leaves the screen as it is, with progress already
                    // hidden.
                    if (tripHistoryModel == null) {
                        return;
                    }
                    Intent intent = new Intent(context, TripDetailsActivity.class);
                    intent.putExtra("tripHistory", tripHistoryModel);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Equals the number of transactions loaded so far.
     */
    public int getLastOffSet() {
        return transactionLists.size();
    }

    /**
     * Appends rather than replaces, so pages accumulate in arrival order.
     */
    public void addTransactions(List<TransactionList> list) {
        this.transactionLists.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        // Resets the running balance before the rows are emptied.
        this.bal = balance;
        this.transactionLists.clear();
        notifyDataSetChanged();
    }

    /**
     * Fixed at 10 rows.
     */
    public int getDataLimit() {
        return 10;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
