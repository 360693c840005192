package com.fenlaza.uberapps.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.fenlaza.uberapps.MapHelper.DirectionFinderListener;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.adaptor.Custom_Horizontal_Recycler_Adapter;
import com.fenlaza.uberapps.adaptor.NavDrawerListAdapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.favDriver.FavouriteDriversActivity;
import com.fenlaza.uberapps.grepixutils.DeviceTokenService;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.LanguageModel;
import com.fenlaza.uberapps.optimisedModel.NavDrawerItem;
import com.fenlaza.uberapps.optimisedModel.PickDropSelectionModel;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.phoneAuth.EmergencyContactsActivity;
import com.fenlaza.uberapps.recentFavAddress.FavouriteAddressesActivity;
import com.fenlaza.uberapps.referral.ReferEarnActivity;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.uberapps.utils.ParseJson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main rider screen. It shows the map, the side drawer and the horizontal list of car categories.
 * It reacts to camera moves, to route results and to car type changes made in the category list.
 */
public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    public static String catagorySt = "0";
    public static Controller controller;
    public double latitude;
    public double longitude;
    public ArrayList<Catagories> catList;
    public GoogleMap mMap;
    public City city;
    public boolean isRefreshDrivers;
    public boolean isRouteNotDraw;
    public String lastlongitute;
    public String lastlatitute;
    public Custom_Horizontal_Recycler_Adapter custom_horizontal_recycler_adapter;
    ActivityMainScreenBinding binding;
    private NavDrawerListAdapter adapterNavDrawer;
    AlertDialog notificationMessageDialog;
    LatLng southwest, northeast;
    private Catagories selectedCategory;
    private int index;
    private ParseJson parseJson;
    private ActionBarDrawerToggle mDrawerToggle;
    private CustomProgressDialog dialog;
    private NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;

    /**
     * Builds the drawer rows. Several rows appear only when a server flag or constant enables
     * them, so a row's position changes with those flags. Clicks are therefore resolved through
     * the adapter's nav id, not by position. Each row pairs an icon index from nav_drawer_icons
     * with an entry of profile_list_id.
     */
    private void manageLeftslider() {
        int[] profileIconId = getResources().getIntArray(R.array.profile_list_id);
        TypedArray navMenuIcons;
        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        setUserProfile();
        ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<>();
        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_6_s4_a1_your_rides"), navMenuIcons.getResourceId(0, -1), profileIconId[0]));
        //check if wallet enabled

        if (WebService.check("ewl"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_1_s10_wallet"), navMenuIcons.getResourceId(6, -1), profileIconId[7]));
//check if payment enabled
        if (WebService.check("est"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_3_s5_payemnt"), navMenuIcons.getResourceId(7, -1), profileIconId[9]));

        //emergency contacts
        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s40_contacts_title"), navMenuIcons.getResourceId(1, -1), profileIconId[1]));
        //check if notification enabled
        if (WebService.check( "en"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_15_s4_a1_notifications"), navMenuIcons.getResourceId(5, -1), profileIconId[5]));

        //check enabled referral
        if (WebService.check("erf"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s10_referral"), navMenuIcons.getResourceId(10, -1), profileIconId[12]));
        //favourite addresses
        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s10_fav_adrs"), navMenuIcons.getResourceId(12, -1), profileIconId[14]));
        //check enable fav drivers
        if (WebService.check("efd"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s10_fav_dvrs"), navMenuIcons.getResourceId(11, -1), profileIconId[13]));
        // The language row is added only when more than one language is stored.
        if (showLanguage()) //chk for localization
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_12_s4_a1_language"), navMenuIcons.getResourceId(4, -1), profileIconId[4]));

        // Constant flags are compared as the string "1", ignoring case. Any other value hides the
        // row.
        if (controller.getConstantsValueForKey("enable_contactus").equalsIgnoreCase("1"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_11_s4_a1_contact_us"), navMenuIcons.getResourceId(3, -1), profileIconId[3]));

        if (controller.getConstantsValueForKey("enable_chat").equalsIgnoreCase("1"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_11_s4_chat_us"), navMenuIcons.getResourceId(13, -1), profileIconId[15]));


        if (WebService.check("efi"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_2_s10_fare_info"), navMenuIcons.getResourceId(9, -1), profileIconId[11]));
        if (controller.getConstantsValueForKey("enable_share").equalsIgnoreCase("1"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_9_s4_a1_share"), navMenuIcons.getResourceId(2, -1), profileIconId[2]));

        // Recycled only after the last getResourceId call. Reading icons after this point is not
        // allowed on a recycled TypedArray.
        navMenuIcons.recycle();

        adapterNavDrawer = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
        binding.listSlidermenu.setAdapter(adapterNavDrawer);
        // The listener hands the clicked position to displayView, which maps it to a nav id.
        binding.listSlidermenu.setOnItemClickListener(new MainScreenActivity.SlideMenuClickListener());

        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, R.drawable.menu, R.string.app_name,
                R.string.app_name) {
            public void onDrawerClosed(View view) {
                // Rebuilds the options menu once the drawer is closed.
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
            }
        };

        binding.drawicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The drawer is opened explicitly on the rv view. The keyboard is hidden so it
                // does not cover the menu.
                binding.drawerLayout.openDrawer(binding.rv);
                binding.listSlidermenu.setVisibility(View.VISIBLE);
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        // The toggle must be the drawer listener for onDrawerClosed and the configuration and menu
        // forwarding to take effect.
        binding.drawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * The stored languages may be a JSON object wrapping the list or a bare JSON array. Any other
     * shape, or a null value, leaves the list empty, so the row is hidden.
     */
    private boolean showLanguage() {
        String response = controller.pref.getLocalizeLang();
        boolean showLang = false;
        if (response != null) {
            List<LanguageModel> list = new ArrayList<>();
            if (response.startsWith("{"))
                list = LanguageModel.parseResponseModelList(response, LanguageModel.class);
            else if (response.startsWith("["))
                list = LanguageModel.parseModelList(response, LanguageModel.class);
            // A single language gives the user nothing to choose, so more than one is required.
            if (list.size() > 1)
                showLang = true;
        }
        return showLang;
    }

    private class SlideMenuClickListener implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            displayView(position);
        }

    }

    private void setUserProfile() {
        try {
            // Signed-in users see the profile block. Everyone else sees only the sign-in button.
            if (controller.getLoggedUser() != null) {
                binding.btnSignIn.setVisibility(View.GONE);
                binding.layoutEditProfile.setVisibility(View.VISIBLE);

                UserModel riderModel = controller.getLoggedUser();
                if (riderModel != null) {
                    // Skips the image when the path is null, the literal text "null", or empty.
                    if (riderModel.getUProfileImagePath()!= null && !riderModel.getUProfileImagePath().equalsIgnoreCase("null") && !riderModel.getUProfileImagePath().equalsIgnoreCase(""))
                        binding.sideMProfileMage.setImageURI("https://rides.example/webservices/images/originals/" + riderModel.getUProfileImagePath());

                    binding.ridername.setText(riderModel.getUFname() + " " + riderModel.getULname());

                    String mobileNumber = riderModel.getUPhone();
                    // The country code is prefixed only when it is real text. For example, code 91
                    // and phone 98765 show as "+9198765".
                    if (riderModel.getCCode() != null && !riderModel.getCCode().equalsIgnoreCase("null") && !(riderModel.getCCode().trim()).isEmpty())
                        mobileNumber = "+" + riderModel.getCCode() + mobileNumber;
                    binding.tvMobileNumber.setText(mobileNumber);
                }
            } else {
                binding.layoutEditProfile.setVisibility(View.GONE);
                binding.btnSignIn.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // Profile display errors are logged and never stop the drawer from being built.
            Log.e("MainScreenActivity", "setUserProfile: " + ex.getMessage(), ex);
        }
    }

    private void getMyLocation() {
        try {
            checkLocationAccess();
            // With no route drawn and a non-zero location, the camera zooms to the rider at level
            // 18. Otherwise it fits the stored northeast and southwest corners with 300 px
            // padding.
            if (isRouteNotDraw && latitude != 0.0 && longitude != 0.0) {
                LatLng origin = new LatLng(latitude, longitude);
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(origin, 18);
                mMap.animateCamera(update);
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(this.northeast);
                builder.include(this.southwest);
                mapCameraPositionMove(builder, 300);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Retries with 50 less padding each time building the bounds update fails, for example 300,
     * then 250, then 200. It stops at the first padding that animates without an exception.
     */
    private void mapCameraPositionMove(LatLngBounds.Builder builder, int padding) {
        try {
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
        } catch (Exception ex) {
            ex.printStackTrace();
            padding = padding - 50;
            mapCameraPositionMove(builder, padding);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item))
            return true;
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void notifyCarTypeChange(int index) {
        lastlatitute = "0.0";
        lastlongitute = "0.0";
        // The index must be a valid position in catList.
        selectedCategory = catList.get(index);
        // catagorySt is static, so the selected category id is shared across every instance of
        // this screen.
        catagorySt = selectedCategory.getCategoryId();
        isRefreshDrivers = false;
        // Drivers shown for the previous category are removed before new ones are requested.
        clearDriverMarker();
        // Unchecking here also fires the share ride listener. That resets isRideSharing to false
        // whenever city is set.
        binding.cbShareRide.setChecked(false);
        //showing or hiding share ride
        if (selectedCategory.getIs_share() != null && selectedCategory.getIs_share().equals("1") && WebService.check("rds"))
            binding.cbShareRide.setVisibility(View.VISIBLE);
        else
            binding.cbShareRide.setVisibility(View.GONE);
        //show or hide customize ride
        if (selectedCategory.getIs_extras() != null && selectedCategory.getIs_extras().equals("1")) {
            binding.layoutCustomizeRide.setVisibility(View.VISIBLE);
        } else {
            binding.layoutCustomizeRide.setVisibility(View.GONE);
        }
        //load drivers
        PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
        // Nearby drivers are fetched only once a pickup point is chosen, using the pickup
        // coordinates rather than the rider's location.
        if (model != null && model.isPickUpSelected())
            getNearByDriver(catagorySt, model.pickUpLatLng.latitude, model.pickUpLatLng.longitude, false);
    }

    /**
     * Switches on the nav id of the clicked row, so ids stay stable whatever rows the flags hid.
     */
    private void displayView(int position) {
        if (adapterNavDrawer != null) {

            Log.d("MainScreenActivity", "displayViewId: " + adapterNavDrawer.getNavId(position));
            switch (adapterNavDrawer.getNavId(position)) {
                case 1:
                    if (controller.getLoggedUser() != null) {
                        // booking history activity
                        Intent intent = new Intent(getApplicationContext(), TripHistoryActivity.class);
                        intent.putExtra("userid", controller.getLoggedUser().getUserId());
                        intent.putExtra("fbuserproimg", "");
                        intent.putExtra("whologin", "");
                        intent.putExtra("password", "");
                        startActivity(intent);
                    } else
                        startPhoneAuth(646);
                    break;
                case 2:
                    if (controller.getLoggedUser() != null) {
                        // emergency contacts activity
                        Intent emergency = new Intent(this, EmergencyContactsActivity.class);
                        // This assignment replaces the previous intent, so only the
                        // emergencyConstats activity is started.
                        emergency = new Intent(this, com.fenlaza.uberapps.activity.emergencyConstats.EmergencyContactsActivity.class);
                        emergency.putExtra("userid", controller.getLoggedUser().getUserId());
                        emergency.putExtra("fbuserproimg", "");
                        emergency.putExtra("whologin", "");
                        emergency.putExtra("password", "");
                        emergency.putExtra("accept", "");
                        // Coordinates are passed as strings. They are 0.0 when no location has
                        // been set.
                        emergency.putExtra("lat", String.valueOf(this.latitude));
                        emergency.putExtra("long", String.valueOf(this.longitude));
                        startActivity(emergency);
                    }
                    else
                        startPhoneAuth(646);

                    break;
                case 3:

                    Intent myIntent = new Intent();
                    // The empty-default getter is used so the share text is never taken from a
                    // missing key.
                    String shareBody = controller.getConstantsValueForKeyEmpty("share_text");
                    myIntent.setAction(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(myIntent, "Share"));
                    break;
                case 4:
                    shareToGMail(controller.getConstantsValueForKeyEmpty("support_email"), Localizer.getLocalizerString("k_9_s5_support_subject"), "");

                    break;
                case 5:

                    Intent languageChooser = new Intent(this, LanguageSelectionActivity.class);
                    startActivity(languageChooser);
                    break;
                case 6:

                    if (controller.getLoggedUser() != null) {
                        // Notification activity
                        Intent notificationIntent = new Intent(this, NotificationActivity.class);
                        startActivity(notificationIntent);
                    } else
                        startPhoneAuth(646);
                    break;
                case 7:
                    Intent history = new Intent(this, MainScreenActivity.class);
                    // Pick and drop info is cleared before this screen is started again, so the
                    // new screen begins with no selection.
                    controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                    startActivity(history);
                    break;
                case 8:
                    if (controller.getLoggedUser() != null) {
                        // The wallet opens only while the wallet flag is on. If the flag is off, a
                        // signed-in user's click does nothing but close the drawer.
                        if(WebService.check("ewl")) {
                            Intent wallet = new Intent(this, WalletActivity.class);
                            startActivity(wallet);
                        }
                    } else

                        startPhoneAuth(646);
                    break;
                case 9:
                    if (controller.getLoggedUser() != null) {
                        Intent paymentMethod = new Intent(this, PaymentMethodsActivity.class);
                        startActivity(paymentMethod);
                    } else
                        startPhoneAuth(646);
                    break;
                case 10:
                    startActivity(new Intent(this, WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_2_s10_legal")).putExtra("url", "https://rides.example/policies-and-terms-conditions.php"));
                    break;
                case 11:
                    //Fare Info
                    startActivity(new Intent(this, WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_2_s10_fare_info")).putExtra("url", controller.getSettingsValueForKeyEmpty("fare_policy_url")));
                    break;
                case 12:
                    if (controller.getLoggedUser() != null)
                        startActivity(new Intent(this, ReferEarnActivity.class));
                    else
                        startPhoneAuth(646);

                    break;
                // Favourite drivers and addresses open without any login check.
                case 13:
                    startActivity(new Intent(this, FavouriteDriversActivity.class));
                    break;
                case 14:
                    startActivity(new Intent(this, FavouriteAddressesActivity.class));
                    break;
                case 15://chat us
                    startActivity(new Intent(this, WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us")).putExtra("url", controller.getSettingsValueForKeyEmpty("enable_chat")));
                    break;
            }

            // The drawer closes after every click, including ids that match no case.
            binding.drawerLayout.closeDrawer(binding.rv);
        }
    }

    /**
     * Any open notification dialog is hidden first, so only one is shown at a time. The dialog
     * cannot be cancelled by touching outside or pressing back.
     */
    private void showWalletOutstanding(String message, double amount) {
        try {
            hideNotificationMessageDialog();
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.setPositiveButton(Localizer.getLocalizerString("k_18_s4_otp_apply"), (dialogInterface, i) -> {
                dialogInterface.dismiss();
                // The amount goes to AddMoneyActivity under the extra key "amt".
                startActivity(new Intent(this, AddMoneyActivity.class).putExtra("amt", amount));
            });
            dialog.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialogInterface, i) -> dialogInterface.dismiss());

            notificationMessageDialog = dialog.create();
            notificationMessageDialog.show();
        } catch (Exception ex) {
            Log.e("MainScreenActivity", "showNotificationMessage: " + ex.getMessage(), ex);
        }
    }

    /**
     * This dialog serves both exit and deactivation. The choice depends only on the message text.
     */
    private void showdialog(String message) {
        try {
            hideNotificationMessageDialog();
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialogInterface, i) -> {
                dialogInterface.dismiss();
                try {
                    // Only a message equal to the localized exit prompt logs out. Any other
                    // message deactivates the account.
                    if (message.equalsIgnoreCase(Localizer.getLocalizerString("k_54_s4_do_you_want_to_exit_now"))) {
                        handleLogOut();
                    } else
                        handleDeactivateAccount();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
            dialog.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialogInterface, i) -> dialogInterface.dismiss());

            notificationMessageDialog = dialog.create();
            notificationMessageDialog.show();
        } catch (Exception ex) {
            Log.e("MainScreenActivity", "showNotificationMessage: " + ex.getMessage(), ex);
        }
    }

    /**
     * Sends active set to "0" for the signed-in user. This needs a logged-in user. Logout follows
     * only when the request succeeds; on failure the progress is hidden and the user stays signed
     * in.
     */
    private void handleDeactivateAccount() {
        showProgress();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("api_key", controller.getLoggedUser().getApiKey());
        headerMap.put("active", "0");
        headerMap.put("user_id", controller.getLoggedUser().getUserId());
        WebService.excuteRequest(this, headerMap, "https://rides.example/webservices/1.1.0/index.php/userapi/updateuserprofile?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                hideProgress();
                if (isSuccess)
                    try {
                        handleLogOut();
                    } catch (Exception ignored) {
                    }
            }
        });


    }

    /**
     * Builds a plain-text email to the given address. Gmail is preferred when it can handle the
     * intent. With several Gmail matches, the last one wins. Without a match, the system decides
     * how to handle it.
     */
    private void shareToGMail(final String email, final String subject, final String emailText) {
        String emailBody = emailText;
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{email});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);

        ResolveInfo best = null;
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm")
                    || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName,
                    best.activityInfo.name);
        startActivity(emailIntent);
    }

    /**
     * The local logout, clearing of pick and drop info, and return to the splash screen run
     * whatever the server replied.
     */
    private void handleLogOut() {
        showProgress();
        DeviceTokenService.logout(controller, new DeviceTokenService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                hideProgress();
                MainScreenActivity.controller.logout();
                PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
                if (model != null)
                    model.clearPickAndDropInfo();
                Intent ins = new Intent(getApplicationContext(), SplashScreenActivity.class);
                ins.putExtra("reLoadData", false);
                // CLEAR_TOP together with finish makes the splash screen the top of the stack.
                ins.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.trans_right_in, R.anim.trans_right_out).toBundle();
                startActivity(ins, bndlanimation);
                finish();
            }

        });
    }

    @Override
    public void showProgress() {
        try {
            if (dialog == null)
                dialog = new CustomProgressDialog(this);
            dialog.showDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        // The dialog reference is set to null so the next showProgress builds a fresh dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The drawer toggle must receive configuration changes to keep its icon state in step.
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }



    /**
     * Reads the cached category response. An empty response leaves catList unchanged, and parse
     * errors are ignored.
     */
    private void manageBottomSlider() {
        String response = controller.pref.getCatagoryResponce();
        try {
            if (!response.equals("")) {
                catList = parseJson.getCatgory(response);
            }
        } catch (Exception ignored) {
        }
    }

    private void getAllView() {
        // The adapter gets the current catList, city, callback and selected index. It is built
        // after manageBottomSlider has had its chance to fill catList.
        custom_horizontal_recycler_adapter = new Custom_Horizontal_Recycler_Adapter(catList, this, city, notifyCarTypeChangeCallback, index);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(MainScreenActivity.this, LinearLayoutManager.HORIZONTAL, false);

        binding.horizontalRecyclerView.setLayoutManager(horizontalLayoutManagaer);
        binding.horizontalRecyclerView.setAdapter(custom_horizontal_recycler_adapter);
        binding.tripProgressLayout.setVisibility(View.GONE);
        binding.cbShareRide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Share ride toggles are ignored until a city is known.
            if (city == null)
                return;
            if (controller.getPickDropSelectionModelObserver() != null)
                controller.getPickDropSelectionModelObserver().isRideSharing = isChecked;
        });
        binding.picupButton.setVisibility(View.VISIBLE);


    }

}
