/*
 * Runs a two-page email verification flow inside a view pager, where the first page collects an
 * email address and the second takes a one-time code. onEmailEntered asks the backend to validate
 * the address. On an OK status with a true response flag, sendOTP generates a four-digit code
 * locally and asks the API to email it, then passes the address and the code to the second page
 * and moves the pager there. onValidOtpEntered then saves the email on the logged-in user's
 * profile and finishes with the refreshed user as the result. onEmailEntered and sendOTP share the
 * isCalling flag and return early while it is set.
 */
package com.fenlaza.uberapps.phoneAuth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.fenlaza.uberapps.activity.BaseCompatActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityPhoneAuthBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.phoneAuth.pages.BaseFragment;
import com.fenlaza.uberapps.phoneAuth.pages.EmailAuthFragment;
import com.fenlaza.uberapps.phoneAuth.pages.OTPFragment;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.utils.Localizer;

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

public class EmailAuthActivity extends BaseCompatActivity {
    private static final String TAG = EmailAuthActivity.class.getSimpleName();
    ActivityPhoneAuthBinding binding;
    private MyPagerAdapter adapterViewPager;
    /**
     * Page order matters: index 0 is the email page and index 1 the code page. sendOTP and
     * isOtpPage rely on these positions, and the adapter serves pages straight from this list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private Controller controller;
    /**
     * Set while a validate or send-code request is pending, and cleared in every callback path so
     * the next step can start.
     */
    private boolean isCalling = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FacebookSdk.sdkInitialize(getApplicationContext());

        controller = Controller.getInstance();

