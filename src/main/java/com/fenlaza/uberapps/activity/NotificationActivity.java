/*
 * Shows the logged-in user's notifications in a list and tells the server to mark them all read.
 * onCreate and internetRefresh each start two separate requests, a fetch and a mark-all-read,
 * whose callbacks may arrive in either order. notificationResponses is the list shared by every
 * adapter this activity creates; it is cleared and refilled when a fetch succeeds.
 */
package com.fenlaza.uberapps.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.adaptor.NotificationAdapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.ActivityNotificationBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.NotificationModel;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationActivity extends BaseCompatActivity {

    private ActivityNotificationBinding binding;
    private Controller controller;
    /**
     * Used only around the fetch request, not the mark-all-read request.
     */
    private CustomProgressDialog progressDialog;
    private NotificationAdapter tripDetailsAdapter;
    ArrayList<NotificationModel> notificationResponses = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplicationContext();
        this.progressDialog = new CustomProgressDialog(this);
        binding.notRec.setLayoutManager(new LinearLayoutManager(this));
        binding.notRec.setItemAnimator(new DefaultItemAnimator());
        // Set up empty first so the list has an adapter before any response arrives.
        tripDetailsAdapter = new NotificationAdapter(notificationResponses, getApplicationContext(), this);
        binding.notRec.setAdapter(tripDetailsAdapter);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getNotification();
        unreadAllNotifications();
        setLocalizeData();
    }

    @Override
    public void internetRefresh() {
        super.internetRefresh();
        getNotification();
        unreadAllNotifications();
    }

    private void setLocalizeData() {
        binding.tvTitle.setText(Localizer.getLocalizerString("k_15_s4_a1_notifications"));
    }

    private void getNotification() {

        // Shown before the request and dismissed in the callback whatever the outcome.
        this.progressDialog.showDialog();
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("to_type", "user");
        stringStringHashMap.put("api_key", Controller.getInstance().getLoggedUser().getApiKey());
        stringStringHashMap.put("to_id", Controller.getInstance().getLoggedUser().getUserId());
        WebService.excuteRequest(this, stringStringHashMap, "https://app.example/webservices/1.1.0/index.php/notificationapi/getnotification", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object json, boolean isSuccess, VolleyError error) {
                progressDialog.dismiss();
                if (isSuccess) {
                    // Clearing first makes a refresh replace the rows instead of appending to
                    // them. If the request fails, the previous rows stay.
                    notificationResponses.clear();
                    List<NotificationModel> responseModels = NotificationModel.parseResponseModelList(json.toString(), NotificationModel.class);
                    notificationResponses.addAll(responseModels);

                    // A fresh adapter over the same shared list is attached, which redraws every
                    // row.
                    tripDetailsAdapter = new NotificationAdapter(notificationResponses, getApplicationContext(), NotificationActivity.this);
                    binding.notRec.setAdapter(tripDetailsAdapter);
                }
            }
        });
    }

    /**
     * Sends the same recipient fields as the fetch. The callback ignores the result and only asks
     * the current adapter to redraw its rows.
     */
    private void unreadAllNotifications() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("to_type", "user");
        stringStringHashMap.put("api_key", Controller.getInstance().getLoggedUser().getApiKey());
        stringStringHashMap.put("to_id", Controller.getInstance().getLoggedUser().getUserId());
        WebService.excuteRequest(this, stringStringHashMap, "https://app.example/webservices/1.1.0/index.php/notificationapi/setallnotificationsasread", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object json, boolean isSuccess, VolleyError error) {
                if (tripDetailsAdapter!=null){
                    tripDetailsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
