/*
 * Runs sign-in as three pager pages held in one list, moving between them with setCurrentItem and
 * handing each page its data through incomingData. The phone number flows from the phone page to
 * the SMS call and the OTP page, then to the validate call, which passes it on either to login or
 * to the profile page and registration. One isCalling flag guards all network calls so a second
 * tap is dropped while one is pending, and otp is kept across recreation. Both login and
 * registration end in onUserResponse, which saves the user and leaves the screen.
 */
package com.fenlaza.uberapps.phoneAuth;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.activity.BaseCompatActivity;
import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityPhoneAuthBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.phoneAuth.pages.BaseFragment;
import com.fenlaza.uberapps.phoneAuth.pages.OTPFragment;
import com.fenlaza.uberapps.phoneAuth.pages.PhoneAuthFragment;
import com.fenlaza.uberapps.phoneAuth.pages.ProfileFragment;
import com.fenlaza.uberapps.phoneAuth.utils.PhoneAuthCallbacks;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Phone sign-in and sign-up: the phone page sends an OTP by SMS, the OTP page checks it, then an
 * existing user is logged in and a new one fills the profile page and is registered. The saved
 * user then goes on to the main screen (opened from the splash) or back to the caller that asked
 * for a result (MainScreenActivity's startPhoneAuth).
 */
public class PhoneAuthActivity extends BaseCompatActivity implements PhoneAuthCallbacks {
    private static final String TAG = PhoneAuthActivity.class.getSimpleName();
    private static final String URL_USER_VALIDATE = "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/uservalidate?";
    private static final String URL_LOGIN = "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/login?";
    private static final String URL_REGISTRATION = "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/registration?";
    /**
     * Page indexes follow the order the fragments are added in onCreate, so changing that order
     * means changing these constants.
     */
    private static final int PAGE_PHONE = 0;
    private static final int PAGE_OTP = 1;
    private static final int PAGE_PROFILE = 2;

    private ActivityPhoneAuthBinding binding;
    private MyPagerAdapter adapterViewPager;
    private List<BaseFragment> fragments = new ArrayList<>();
    private Controller controller;
    /**
     * Set before each request and cleared in its callback; while it is true, onPhoneEntered,
     * onValidOtpEntered and onProfileEntered return at once.
     */
    private boolean isCalling = false;
    // the OTP sent for the number being verified
    private String otp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = Controller.getInstance();
        // Restores the sent code after recreation, so login and registration still carry it.
        if (savedInstanceState != null) {
            otp = savedInstanceState.getString("otp");
        }

        // The list is new for each activity instance, so this always builds fresh fragments; after
        // recreation, instantiateItem swaps in the instances the FragmentManager restored.
        if (fragments.size() == 0) {
            fragments.add(PhoneAuthFragment.newInstance("", ""));
            fragments.add(OTPFragment.newInstance("phone", ""));
            fragments.add(ProfileFragment.newInstance("", ""));
        }
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        // Every page keeps its view, so incomingData can fill a page before it is shown.
        binding.vpPager.setOffscreenPageLimit(fragments.size());
        binding.vpPager.setAdapter(adapterViewPager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only otp is saved here; the pages themselves are restored by the FragmentManager.
        outState.putString("otp", otp);
    }

    public boolean isOtpPage() {
        // Checks the current index against the list before indexing, so it returns false instead
        // of throwing when the pages are not built yet.
        if (fragments.size() > 0 && binding != null && binding.vpPager.getCurrentItem() != -1 && binding.vpPager.getCurrentItem() < fragments.size()) {
            return fragments.get(binding.vpPager.getCurrentItem()) instanceof OTPFragment;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back steps one page toward the phone page, from profile to OTP and from OTP to phone;
        // only on the phone page does it leave the activity.
        if (binding.vpPager.getCurrentItem() != PAGE_PHONE) {
            binding.vpPager.setCurrentItem(binding.vpPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * From the phone page: sends the OTP by SMS (only while otp_off is "0"), then opens the OTP
     * page.
     */
    @Override
    public void onPhoneEntered(String phone, String cCode) {
        if (isCalling)
            return;
        // The trimmed number is what goes into the SMS recipient, the OTP page and every later
        // request.
        final String number = Utils.removedFirstZeroMobileNumber(phone);
        // A new code is made for each attempt, so asking again replaces the one the OTP page
        // checks against.
        final String newOtp = genrateOtp();
        // Any otp_off value other than "0" skips the SMS, and the generated code goes straight to
        // the OTP page without being sent.
        if (!controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
            openOtpPage(number, cCode, newOtp);
            return;
        }
        isCalling = true;
        showProgress();
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // The recipient is the country code directly followed by the number, with no separator.
        apiInterface.sendOtp(otpMessage(newOtp), cCode + number).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                isCalling = false;
                hideProgress();
                // Only a 2xx reply opens the OTP page; on any other status the user stays on the
                // phone page to try again.
                if (response.isSuccessful()) {
                    Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                    openOtpPage(number, cCode, newOtp);
                } else {
                    if (response.errorBody() != null) {
                        Log.e("responseError", "" + response.errorBody().toString());
                    }
                    Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                // isCalling is cleared on failure too, or every later tap would be ignored.
                isCalling = false;
                hideProgress();
                Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openOtpPage(String phone, String cCode, String newOtp) {
        // Stores the code before switching pages, so login and registration send the same code the
        // OTP page received.
        otp = newOtp;
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("cCode", cCode);
        bundle.putString("otp", newOtp);
        fragments.get(PAGE_OTP).incomingData(bundle);
        binding.vpPager.setCurrentItem(PAGE_OTP);
    }

    /**
     * From the OTP page once the typed code matches: an existing user is logged in, a new one
     * goes to the profile page.
     */
    public void onValidOtpEntered(final String phone, final String cCode) {
        if (isCalling)
            return;
        Map<String, String> params = new HashMap<>();
        params.put("u_phone", phone);
        params.put("c_code", cCode);
        isCalling = true;
        showProgress();
        WebService.excuteRequest(PhoneAuthActivity.this, params, URL_USER_VALIDATE, new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                isCalling = false;
                hideProgress();
                if (success) {
                    try {
                        JSONObject object = new JSONObject(response.toString());
                        // A missing status reads as "" and fails the OK test, so the server
                        // message is shown, or the retry text when there is no message.
                        String status = object.has("status") ? object.getString("status").trim() : "";
                        if (!status.equalsIgnoreCase("OK")) {
                            Toast.makeText(PhoneAuthActivity.this, object.optString("message", Localizer.getLocalizerString("k_10_s3_plz_try_again")), Toast.LENGTH_SHORT).show();
                        } else if (object.has("response") && object.get("response") instanceof JSONObject) {
                            // Reached only when "response" is a JSON object, which marks an
                            // existing account; an array, a string or a missing key goes to the
                            // profile branch. login sets isCalling again right after it was
                            // cleared above, so the guard spans both requests.
                            login(phone, cCode);
                        } else {
                            // No account uses this number yet.
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phone);
                            bundle.putString("cCode", cCode);
                            fragments.get(PAGE_PROFILE).incomingData(bundle);
                            binding.vpPager.setCurrentItem(PAGE_PROFILE);
                        }
                    } catch (Exception e) {
                        // A reply that is not valid JSON is only logged, and the page stays as it
                        // is.
                        Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
                    }
                } else {
                    // A toast appears only when no VolleyError came back; when an error object is
                    // passed, this branch shows nothing.
                    if (error == null)
                        Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void login(String phone, String cCode) {
        Map<String, String> params = new HashMap<>();
        params.put("u_phone", phone);
        params.put("c_code", cCode);
        // otp is null when no code was generated during this activity's life and none was
        // restored, and then the key is left out.
        if (otp != null) {
            params.put("otp", otp);
        }
        isCalling = true;
        showProgress();
        WebService.excuteRequest(PhoneAuthActivity.this, params, URL_LOGIN, new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                isCalling = false;
                hideProgress();
                onUserResponse(response, success, error);
            }
        });
    }

    /**
     * From the profile page: registers the new user with the verified number.
     */
    public void onProfileEntered(String phone, String cCode, String email, String cityId, String fname, String lname, String refId) {
        if (isCalling)
            return;
        Map<String, String> params = new HashMap<>();
        params.put("u_fname", fname);
        params.put("u_lname", lname);
        params.put("u_email", email);
        params.put("u_phone", phone);
        params.put("c_code", cCode);
        params.put("city_id", cityId);
        // ref_id is sent only when non-empty, so an empty referral field adds no key.
        if (refId != null && !refId.isEmpty()) {
            params.put("ref_id", refId);
        }
        if (otp != null) {
            params.put("otp", otp);
        }
        isCalling = true;
        showProgress();
        WebService.excuteRequest(PhoneAuthActivity.this, params, URL_REGISTRATION, new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean success, VolleyError error) {
                isCalling = false;
                hideProgress();
                onUserResponse(response, success, error);
            }
        });
    }

    private void onUserResponse(Object response, boolean success, VolleyError error) {
        if (success) {
            // Success means the parsed user has an id, not just that the request succeeded; a null
            // model or a null id shows the retry toast and stays on the page.
            UserModel user = UserModel.parseResponseModel(response.toString(), UserModel.class);
            if (user != null && user.getUserId() != null) {
                // The user is stored before goAhead finishes this activity.
                controller.setLoggedUser(user);
                goAhead();
            } else {
                Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (error == null)
                Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The splash opens this screen with "loaded_info" and finishes itself, so the main screen is
     * opened from here; any other caller started it for a result and gets RESULT_OK.
     */
    private void goAhead() {
        if (getIntent() != null && getIntent().hasExtra("loaded_info")) {
            Intent intent = new Intent(PhoneAuthActivity.this, MainScreenActivity.class);
            // The value is a single space; the check at the top of this method tests only whether
            // the key is present.
            intent.putExtra("loaded_info", " ");
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
        }
        // Finishes in both branches, so Back from the next screen does not return to sign-in.
        finish();
    }

    public void onSupportButtonClicked() {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array of addresses; here it holds just the configured support
        // address.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{controller.getConstantsValueForKeyEmpty("support_email")});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, Localizer.getLocalizerString("k_9_s5_support_subject"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        ResolveInfo best = null;
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        // Scans every handler and keeps the last one whose package ends with ".gm" or whose
        // activity name contains "gmail"; when none matches, the intent is not aimed at any app
        // and the system picks a handler.
        for (final ResolveInfo info : matches)
            if ((info.activityInfo.packageName.endsWith(".gm")) || (info.activityInfo.name.toLowerCase().contains("gmail")))
                best = info;
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        try {
            // Throws ActivityNotFoundException when no installed app handles ACTION_SEND; the
            // exception is logged and nothing is shown to the user.
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "onSupportButtonClicked: " + e.getMessage(), e);
        }
    }

    private String genrateOtp() {
        // nextInt(9000) yields 0 to 8999, and adding 1000 gives 1000 to 9999, so the code always
        // has four digits: 0 becomes "1000" and 8999 becomes "9999".
        return String.valueOf(new SecureRandom().nextInt(9000) + 1000);
    }

    private String otpMessage(String otp) {
        // The localized template receives the code as its first argument and the app name as its
        // second; String.format ignores any argument the template does not use.
        return String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), otp, getString(R.string.app_name));
    }

    /**
     * Serves the fixed page list; getCount follows the list size, so adding a page only means
     * adding it in onCreate and giving it an index constant.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter returns the fragment already held by the FragmentManager when
            // there is one, for example after recreation. Storing it back makes incomingData reach
            // the page actually shown rather than the unattached copy built in onCreate.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
