/*
 * Shows the logged-in user's favourite drivers in a list and lets the user remove one. onCreate
 * builds the list with an empty adapter whose remove callback calls removeFromFavorite, then loads
 * the drivers through getNotification. A successful removal drops the row from the adapter and
 * then reloads the whole list from the server. The adapter, binding and controller fields are set
 * in onCreate, so the other methods rely on it having run first.
 */
package com.fenlaza.uberapps.favDriver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.activity.BaseCompatActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityNotificationBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavouriteDriversActivity extends BaseCompatActivity {

    private FavDriverAdapter favDriverAdapter;
    private Controller controller;
    private ActivityNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplicationContext();
        binding.notRec.setLayoutManager(new LinearLayoutManager(this));
        binding.notRec.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter starts with an empty list and is filled by getNotification. Row clicks do
        // nothing here; only the remove action is handled.
        favDriverAdapter = new FavDriverAdapter(new ArrayList<>(), this, false, new FavouriteListener() {

            @Override
            public void onItemClicked(FavDriverModel model) {

            }

            @Override
            public void onRemoveClicked(FavDriverModel model) {
                removeFromFavorite(model);
            }
        });
        binding.notRec.setAdapter(favDriverAdapter);
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // true shows the progress indicator for the first load.
        getNotification(true);
        setLocalizeData();
    }

    public void removeFromFavorite(FavDriverModel model) {
        // No request is sent when nobody is logged in, when the model is null, or when the driver
        // id equals "0" in any letter case.
        if (controller.getLoggedUser() == null || model == null || model.getDriverId().equalsIgnoreCase("0")) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("api_key", controller.getLoggedUser().getApiKey());
        map.put("user_id", controller.getLoggedUser().getUserId());
        map.put("driver_id", model.getDriverId());
        // The progress indicator is hidden in the callback whether the request succeeds or fails.
        showProgress();
        WebService.excuteRequest(this, map, "https://backend.example/webservices/1.1.0/index.php/favouritedriverapi/removefavourite",
                (response, isSuccess, error) -> {
                    hideProgress();
                    // On failure the list is left as it was.
                    if (isSuccess) {
                        // The row is removed locally first, then the list is fetched again with
                        // false so no second progress indicator appears.
                        favDriverAdapter.removeItem(model);
                        getNotification(false);
                    }
                });
    }

    private void setLocalizeData() {
        binding.tvTitle.setText(Localizer.getLocalizerString("k_s10_fav_dvrs"));
        binding.tvNoResult.setText(Localizer.getLocalizerString("k_s10_no_fav_dvrs"));
    }

    /**
     * Fetches the favourite drivers and replaces the adapter's whole list with the result.
     */
    private void getNotification(boolean isLoaderNeeded) {
        if (controller.getLoggedUser() == null) {
            return;
        }

        if (isLoaderNeeded) {
            showProgress();
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", controller.getLoggedUser().getUserId());
        param.put("api_key", controller.getLoggedUser().getApiKey());

        WebService.excuteRequestWithNoAlert(FavouriteDriversActivity.this,
                param,
                "https://backend.example/webservices/1.1.0/index.php/favouritedriverapi/getfavouritedrivers",
                new WebService.DeviceTokenServiceListener() {

                    @Override
                    public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                        // Called even when isLoaderNeeded was false.
                        hideProgress();
                        List<FavDriverModel> favDrivers = new ArrayList<>();
                        // On failure favDrivers stays an empty list, so the adapter is cleared and
                        // the no-result text is shown instead of stale rows.
                        if (isSuccess) {
                            favDrivers = FavDriverModel.parseResponseModelList(response.toString(), FavDriverModel.class);
                        }
                        favDriverAdapter.setFavDrivers(favDrivers);
                        if (favDriverAdapter.getItemCount() > 0) {
                            binding.tvNoResult.setVisibility(View.GONE);
                            binding.notRec.setVisibility(View.VISIBLE);
                        } else {
                            binding.notRec.setVisibility(View.GONE);
                            binding.tvNoResult.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Row callbacks the adapter uses to report clicks on a favourite driver.
     */
    public interface FavouriteListener {
        void onItemClicked(FavDriverModel model);

        void onRemoveClicked(FavDriverModel model);
    }
}
