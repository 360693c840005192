package com.fenlaza.uberapps.activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.fenlaza.uberapps.MapHelper.DirectionFinderListener;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.databinding.MainScreenSearchHeaderBinding;
import com.fenlaza.uberapps.databinding.SomeoneElseDialogBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.AdBanner;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.ConstantsModel;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;
import com.fenlaza.uberapps.utils.AppUtil;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.MyTouchListener;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.uberapps.utils.ParseJson;
import com.fenlaza.uberapps.utils.Utils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;
import org.json.JSONObject;

/**
 * Main ride-booking screen: hosts the map, the ride-now and ride-later flows, the drawer, and the
 * promo and payment selection. It also reacts to a trip status that arrives through a push
 * message.
 */
public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {

    public static Controller controller;
    /**
     * Poll interval for trip status, in milliseconds. It is static, so a value chosen by one
     * instance stays set for the whole process. It is 15000 when WebService.check("e1") holds and
     * 40000 otherwise.
     */
    private static int DURATION_FOR_TRIP_STATUS_TIMER = 40000;
    ActivityMainScreenBinding binding;
    MainScreenSearchHeaderBinding headerBinding;

    /**
     * Holds the most recently created instance. showNotificationMessage counts its dialogs through
     * this reference, not through this.
     */
    private static MainScreenActivity mainScreenActivity;
    public City city;
    public boolean isEstimateLoading;
    /**
     * Set to 1 when a ride-now request starts. While it is 1, a tap on the drawer icon does not
     * open the drawer; it only resets the flag to 0.
     */
    int confirmFlag;
    private NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;
    String hatchBackPosition;
    View mapView;
    ArrayList<ExtraOption> extraOptions;

    private ParseJson parseJson;
    private final ArrayList<ConstantsModel> constantsList;

    private SingleDateAndTimePickerDialog singleDateTimePicker;
    private String tripdate;

    AlertDialog notificationMessageDialog;
    /**
     * Counts the notification dialogs shown. The push handling in onCreate shows a dialog only
     * while this is still 0.
     */
    private int dialogCount;
    /**
     * JSON of the passenger details entered for a scheduled ride booked for someone else. It is
     * null when no details were given, and it is cleared each time ride-later is tapped.
     */
    private String customerDetails;

    private CustomProgressDialog dialog;

    private MainScreenSearchingHelper mainScreenSearchingHelper;

    private final BroadcastReceiver mNotificationReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        headerBinding = MainScreenSearchHeaderBinding.bind(binding.msaSearchLayout);
        mainScreenActivity = this;
        dialog = new CustomProgressDialog(this);

        Log.d("MainScreenActivity", "onCreate: start");
        Application mApplication = (Application) this.getApplication();
        controller = (Controller) mApplication;
        notifyCarTypeChangeCallback = this;
        mainScreenSearchingHelper = new MainScreenSearchingHelper(MainScreenActivity.this);


        binding.layoutNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
                startActivity(intent);
            }
        });


        binding.layoutAdBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBanner adBanner = (AdBanner) v.getTag();
                if (adBanner != null && adBanner.getRedirectUrl() != null) {
                    openAdBanner(adBanner);
                }
            }
        });


        extraOptions = controller.getExtraOptions();


        // constantsList is final and gets no value in onCreate, so it must be assigned before
        // onCreate runs. If it is empty, the interval keeps its current value.
        if (constantsList.size() > 0) {
            DURATION_FOR_TRIP_STATUS_TIMER = WebService.check("e1") ? 15000 : 40000;
        }


        getAllView();

        binding.fareApplyPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fareApplyPromoCode();
            }
        });


        binding.cancelTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelTrip();
            }
        });

        binding.layoutCustomizeRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onCustomizeRideClicked();

            }
        });

        final View parent = (View) binding.drawicon.getParent();


        // Set up the bottom slider before the map is requested. The callbacks registered
        // afterwards assume the slider views are ready.
        manageBottomSlider();

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);


        // Enlarge the drawer icon's touch area
        parent.post(() -> {
            final Rect r = new Rect();
            binding.drawicon.getHitRect(r);
            r.top -= 100;
            r.left -= 100;
            r.bottom += 100;
            r.right += 100;
            parent.setTouchDelegate(new TouchDelegate(r, binding.drawicon));
        });

        binding.drawicon.setOnClickListener(view -> {

            if (confirmFlag == 0) {
                if (binding.drawerLayout != null && binding.drawerLayout.isDrawerOpen(binding.rv)) {
                    binding.drawerLayout.closeDrawer(binding.rv);
                } else {
                    if (binding.drawerLayout != null) {
                        binding.drawerLayout.openDrawer(binding.rv);
                    }
                }
            } else if (confirmFlag == 1) {
                confirmFlag = 0;
            }


        });


        binding.about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainScreenActivity.this, WebPageActivity.class)
                        .putExtra("title", Localizer.getLocalizerString("k_r1_s3_about_us"))
                        .putExtra("url", ((Controller) getApplication()).getSettingsValueForKeyEmpty("enable_aboutus")));
            }
        });

        binding.privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainScreenActivity.this, WebPageActivity.class)
                        .putExtra("title", Localizer.getLocalizerString("k_2_s4_privacy"))
                        .putExtra("url", ((Controller) getApplication()).getSettingsValueForKeyEmpty("enable_pp")));
            }
        });


        binding.cancelPromoLayout.setOnClickListener(view -> onBackPressed());

        binding.removePromo.setOnClickListener(view -> removePromo());

        binding.cardSelectionLayout.setOnClickListener(view -> {
            if (controller.getLoggedUser() != null) {
                // Only a logged-in user can choose a payment method. Otherwise phone sign-in
                // starts with request code 642. Each entry point uses its own code: 641, 642, 644,
                // 645 or 646.
                openPaymentMethodsSelection(false, false);
            } else
                startPhoneAuth(642);

        });


        if (mapFragment != null) {
            mapView = mapFragment.getView();
            mapFragment.getMapAsync(this);
        }

        binding.editProfiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), EditProfileActivity.class);
                intent.putExtra("userid", controller.getLoggedUser().getUserId());
                intent.putExtra("fbuserproimg", "");
                intent.putExtra("whologin", "");
                intent.putExtra("password", "");
                intent.putExtra("accept", "");
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.trans_right_in, R.anim.trans_right_out).toBundle();
                startActivity(intent, bndlanimation);
            }
        });

        binding.horizontalRecyclerView.addOnItemTouchListener(new MyTouchListener(getApplicationContext(), binding.horizontalRecyclerView, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {
            }

            @Override
            public void onRightSwipe(View view, int position) {
            }

            @Override
            public void onClick(View view, int position) {
                Log.e("positionget", "" + position);
                hatchBackPosition = "" + position;
            }
        }));

        binding.applyCoupon.setOnClickListener(view -> {
            if (controller.getLoggedUser() != null) {

                // The promo entry field opens only when no promo is applied yet. The remove button
                // being visible means a promo is already set.
                if (binding.removePromo.getVisibility() == View.GONE) {
                    binding.cardCouponLayout.setVisibility(View.GONE);
                    binding.farePromoLayout.setVisibility(View.VISIBLE);
                    binding.fareEtPromocode.requestFocus();
                    // The keyboard is hidden right after focus is requested, so the field is
                    // focused without the keyboard popping up.
                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }

                }
            } else {
                startPhoneAuth(645);
            }
        });

        parseJson = new ParseJson(this);
        // This receiver is registered in onCreate. It needs a matching unregister when the
        // activity is destroyed, or the activity stays reachable.
        LocalBroadcastManager.getInstance(MainScreenActivity.this).registerReceiver(mNotificationReceiver,
                new IntentFilter("some_custom_id"));


        binding.picupButton.setText(Localizer.getLocalizerString("k_r18_s3_a1_ride_now"));
        binding.picupButton.setVisibility(View.VISIBLE);

        binding.btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPhoneAuth(646);
            }
        });

        // Scheduling is blocked in four cases: a negative wallet balance, an estimate still
        // loading, a city that is not served, or a user who is not logged in. These are checked in
        // that order. A tap while an estimate loads does nothing.
        binding.rideLater.setOnClickListener(view -> {
            if (controller.getLoggedUser() != null) {
                // getU_wallet must hold a parseable number. A null or non-numeric value throws,
                // and this click handler does not catch it.
                double currentUserWallet = Float.parseFloat(controller.getLoggedUser().getU_wallet());
                if (currentUserWallet < 0) {
                    showWalletOutstanding(Localizer.getLocalizerString("com_msg_wallet_outstanding"), currentUserWallet);
                } else if (isEstimateLoading) {
                } else if (city == null) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                } else {
                    // Clear any passenger details from an earlier attempt. A booking without the
                    // someone-else dialog must not carry stale details.
                    customerDetails = null;
                    if (validateRideLater()) {
                        // Build a new picker only when none is showing, so repeated taps do not
                        // stack dialogs.
                        if (singleDateTimePicker == null || !singleDateTimePicker.isDisplaying()) {
                            Calendar calendar = Calendar.getInstance();
                            // The earliest allowed time is now plus 2 hours plus 2 minutes. At
                            // 10:00, the minimum and default are 12:02. The extra 2 minutes give
                            // the user time to confirm before the 2-hour rule fails.
                            calendar.add(Calendar.HOUR, 2);
                            long incredatehour = calendar.getTimeInMillis();
                            incredatehour = incredatehour + (2 * 60 * 1000);
                            final Date calendarDatefff = new Date(incredatehour);

                            singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(MainScreenActivity.this).displayListener(picker -> Log.d("pickerlis", "" + String.valueOf(picker))).curved().mustBeOnFuture().title(Localizer.getLocalizerString("k_r41_s3_schedule_date")).mainColor(getResources().getColor(R.color.black_dark)).minDateRange(calendarDatefff).defaultDate(calendarDatefff).setCancelable().listener(date -> {

                                // The 2-hour rule is checked again when a date is picked, because
                                // time has passed since the picker opened. A 2-minute grace period
                                // applies. At 10:01, picking 12:00 passes, since the cutoff is
                                // 11:59, but picking 11:58 fails.
                                Calendar currentDate = Calendar.getInstance();
                                currentDate.add(Calendar.HOUR, 2);
                                currentDate.add(Calendar.MINUTE, (-2));

                                long selectetdatelong = date.getTime();
                                long currentDatesss = currentDate.getTimeInMillis();

                                if (selectetdatelong >= currentDatesss) {
                                    // The server expects the trip time in GMT+0 in its own format,
                                    // not in local time.
                                    tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat(date);
                                    if (city != null) {
                                        // A shared ride skips the question about booking for
                                        // someone else and goes straight to the payment check.
                                        if (!binding.cbShareRide.isChecked()) {
                                            try {
                                                final AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivity.this);
                                                builder.setMessage(Localizer.getLocalizerString("k_6_s12_ride_booking_msg"));
                                                builder.setCancelable(false);

                                                builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
                                                    dialog.dismiss();
                                                    // Only when the user answers yes does the passenger
                                                    // details dialog open. Answering no books the ride
                                                    // for the user.
                                                    Dialog flightNumberPopUp = new Dialog(MainScreenActivity.this);
                                                    flightNumberPopUp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    flightNumberPopUp.setCancelable(false);

                                                    SomeoneElseDialogBinding passengerDialogBinding = SomeoneElseDialogBinding.inflate(getLayoutInflater());
                                                    flightNumberPopUp.setContentView(passengerDialogBinding.getRoot());
                                                    Typeface typeface = Typeface.createFromAsset(getAssets(), "roboto_regular.ttf");

                                                    passengerDialogBinding.passengerTitle.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
                                                    passengerDialogBinding.save.setText(Localizer.getLocalizerString("k_34_s6_save"));
                                                    passengerDialogBinding.skip.setText(Localizer.getLocalizerString("k_r47_s8_back"));

                                                    passengerDialogBinding.tilPassengerName.setTypeface(typeface);
                                                    passengerDialogBinding.tilPassengerName.setHint(Localizer.getLocalizerString("k_s3_passenger_name"));
                                                    passengerDialogBinding.tilPassengerName.requestFocus();
                                                    if (flightNumberPopUp.getWindow() != null) {
                                                        // Show the keyboard at once so the name field can be
                                                        // typed into right away.
                                                        flightNumberPopUp.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                                    }

                                                    passengerDialogBinding.tilPassengerMobile.setTypeface(typeface);
                                                    passengerDialogBinding.tilPassengerMobile.setHint(Localizer.getLocalizerString("k_s3_passenger_phone"));
                                                    passengerDialogBinding.closeButton.setOnClickListener(view1 -> flightNumberPopUp.dismiss());
                                                    passengerDialogBinding.skip.setOnClickListener(view1 -> flightNumberPopUp.dismiss());
                                                    passengerDialogBinding.save.setOnClickListener(view1 -> {
                                                        String flightNumber = passengerDialogBinding.tilPassengerMobile.getEditText().getText().toString();
                                                        // The phone field must contain only digits. Any
                                                        // other character fails validation.
                                                        Pattern pattern = Pattern.compile("\\d+");
                                                        if (passengerDialogBinding.tilPassengerName.getEditText().getText().toString().isEmpty() && passengerDialogBinding.tilPassengerName.getEditText().getText().toString().equalsIgnoreCase("")) {
                                                            passengerDialogBinding.tilPassengerName.getEditText().requestFocus();
                                                            passengerDialogBinding.tilPassengerName.getEditText().setError(Localizer.getLocalizerString("k_s3_please_passenger_name"));
                                                        } else if (passengerDialogBinding.ccpPsngrMobile.getSelectedCountryCodeAsInt() == 0) {
                                                            passengerDialogBinding.tilPassengerMobile.getEditText().requestFocus();
                                                            passengerDialogBinding.tilPassengerMobile.getEditText().setError(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"));
                                                        } else if (flightNumber.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) || flightNumber.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(flightNumber).matches()) {
                                                            passengerDialogBinding.tilPassengerMobile.getEditText().requestFocus();
                                                            passengerDialogBinding.tilPassengerMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
                                                        } else {
                                                            JSONObject passengerObject = new JSONObject();
                                                            try {
                                                                passengerObject.put("p_name", passengerDialogBinding.tilPassengerName.getEditText().getText().toString());
                                                                // Any leading zero is removed before the number is
                                                                // stored, so it pairs cleanly with the separate
                                                                // country code.
                                                                passengerObject.put("p_phone", Utils.removedFirstZeroMobileNumber(passengerDialogBinding.tilPassengerMobile.getEditText().getText().toString()));
                                                                passengerObject.put("c_code", passengerDialogBinding.ccpPsngrMobile.getSelectedCountryCode());
                                                            } catch (Exception ignored) {
                                                            }
                                                            // If building the JSON failed before any field was
                                                            // added, the object is empty. customerDetails then
                                                            // stays null and the ride is booked without
                                                            // passenger details.
                                                            if (passengerObject.length() > 0) {
                                                                customerDetails = passengerObject.toString();
                                                            }
                                                            // The dialog stays open until every field passes
                                                            // validation. Only then does the flow continue to
                                                            // the payment check.
                                                            checkPaymentMethod(true);
                                                            flightNumberPopUp.dismiss();
                                                        }
                                                    });

                                                    flightNumberPopUp.setCanceledOnTouchOutside(false);
                                                    flightNumberPopUp.show();
                                                });

                                                builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> {
                                                    dialog.dismiss();
                                                    checkPaymentMethod(true);
                                                });

                                                notificationMessageDialog = builder.create();
                                                notificationMessageDialog.show();
                                            } catch (Exception error) {
                                                Log.e("MainScreenActivity", "showNotificationMessage: " + error.getMessage(), error);
                                            }
                                        } else {
                                            checkPaymentMethod(true);
                                        }
                                    } else {
                                        Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(controller, Localizer.getLocalizerString("k_r52_s3_u_cant_sch_ride_bef_hrs"), Toast.LENGTH_SHORT).show();
                                }
                            }).minDateRange(calendarDatefff).build();
                            singleDateTimePicker.display();
                        }
                    }
                }
            } else {
                startPhoneAuth(644);
            }
        });

        binding.picupButton.setOnClickListener(view -> {

            if (controller.getLoggedUser() != null) {
                // Uses the same wallet, loading and city checks as ride-later, in the same order.
                double currentUserWallet = Float.parseFloat(controller.getLoggedUser().getU_wallet());
                if (currentUserWallet < 0) {
                    showWalletOutstanding(Localizer.getLocalizerString("com_msg_wallet_outstanding"), currentUserWallet);
                } else if (isEstimateLoading) {

                } else if (city == null) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                } else {
                    if (validateRideNow()) {
                        // Set before the request so the drawer icon cannot open the drawer while
                        // the ride is being requested.
                        confirmFlag = 1;
                        rideNowCall();
                    }
                }


            } else {
                startPhoneAuth(641);
            }
        });


        // Runs only when the activity was opened from a push message and the user is logged in. It
        // acts once, because dialogCount is still 0 on first show.
        if (controller.isPush() && controller.getLoggedUser() != null) {
            Log.e("isPuish TRUE", "" + controller.pref.getTripStatus());
            if (dialogCount == 0) {
                try {
                    Map<String, String> data = controller.getRemoteMessageData();
                    String tripStatus_text = data.get("trip_status");
                    // When a trip status is stored, a paid or completed trip goes to route
                    // navigation, and any other status shows the dialog. When the stored status is
                    // "no", only accept or arrive shows the dialog. After that, the stored status
                    // is replaced so the same push is not handled again.
                    if (!controller.pref.getTripStatus().equals("no")) {
                        if (tripStatus_text != null) {
                            if (tripStatus_text.equals("paid") || tripStatus_text.equals("completed")) {
                                startFragmentRouteNavigation();
                            } else {
                                showNotificationMessage();
                            }
                        }
                    } else {
                        if (tripStatus_text != null && (tripStatus_text.equals("accept") || tripStatus_text.equals("arrive"))) {
                            showNotificationMessage();
                        }
                        controller.pref.setTripStatus("eeee");
                    }
                } catch (Exception ignored) {
                }
            }
        }


        binding.imgMyLocation.setOnClickListener(view -> getMyLocation());

        setLocalizeData();
        manageLeftslider();
        // This repeats the earlier interval choice, now reading the list held by the controller.
        if (controller.getConstantsList().size() > 0)
            DURATION_FOR_TRIP_STATUS_TIMER = WebService.check("e1") ? 15000 : 40000;

        binding.rideLater.setVisibility(WebService.check("rdl") ? View.VISIBLE : View.GONE);

        // A constant of "0" hides the link. Any other value leaves it visible.
        if (controller.getConstantsValueForKey("enable_pp").equalsIgnoreCase("0")) {
            binding.privacy.setVisibility(View.GONE);

        }

        if (controller.getConstantsValueForKey("enable_aboutus").equalsIgnoreCase("0")) {
            binding.about.setVisibility(View.GONE);

        } else {
            binding.about.setVisibility(View.VISIBLE);

        }
        getAdBanners();
        getUserValidPromos();

        headerBinding.errorNoGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });


    }

    /**
     * Shows the trip notification from the push data, with the price as the message. The dialog
     * confirms itself after 5 seconds unless the user confirms it first. Any dialog already
     * showing is dismissed first, so only one is ever visible.
     */
    private void showNotificationMessage() {
        if (notificationMessageDialog != null && notificationMessageDialog.isShowing()) {
            notificationMessageDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivity.this);

        final Handler handler = new Handler();
        // Auto-confirms the dialog after the delay below
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // By the time this runs, the field may point to a later dialog or to one
                    // already dismissed. Any failure here is ignored.
                    notificationMessageDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                } catch (Exception ignored) {
                }
            }
        };

        Map<String, String> data = controller.getRemoteMessageData();
        final String tripStatus_text = data.get("trip_status");
        String tripStatus_text_second = "";
        // The price key is optional. Without it the dialog message is empty.
        if (data.containsKey("price")) tripStatus_text_second = data.get("price");
        builder.setTitle(Localizer.getLocalizerString("k_r1_s11_notification"));
        builder.setMessage(tripStatus_text_second);
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_otp_apply"),
                (dialog, which) -> _lambda$showNotificationMessage$24(handler, runnable, tripStatus_text, dialog, which));
        builder.setCancelable(false);

        notificationMessageDialog = builder.create();
        // The timer starts before show. The runnable reads the field when it fires, so the dialog
        // must be assigned first, which the line above does.
        handler.postDelayed(runnable, 5000);
        mainScreenActivity.dialogCount++;
        notificationMessageDialog.show();


    }
}
