/*
 * Splash screen that loads startup data in a fixed chain before routing the user on. When
 * reLoadData is true, the first onResume fetches constants, then localized strings, then the
 * all-in-one startup data. Each step starts only after the previous one succeeds, and three flags
 * record how far the chain got, so the network-error dialog's OK button resumes at the first
 * unfinished step. Once the data is loaded, it stores a default language if none is set, waits
 * three seconds, and opens the main screen for a logged-in user or phone authentication otherwise.
 * With reLoadData false, onCreate skips loading and goes straight to that timed routing.
 */
package com.fenlaza.uberapps.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.zalnero.MyHelper;
import com.grepix.gikit.GIKitListener;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityHomeBinding;
import com.fenlaza.uberapps.databinding.DialogConfirmInternetBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.DataParser;
import com.fenlaza.uberapps.optimisedModel.LanguageModel;
import com.fenlaza.uberapps.phoneAuth.PhoneAuthActivity;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends BaseCompatActivity {
    /**
     * Delay in milliseconds before postLoading runs.
     */
    private static final int SPLASH_SHOW_TIME = 3000;

    /**
     * Progress of the loading chain in reverse order: isConst is the first step, isLocalizerLoaded
     * the second and isAllInOneLoaded the last; showNetworkIssue reads them to pick the retry
     * point.
     */
    private boolean isLocalizerLoaded = false, isAllInOneLoaded = false, isConst = false;
    /**
     * Keeps onResume from starting the loading chain again on later resumes.
     */
    private boolean isFirstTime = true;
    private ActivityHomeBinding binding;
    /**
     * Stays true unless the launching intent passes reLoadData=false, in which case the startup
     * requests are skipped entirely.
     */
    private boolean reLoadData = true;

    private Controller controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Requires the application object to be a Controller, or the cast throws
        // ClassCastException.
        controller = (Controller) getApplicationContext();

        binding.version.setText(String.format("Version %s", "1.0.27"));

        if (getIntent() != null) {
            reLoadData = getIntent().getBooleanExtra("reLoadData", true);
        }

        if (!reLoadData) {
            startAppMethod();
        }
    }

    private void getConst() {
        // Success moves on to the localized strings; failure leaves isConst false, so OK in the
        // network dialog retries this request.
        WebService.getCnst(new GIKitListener() {
            @Override
            public void success(Object response) {
                isConst = true;
                localizerStringAPI();
            }

            @Override
            public void error(Object response) {
                isConst = false;
                showNetworkIssue();
            }
        });
    }

    /**
     * True while a delayed postLoading is pending, so repeated calls schedule it only once; it is
     * cleared when the delay fires.
     */
    private boolean isHandlerCalled = false;

    /**
     * Waits for the splash time, then continues to the next screen.
     */

    private void startAppMethod() {
        if (!isHandlerCalled) {
            try {
                isHandlerCalled = true;
                // A no-argument Handler posts to the calling thread's looper, so this must run on
                // a thread with one; if scheduling throws, the catch runs postLoading at once
                // without the delay.
                new Handler().postDelayed(() -> {
                    isHandlerCalled = false;
                    postLoading();
                }, SPLASH_SHOW_TIME);
            } catch (Exception e) {
                postLoading();
            }
        }
    }

    /**
     * This is the localizer String API request method. This method request for the localize String data from the server &
     * store in once the data successfully received.
     */
    private void localizerStringAPI() {
        // Offline shows the retry dialog; since isLocalizerLoaded is still false, OK comes back
        // here.
        if (!controller.isOnline(this)) {
            showNetworkIssue();
            return;
        }

        Map<String, String> parms = new HashMap<>();
        // The version is sent only after an earlier response has stored one.
        if ((controller.pref.getLatestVersionLD() != null)) {
            parms.put("ver", controller.pref.getLatestVersionLD());
        }
        WebService.excuteRequestWithNoAlertLessTimeout(SplashScreenActivity.this, parms,
                "https://app.backend.example/webservices/1.1.0/index.php/localisationapi/getlocalisations",
                new WebService.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object response, boolean status, VolleyError error) {
                        // Read before parsing, so a failed or unparsable response still counts as
                        // loaded when cached strings exist.
                        String localizeData = controller.pref.getLocalizeData();
                        if (status) {
                            try {
                                JSONObject resObj = new JSONObject(response.toString());

                                if (resObj.has("latest_version") && !resObj.isNull("latest_version")) {
                                    controller.pref.setLatestVersionLD(resObj.getString("latest_version"));
                                }

                                if (resObj.has("response") && resObj.get("response") instanceof JSONObject) {
                                    JSONObject jsonObject = resObj.getJSONObject("response");

                                    // Merges the new keys into the cached object: each server key
                                    // replaces the cached value and keys absent from the response
                                    // stay. Example: cache {a:1,b:2} plus response {b:3,c:4} gives
                                    // {a:1,b:3,c:4}.
                                    if (localizeData != null) {
                                        JSONObject jsonObjectPre = new JSONObject(localizeData);
                                        Iterator<String> iterator = jsonObject.keys();
                                        while (iterator.hasNext()) {
                                            String key = iterator.next();
                                            if (jsonObjectPre.has(key)) {
                                                jsonObjectPre.remove(key);
                                            }
                                            jsonObjectPre.put(key, jsonObject.get(key));
                                        }
                                        localizeData = jsonObjectPre.toString();
                                        controller.setLocalizeData(localizeData);
                                    } else {
                                        localizeData = jsonObject.toString();
                                        controller.setLocalizeData(localizeData);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Runs whenever the request succeeded, even if the body failed to
                            // parse.
                            controller.setHelperMessages();
                        } else {
                            if (error != null) {
                                // A 404 shows the update dialog and ends the chain here, without
                                // the network dialog and without setting any flag.
                                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                                    showUpdateDialogForceFully();
                                    return;
                                }
                            }
                        }

                        // Any available strings, fresh or cached, let the chain continue; with
                        // neither, the user gets the retry dialog.
                        if (localizeData != null) {
                            isLocalizerLoaded = true;
                            parseAllPreFetchData();
                        } else {
                            showNetworkIssue();
                        }
                    }
                });
    }

    /**
     * The dialog cannot be cancelled, and its only button closes it and opens the store page for
     * the running package; if that fails it tries a fixed package id and ignores any second
     * failure. Nothing advances the loading chain afterwards.
     */
    public void showUpdateDialogForceFully() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashScreenActivity.this);
            String title = getString(R.string.app_name);
            alertDialog.setTitle(title);
            String message = Localizer.getLocalizerString("k_r22_s4_new_version_available");
            alertDialog.setMessage(message);
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(Localizer.getLocalizerString("k_r11_s5_update_now"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(i);
                    } catch (Exception e) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenlaza.uberapps"));
                            startActivity(i);
                        } catch (Exception e1) {
                        }
                    }
                }
            });
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Each call builds a new dialog that can only be closed with OK.
     */
    private void showNetworkIssue() {
        Dialog dialog = new Dialog(SplashScreenActivity.this);
        DialogConfirmInternetBinding dialogConfirmInternetBinding =
                DialogConfirmInternetBinding.inflate(SplashScreenActivity.this.getLayoutInflater());
        dialog.setContentView(dialogConfirmInternetBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialogConfirmInternetBinding.tvMessage.setText(Localizer.getLocalizerString("Internet error, please check your internet connection"));
        dialogConfirmInternetBinding.tvNotification.setText("Network Error!");
        dialogConfirmInternetBinding.btnOk.setText(Localizer.getLocalizerString("Ok"));
        dialogConfirmInternetBinding.btnOk.setOnClickListener(view -> {
            // Retries the earliest step not yet done; when all three flags are set, OK only closes
            // the dialog.
            if (!isConst) {
                getConst();
            } else if (!isLocalizerLoaded) {
                localizerStringAPI();
            } else if (!isAllInOneLoaded) {
                parseAllPreFetchData();
            }
            dialog.dismiss();
        });
    }


    /**
     * This is the Pre-fetch data API request method. This method request for the all API data from the server &
     * parse the data & store in different variable once the data successfully received.
     */
    private void parseAllPreFetchData() {
        if (!controller.isOnline(this)) {
            showNetworkIssue();
            return;
        }

        // Sends no parameters; the response is parsed into a map and only its "response" object is
        // read.
        WebService.excuteRequestWithNoAlert(SplashScreenActivity.this, null,
                "https://app.backend.example/webservices/1.1.0/index.php/commonapi/getallinone",
                (response, status, error) -> {
                    if (status) {
                        Map<String, Object> respMap = DataParser.parseResponseObject(response.toString());

                        if (respMap.containsKey("response")) {
                            if (respMap.get("response") instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) respMap.get("response");
                                try {
                                    // Each section is stored only when present as a non-empty
                                    // array, so a missing or empty section leaves whatever the
                                    // controller already held.
                                    if (jsonObject.has("Consent") && jsonObject.get("Consent") instanceof JSONArray) {
                                        JSONArray objArray = jsonObject.getJSONArray("Consent");
                                        if (objArray.length() > 0)
                                            controller.setConsentsList(jsonObject.getJSONArray("Consent").toString());
                                    }
                                    if (jsonObject.has("ExtraOption") && jsonObject.get("ExtraOption") instanceof JSONArray) {
                                        JSONArray objArray = jsonObject.getJSONArray("ExtraOption");
                                        if (objArray.length() > 0)
                                            controller.setExtraOptions(jsonObject.getJSONArray("ExtraOption").toString());
                                    }
                                    if (jsonObject.has("Constant") && jsonObject.get("Constant") instanceof JSONArray) {
                                        JSONArray objArray = jsonObject.getJSONArray("Constant");
                                        if (objArray.length() > 0)
                                            controller.setConstantsList(jsonObject.getJSONArray("Constant").toString());
                                    }
                                    if (jsonObject.has("Setting") && jsonObject.get("Setting") instanceof JSONArray) {
                                        JSONArray objArray = jsonObject.getJSONArray("Setting");
                                        if (objArray.length() > 0)
                                            controller.setSettingsList(jsonObject.getJSONArray("Setting").toString());
                                    }
                                    if (jsonObject.has("City") && jsonObject.get("City") instanceof JSONArray) {
                                        JSONArray objArray = jsonObject.getJSONArray("City");
                                        if (objArray.length() > 0)
                                            controller.setCities(jsonObject.getJSONArray("City").toString());
                                    }
                                    if (jsonObject.has("Language") && jsonObject.get("Language") instanceof JSONArray) {
                                        JSONArray objArray = jsonObject.getJSONArray("Language");
                                        if (objArray.length() > 0)
                                            controller.setLocalizeLang(jsonObject.getJSONArray("Language").toString());
                                    }
                                    // Loading counts as complete only with non-empty constants,
                                    // cities and settings plus a saved language list; consents and
                                    // extra options are not required. Because the check reads the
                                    // controller, a response lacking City still passes if cities
                                    // were stored earlier.
                                    if (controller.getConstantsList().size() > 0 && controller.getCities().size() > 0 && controller.getSettingsList().size() > 0 && controller.pref.getLocalizeLang() != null) {
                                        isAllInOneLoaded = true;
                                    }
                                    Log.d("TAG", "parseAllPreFetchData: ");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Success sets the language and schedules routing; any other outcome,
                        // including a JSON error, shows the retry dialog, whose OK returns here.
                        if (isAllInOneLoaded) {
                            setAppDefaultLang();
                            startAppMethod();
                        } else {
                            showNetworkIssue();
                        }
                    } else {
                        showNetworkIssue();
                    }
                });
    }

    private void setAppDefaultLang() {
        //use the server's default language if no language has been chosen yet
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(controller);
        String currLang = sharedPref.getString("localeString", null);
        if (currLang == null) {
            // Takes the first language whose default flag is "1"; if none is flagged, no locale is
            // stored and the language is left unchanged. commit writes synchronously, so
            // applyAppLanguage sees the new value.
            List<LanguageModel> langList = controller.getLangList("1");
            for (int i = 0; i < langList.size(); i++) {
                LanguageModel model = langList.get(i);
                if (model.getIsDefault().equalsIgnoreCase("1")) {
                    sharedPref.edit().putString("localeString", model.getCode()).commit();
                    Utils.applyAppLanguage(controller);
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the chain only once per instance, and only when loading was not skipped in
        // onCreate.
        if (isFirstTime && reLoadData) {
            isFirstTime = false;
            if (controller.isOnline(this)) {
                getConst();
            } else {
                // Offline at start: instead of a dialog, the splash is put on hold and the
                // controller's network notifier is registered.
                MyHelper.setSplashHold(true);
                controller.addNetworkNotifier();
            }
        }
    }

    private void postLoading() {
        // Connectivity is checked again after the delay; if it dropped, the same hold and notifier
        // path as onResume is taken instead of routing.
        if (controller.isOnline(SplashScreenActivity.this)) {
            try {
                if (!controller.isUserLoggedIn()) {
                    gotoAuthenticationPage();
                } else {
                    Intent intent = new Intent(SplashScreenActivity.this, MainScreenActivity.class);
                    intent.putExtra("loaded_info", " ");
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                // Any exception while checking login or starting the main screen falls back to
                // authentication.
                gotoAuthenticationPage();
            }
        } else {
            MyHelper.setSplashHold(true);
            controller.addNetworkNotifier();
        }
    }

    /**
     * finish removes the splash, so pressing back from authentication does not return to it.
     */
    private void gotoAuthenticationPage() {
        Intent signInIntent = new Intent(SplashScreenActivity.this, PhoneAuthActivity.class);
        signInIntent.putExtra("loaded_info", "");
        startActivity(signInIntent);
        finish();
    }

}
