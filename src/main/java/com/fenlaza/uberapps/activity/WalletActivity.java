/*
 * Shows the logged-in user's wallet balance and a paged list of wallet transactions. Each resume,
 * connectivity refresh or pull-to-refresh reloads the user profile through the Controller, writes
 * the balance, and then fetches the first page of transactions. The list's load-more requests
 * continue from the adapter's last offset, and load-more is enabled only while the latest page
 * came back full. The binding, adapter and controller are assigned in onCreate and read by every
 * callback, so onCreate must run before any of them.
 */
package com.fenlaza.uberapps.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.adaptor.WalletAdapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.view.XListView;
import com.fenlaza.uberapps.databinding.ActivityWalletBinding;
import com.fenlaza.uberapps.grepixutils.ConnectionManager;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.TransactionList;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.ParseJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseCompatActivity {
    private WalletAdapter adapter;
    private Controller controller;
    /**
     * True when the latest transaction page held exactly as many rows as requested; it is the only
     * input to the list's load-more switch.
     */
    private boolean isHasMoreData = false;
    private ActivityWalletBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplicationContext();
        binding.addMoney.setText(Localizer.getLocalizerString("k_4_s10_add_money"));
        if (Build.VERSION.SDK_INT >= 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        adapter = new WalletAdapter(this);
        binding.listtransaction.setAdapter(adapter);
        // Load-more stays off until a first page has arrived and proved full.
        binding.listtransaction.setPullLoadEnable(false);
        binding.listtransaction.setXListViewListener(xListViewListener);
        binding.listtransaction.setDivider(null);
        binding.addMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(WalletActivity.this, AddMoneyActivity.class);
                startActivity(i);
            }
        });
        setLocalizeData();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is reloaded on every resume, so a balance changed on the add-money screen
        // shows up on return.
        reSignIn();
    }

    @Override
    public void internetRefresh() {
        super.internetRefresh();
        reSignIn();
    }

    private void setLocalizeData() {
        binding.text.setText(Localizer.getLocalizerString("k_2_s10_current_bal"));
        binding.tvTitle.setText(Localizer.getLocalizerString("k_1_s10_wallet"));
    }

    /**
     * Reloads the profile, stores the first parsed user as the logged user, then refreshes the
     * balance and the first transaction page; an empty parsed list leaves the screen unchanged.
     */
    private void reSignIn() {
        showProgress();
        controller.getUserProfile((response, isSuccess, error) -> {
            hideProgress();
            if (isSuccess) {
                List userModels = UserModel.parseResponseModelList(response.toString(), UserModel.class);
                if (userModels.size() > 0) {
                    controller.setLoggedUser((UserModel) userModels.get(0));
                    float wallet_amount = Float.parseFloat(controller.getLoggedUser().getU_wallet());
                    try {
                        // A negative balance is formatted from its absolute value with "-" passed
                        // separately; for example, -12.5 is formatted as 12.5 with the "-" sign.
                        if (wallet_amount < 0) {
                            binding.walletBalance.setText(controller.formatAmountWithCurrencyUnit(-1 * wallet_amount, controller.getLoggedUser().getCityId(), "-"));
                        } else {
                            binding.walletBalance.setText(controller.formatAmmountWithCurrencyUnit(wallet_amount, controller.getLoggedUser().getCityId()));
                        }
                    } catch (Exception e) {
                        Log.e("WalletAdapter", "getView: " + e.getMessage(), e);
                        binding.walletBalance.setText(controller.formatAmmountWithCurrencyUnit(wallet_amount, controller.getLoggedUser().getCityId()));
                    }
                    if (wallet_amount >= 0) {
                        binding.walletBalance
                                .setTextColor(Color.rgb(34, 139, 34));
                    } else {
                        binding.walletBalance.setTextColor(getResources().getColor(R.color.theme));
                    }
                    // Transactions are requested from offset 0 only after the profile succeeds, so
                    // the request uses the freshly stored user's api key and id.
                    if (net_connection_check())
                        callwebservice(0, adapter.getDataLimit(), false, false);
                }
            } else if (error == null) {
                Toast.makeText(this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
            }
        });
    }

    private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            reSignIn();
        }

        @Override
        public void onLoadMore() {
            // Appends the next page from the adapter's last offset; isLoadMore keeps the spinner
            // hidden and the existing rows in place.
            callwebservice(adapter.getLastOffSet(), adapter.getDataLimit(), true, false);
        }
    };

    private void callwebservice(int position, final int limit, final boolean isLoadMore, boolean isYokePayfromRechargePage) {
        // The blocking spinner appears only for a full reload that is not triggered from the
        // recharge page.
        if (!isLoadMore && !isYokePayfromRechargePage) {
            showProgress();
        }
        final Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(position));

        WebService.excuteRequestWithNoAlert(WalletActivity.this, params, "https://api.service.example/webservices/1.1.0/index.php/transusrapi/getusrtrans", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                hideProgress();
                binding.listtransaction.stopRefresh();
                binding.listtransaction.stopLoadMore();
                // The adapter is cleared inside the reply rather than before the request, so old
                // rows stay visible until the answer arrives; they are cleared even when the
                // request fails.
                if (!isLoadMore)
                    adapter.clear();
                if (isSuccess) {
                    ParseJson parseJson = new ParseJson(WalletActivity.this);
                    ArrayList<TransactionList> listTransactions = parseJson
                            .getTransactions(response.toString());
                    // With a limit of 10, a reply of 10 rows enables load-more and a reply of 7
                    // disables it; a failed request leaves the previous value in place.
                    isHasMoreData = listTransactions.size() == limit;
                    adapter.addTransactions(listTransactions);

                } else {
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(WalletActivity.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        // For a server error, the response body is read as JSON and its "message"
                        // field is shown; a body that is not JSON is only logged.
                        String responseBody = new String(error.networkResponse.data);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseBody);
                            Toast.makeText(WalletActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs after success or failure, so the load-more switch always follows the last
                // known page state.
                binding.listtransaction.setPullLoadEnable(isHasMoreData);
            }
        });
    }

    /**
     * Checks connectivity and, when offline, shows a short toast near the top of the screen, 70
     * pixels down; the returned flag decides whether the transaction request is sent.
     */
    public boolean net_connection_check() {
        // Get Connection Status
        boolean isConnected = new ConnectionManager(this).isConnectingToInternet();
        if (!isConnected) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    Localizer.getLocalizerString("k_39_s4_no_mob_net"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return isConnected;
    }
}
