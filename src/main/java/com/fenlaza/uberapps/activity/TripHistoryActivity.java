/*
 * Shows the rider's trips in a tabbed pager and handles the list's cancel and contact-driver
 * callbacks. A trip whose status is "request" is cancelled at once, and any other trip is
 * cancelled only after a yes/no dialog. The cancel request goes through WebService, and only a
 * reported success leads to sendNotificationFromRetrofit, which rebuilds the pager and, when a
 * driver is attached, pushes a cancel notice to that driver's device. Contacting the driver opens
 * CallActionSheetDialog, whose buttons call back into callFunctionality or chatActivity on the
 * owning activity. A call goes to the VoIP screen when the "voip" check passes and the microphone
 * is granted, and to the system dialer otherwise.
 */
package com.fenlaza.uberapps.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.chat.ChatActivity;
import com.fenlaza.uberapps.databinding.ActivityMyreviewBinding;
import com.fenlaza.uberapps.databinding.FragCallactionsheetBinding;
import com.fenlaza.uberapps.fragments.PastTripsFragment;
import com.fenlaza.uberapps.fragments.UpcomingTripsFragment;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.service.Constants;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.voip.VoiceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripHistoryActivity extends BaseCompatActivity implements UpcomingTripsFragment.ClickListenerCallback {
    private ActivityMyreviewBinding binding;
    private static final String TAG = "TripHistoryActivity";
    /**
     * Set to this activity in onCreate and used as the source context for the back-navigation
     * intent.
     */
    Context context;
    /**
     * Application object, read for the logged-in user's api key, id and new-user flag on every
     * cancel request.
     */
    private Controller controller;
    private boolean isPayingWithCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        context = TripHistoryActivity.this;
        // The cast requires the app's Application class to be Controller; otherwise it throws
        // ClassCastException here.
        controller = (Controller) getApplicationContext();

        // The pager is built here and again after each successful cancel, so the same method must
        // stay safe to call more than once.
        setupViewPager(binding.viewpager);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setLocalizeData();
    }

    private void setLocalizeData() {
        binding.tvTitle.setText(Localizer.getLocalizerString("k_6_s4_a1_your_rides"));
    }

    /**
     * Sends the cancel for one trip, with auth taken from the logged-in user and trip data from
     * tripModel. The WebService callback is the only link to the next step, so nothing refreshes
     * until the server answers.
     */
    private void updateTripStatusApi(String trip_id, final TripHistoryModel tripModel) {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_id", trip_id);
        // Both the cancelled flag and the "cancel" status are sent together in one update.
        params.put("is_cancelled", "1");
        params.put("trip_status", "cancel");
        params.put("is_u_new", controller.getLoggedUser().getIsNew());
        // The driver flags are added only when a driver is attached, so a trip with no driver
        // sends just the rider fields.
        if (tripModel.getDriver() != null) {
            params.put("is_d_new", tripModel.getDriver().getIsNew());
            params.put("is_d_rew", tripModel.getDriver().getIs_reward());
        }

        WebService.excuteRequest(TripHistoryActivity.this, params, "https://app.tripservice.example/webservices/1.1.0/index.php/tripapi/updatetrip?",
                new WebService.DeviceTokenServiceListener() {
                    @Override public void onUpdateDeviceTokenOnServer(Object error, boolean isDataUpdated, VolleyError volley_error) {
                        // Only when the server reports the update succeeded is the driver told and
                        // the pager rebuilt. On failure the lists stay as they were and the user is
                        // not told.
                        if (isDataUpdated) {
                            sendNotificationFromRetrofit(tripModel);
                        }
                    }
                });
    }

    /**
     * A null model is ignored. Status is matched case-insensitively, so "Request" or "REQUEST"
     * also skip the dialog, while a null status falls through to the confirmation branch.
     */
    @Override public void onCancelTrip(TripHistoryModel tripModel) {
        if (tripModel == null) return;
        if (tripModel.getTripStatus() != null && tripModel.getTripStatus().equalsIgnoreCase("request")) {
            updateTripStatusApi(tripModel.getTripId(), tripModel);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String message = Localizer.getLocalizerString("ride_later_cancel_confirmation_text");
            builder.setMessage(message);
            // A non-cancelable dialog makes the user press Yes or No; tapping outside or pressing
            // back does not close it.
            builder.setCancelable(false);
            builder.setInverseBackgroundForced(false);
            builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    // tripModel is effectively final, so the listener uses the same object that
                    // was passed to onCancelTrip.
                    updateTripStatusApi(tripModel.getTripId(), tripModel);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override public void onContactDriver(TripHistoryModel tripHistory) {
        // The two-argument constructor also stores the trip in the fragment's arguments, so the
        // sheet can rebuild itself if the system re-creates it.
        CallActionSheetDialog callActionSheetDialog = new CallActionSheetDialog(TripHistoryActivity.this, tripHistory);
        callActionSheetDialog.show(getSupportFragmentManager().beginTransaction(), "CallAction");
        callActionSheetDialog.setCancelable(false);


    }

    /**
     * Called only after a successful cancel. If there is no driver, it only rebuilds the pager;
     * otherwise it rebuilds the pager and sends a push to the driver's device token.
     */
    private void sendNotificationFromRetrofit(TripHistoryModel tripData) {
        if (tripData == null) return;

        if (tripData.getDriver() == null) {
            setupViewPager(binding.viewpager);
        } else {
            // Only a device type equal to "Android" (ignoring case) sends the token under
            // "android"; any other value sends it under "ios".
            boolean isAndroid = tripData.getDriver().getD_device_type().equalsIgnoreCase("Android");
            Map<String, String> params = new HashMap<>();
            params.put("message", Constants.Message.rider_has_cancelled_the_trip_ask_him);
            params.put("trip_id", tripData.getTripId());
            params.put("trip_status", "paid_cancel");
            params.put("sound", "driver_cancel.caf");
            if (isAndroid) {
                params.put("android", tripData.getDriver().getD_device_token());
            } else {
                params.put("ios", tripData.getDriver().getD_device_token());
            }

            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            // The pager is rebuilt before the push is sent, so the list does not wait on the push.
            // A failed push is only logged, and a response is ignored.
            setupViewPager(binding.viewpager);
            apiInterface.sendNotificationToDriver(params).enqueue(new Callback<Void>() {
                @Override public void onFailure(Call<Void> call, Throwable t) {
                    Log.d("error failed", "" + t.getLocalizedMessage());
                    Log.d("error failed", "" + t.getLocalizedMessage());
                }

                @Override public void onResponse(Call<Void> call, Response<Void> response) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When this activity is the only one in its task, back opens MainScreenActivity in a fresh
        // task instead of closing the app.
        if (isTaskRoot()) {
            Intent intentMainLanding = new Intent(context, MainScreenActivity.class);
            intentMainLanding.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentMainLanding);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Creates a new adapter on each call. When the "rdl" check passes, Upcoming is tab 0 and Past
     * is tab 1; otherwise Past is the only tab. The tab strip is only ever made visible here and
     * never hidden, so its hidden state comes from the layout.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (WebService.check("rdl")) {
            adapter.addFragment(new UpcomingTripsFragment(), Localizer.getLocalizerString("k_r15_s10_upcoming"));
            binding.tabs.setVisibility(View.VISIBLE);
        }
        adapter.addFragment(new PastTripsFragment(), Localizer.getLocalizerString("k_1_s13_trip_history"));
        viewPager.setAdapter(adapter);
        binding.tabs.setupWithViewPager(viewPager);
    }


    /**
     * Pager adapter backed by two parallel lists; addFragment is the only writer and appends to
     * both, so a position indexes a fragment and its title together.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Bottom-sheet style dialog with Call, Chat and Cancel actions for one trip. onCreate reloads
     * both the trip (from the arguments) and the owning activity (from getActivity), so the sheet
     * works after re-creation. It must be hosted by a TripHistoryActivity, or the cast in onCreate
     * fails.
     */
    public static class CallActionSheetDialog extends DialogFragment {
        private TripHistoryActivity activity;
        private TripHistoryModel tripHistory;
        private FragCallactionsheetBinding callactionsheetBinding;

        /**
         * Used when the system re-creates the sheet; the trip comes back from the arguments.
         */
        public CallActionSheetDialog() {
        }

        public CallActionSheetDialog(TripHistoryActivity homeScreenActivity, TripHistoryModel tripHistory) {
            activity = homeScreenActivity;
            this.tripHistory = tripHistory;
            Bundle args = new Bundle();
            args.putSerializable("tripHistory", tripHistory);
            setArguments(args);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            callactionsheetBinding = FragCallactionsheetBinding.inflate(inflater, container, false);
            RelativeLayout root = callactionsheetBinding.getRoot();
            handleView(callactionsheetBinding);

            return root;
        }

        public void handleView(FragCallactionsheetBinding binding) {
            binding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dismiss();
                }
            });

            // With no driver or no driver phone, the Call action is hidden. Chat stays visible,
            // because it needs only the trip id.
            if (tripHistory.getDriver() == null || tripHistory.getDriver().getD_phone() == null) {
                binding.actionCall.setVisibility(View.GONE);
            }
            binding.actionCall.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(final View v) {
                    dismiss();

                    String mobileNumber = tripHistory.getDriver().getD_phone();
                    // A country code is prepended only when it is non-null, not the literal text
                    // "null" and not blank. For example, code "44" and phone "7000000000" become
                    // "+447000000000".
                    if (tripHistory.getDriver().getCCode() != null && !tripHistory.getDriver().getCCode().equalsIgnoreCase("null") &&
                            !tripHistory.getDriver().getCCode().trim().isEmpty()) {
                        mobileNumber = "+" + tripHistory.getDriver().getCCode() + mobileNumber;
                    }
                    activity.callFunctionality(mobileNumber, tripHistory);
                }
            });
            binding.actionChat.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dismiss();
                    activity.chatActivity(tripHistory);
                }
            });
            binding.actionMainView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dismiss();
                }
            });
            binding.tvContact.setText(Localizer.getLocalizerString("k_s4_contact"));
            binding.actionCall.setText(Localizer.getLocalizerString("k_r1_s8_call_driver"));
            binding.actionChat.setText(Localizer.getLocalizerString("k_r1_s8_chat_with_driver"));
            binding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }

        @Override public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            activity = (TripHistoryActivity) getActivity();
            // This runs before onCreateView, so handleView always sees the trip restored from the
            // arguments.
            tripHistory = (TripHistoryModel) requireArguments().getSerializable("tripHistory");
            // A frameless translucent style lets the sheet's own layout fill the window. Tapping
            // its background view (actionMainView) dismisses it.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }

    /**
     * The VoIP check comes before the null-number check, so with VoIP on, a null number is still
     * passed to the voice screen. With VoIP off, a null number shows a toast, and a dial intent
     * that no installed app handles does nothing.
     */
    private void callFunctionality(String phoneNumber, TripHistoryModel data) {
        if (WebService.check("voip")) {
            callActivity(phoneNumber, data);
        } else if (phoneNumber == null) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r7_s8_no_number"), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }


    /**
     * Without microphone permission, this tap only asks for it and starts no call. The voice
     * screen receives the caller id and the driver object as the recipient.
     */
    private void callActivity(String callerId, TripHistoryModel data) {
        if (!checkPermissionForMicrophone()) {
            requestPermissionForMicrophone();
        } else {
            Intent acceptChatMain = new Intent(TripHistoryActivity.this, VoiceActivity.class);
            acceptChatMain.putExtra("isFromTrip", true);
            acceptChatMain.putExtra("callerId", callerId);
            acceptChatMain.putExtra("recipient", data.getDriver());
            startActivity(acceptChatMain);
        }
    }

    /**
     * Only the trip id is passed, so the chat screen has to find the conversation from that id.
     */
    private void chatActivity(TripHistoryModel data) {
        Intent chatIntent = new Intent(TripHistoryActivity.this, ChatActivity.class);
        chatIntent.putExtra("trip_id", data.getTripId());
        startActivity(chatIntent);
    }

    private boolean checkPermissionForMicrophone() {
        int resultMicrophone = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        return resultMicrophone == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Once the system reports that a rationale should be shown, a long toast is displayed instead
     * of the permission prompt, and the app does not ask again on that tap.
     */
    private void requestPermissionForMicrophone() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(controller, "Microphone permissions needed. Please allow in your application settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.RECORD_AUDIO }, 1);
        }
    }
}