        // The list is filled only when empty, so the two pages are added once per activity
        // instance.
        if (fragments.size() == 0) {
            fragments.add(EmailAuthFragment.newInstance("", ""));
            fragments.add(OTPFragment.newInstance("email", ""));

        }
        // Built after the list is filled because the adapter reads its count and pages from
        // fragments.
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        binding.vpPager.setAdapter(adapterViewPager);
    }




    public boolean isOtpPage() {
        // The bounds checks cover an unset binding or a current index outside the list, and in
        // those cases the result is false rather than an exception.
        if (fragments.size() > 0 && binding != null && binding.vpPager.getCurrentItem() != -1 && binding.vpPager.getCurrentItem() < fragments.size()) {
            return fragments.get(binding.vpPager.getCurrentItem()) instanceof OTPFragment;
        }
        return false;
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    // Saves the verified email on the profile and returns the updated user to the caller.
    public void onValidOtpEntered(String email) {

        if (isCalling && controller.getLoggedUser() == null) {
            return;
        }


        // Builds the profile update from the logged-in user's key and id plus the new address, and
        // the reply is parsed as a UserModel below.
        Map<String, String> param = new HashMap<>();
        param.put("api_key", controller.getLoggedUser().getApiKey());
        param.put("user_id", controller.getLoggedUser().getUserId());
        param.put("u_email", email);
        param.put("is_return_details", "1");
        showProgress();
        WebService.excuteRequest(EmailAuthActivity.this, param, "https://backend.example/webservices/1.1.0/index.php/userapi/updateuserprofile?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean iSUpdated, VolleyError error) {
                isCalling = false;
                hideProgress();
                if (iSUpdated) {
                    // If parsing yields null, the activity stays open and shows no message.
                    UserModel userObject = UserModel.parseResponseModel(response.toString(), UserModel.class);
                    if (userObject != null) {
                        controller.setLoggedUser(userObject);
                        Intent intent = new Intent();
                        // The caller receives RESULT_OK with the parsed user under the "user"
                        // extra, and the same user is now cached in Controller.
                        intent.putExtra("user", userObject);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // A toast appears only when the failure carries no VolleyError; a failure with
                    // an error object shows nothing here.
                    if (error == null)
                        Toast.makeText(EmailAuthActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private String genrateOtp() {
        // Draws from 0 to 8999 and shifts by 1000, so the code always has four digits: a draw of 0
        // gives 1000 and a draw of 8999 gives 9999.
        return String.valueOf(new SecureRandom().nextInt(9000) + 1000);
    }



    @Override
    public void onBackPressed() {
        if (binding.vpPager.getCurrentItem() == 3) {
            BaseFragment baseFragment = fragments.get(binding.vpPager.getCurrentItem());
            baseFragment.onBackPressed();
        } else if (binding.vpPager.getChildCount() > 0 && binding.vpPager.getCurrentItem() != 0) {
            binding.vpPager.setCurrentItem(binding.vpPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }


    public void onEmailEntered(final String email) {


        if(isCalling)
            return;
        Map<String, String> param = new HashMap<>();
        param.put("u_email", email);
        System.out.println("Params : "+param);

        // Set before the request so a repeated submit returns early. The callback clears it before
        // calling sendOTP, whose own guard would otherwise stop it.
        isCalling = true;
        showProgress();
        WebService.excuteRequest(EmailAuthActivity.this, param, "https://backend.example/webservices/1.1.0/index.php/userapi/uservalidate?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean iSUpdated, VolleyError error) {
                isCalling = false;
                hideProgress();
                if (iSUpdated) {
                    try {
                        JSONObject object = new JSONObject(response.toString());
                        // Missing fields fall back: status to an empty string, and message to a
                        // localized default.
                        String statusStr=  object.has("status") ? object.getString("status") : "";
                        String message = object.has("message") ? object.getString("message") : Localizer.getLocalizerString("k_41_s2_phone_no_exist");
                        if (statusStr != null)
                            statusStr = statusStr.trim();
                        // The response flag counts as true only when it is present, non-null and
                        // an actual JSON boolean; a string "true" or a number yields false.
                        boolean response1 = object.has("response") && !object.isNull("response") ? (object.get("response") instanceof Boolean ? object.getBoolean("response") : false) : false;

                        // The OTP is only sent when the server accepts the email.
                        if ((statusStr != null && statusStr.equalsIgnoreCase("OK")) && response1) {
                            sendOTP(email);
                        } else {
                            Toast.makeText(EmailAuthActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Parse failures are only logged, and the user sees no message.
                        Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
                    }
                } else {
                    if (error == null)
                        Toast.makeText(EmailAuthActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                }
            }
        });

    }



    /**
     * Emails a freshly generated code to the given address through the Retrofit API, using the
     * logged-in user's key and id. The code is kept in a final local so the success callback can
     * hand it on.
     */
    private void sendOTP(String phoneNumber) {


        if(isCalling)
            return;
        final String otp = genrateOtp();
        Call<ResponseBody> call = APIClient.getClient().create(APIInterface.class).sendOtpEmail(controller.getLoggedUser().getApiKey(), phoneNumber, otp, controller.getLoggedUser().getUserId());
        showProgress();
        isCalling = true;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgress();
                isCalling = false;
                if (response.isSuccessful()) {
                    Toast.makeText(EmailAuthActivity.this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull_email"), Toast.LENGTH_SHORT).show();
                    // The size check protects the get(1) call. The "phone" and "otp" keys carry
                    // the address and the generated code to the second page before the pager moves
                    // to it.
                    if (fragments.size() > 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phoneNumber);
                        bundle.putString("otp", otp);
                        fragments.get(1).incomingData(bundle);
                        binding.vpPager.setCurrentItem(1);
                    }

                } else {
                    if (response.errorBody() != null) {
                        Log.e("responseError", "" + response.errorBody().toString());
                    }
                    Toast.makeText(EmailAuthActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Both failure paths clear isCalling and hide progress so the user can submit
                // again.
                t.printStackTrace();
                isCalling = false;
                Toast.makeText(EmailAuthActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                hideProgress();
            }
        });
    }

    /**
     * Serves pages directly from the fragments list, so its count and order always follow that
     * list.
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
    }
}
