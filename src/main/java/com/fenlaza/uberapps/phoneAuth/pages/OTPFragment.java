/*
 * Runs the one-time-code screen for phone or email sign-in, with the mode read from the first
 * argument ("phone" or "email"). The host feeds in the destination, country code and expected code
 * through incomingData, which resets state, fills the sub-header and starts the timers. Entry is
 * checked on this device against the code it was given, and a match is handed back to the host.
 * Two timers run side by side: a 30-second resend countdown that gates the resend link, and a
 * 5-minute page timer that sends the user back. Both measure elapsed time from start times kept in
 * preferences, so a pause does not restart them.
 */
package com.fenlaza.uberapps.phoneAuth.pages;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.mukesh.OnOtpCompletionListener;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.FragmentOtpBinding;
import com.fenlaza.uberapps.phoneAuth.EmailAuthActivity;
import com.fenlaza.uberapps.phoneAuth.PhoneAuthActivity;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.MyClickableSpan;
import com.fenlaza.uberapps.utils.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPFragment extends BaseFragment {

    private static final String TAG = OTPFragment.class.getSimpleName();
    /**
     * Argument keys for newInstance; the first argument selects the "phone" or "email" mode that
     * incomingData and onResume test.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Length of one resend wait (30 s); both the countdown cutoff and the remaining-time display
     * are derived from it.
     */
    private static final long timeCountInMilliSeconds = 30000L;
    /**
     * Time allowed on this page (5 min) before it navigates back on its own.
     */
    private static final long TIME_TO_FILL_OTP = 300000L;
    // java utils
    String phone = null;
    /**
     * Country code without a leading '+'; together with the destination and expected code it is
     * set only by incomingData.
     */
    String cCode = null;
    String otp = null;
    /*
        otpCounter - remaining resend attempts; once none are left the OTP issue dialog is shown
     */
    private int otpCounter = 2;
    // views
    private FragmentOtpBinding binding;
    // dialogs
    private AlertDialog otpIssueDialog = null;
    // timer util
    private CountDownTimer countDownTimer;
    /**
     * Page-level timer, separate from countDownTimer so that a resend restarts only the countdown.
     */
    private CountDownTimer otpPageTimer;
    private String mParam1;
    private String mParam2;
    /**
     * Last complete entry from the code view; it is changed only when the view reports completion,
     * and incomingData does not reset it.
     */
    private String otpViewText;
    private Controller controller;
    private CustomProgressDialog progressDialog;

    public OTPFragment() {
    }

    /**
     * Standard fragment factory; the arguments survive recreation and are read back in onCreate.
     */
    public static OTPFragment newInstance(String param1, String param2) {
        OTPFragment fragment = new OTPFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        controller = Controller.getInstance();
        progressDialog = new CustomProgressDialog(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentOtpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s7_vfy_phone"));
        binding.ivForward.setText(Localizer.getLocalizerString("k_s7_verfy"));

        // The resend link is a clickable span inside the "didn't get it" sentence; a tap acts only
        // when the span reports itself clickable.
        Utils.customTextView(binding.reSendOtp, String.format("%s %s", Localizer.getLocalizerString("k_s7_sms_did_sent"), Localizer.getLocalizerString("k_7_s12_resend_code")), Localizer.getLocalizerString("k_7_s12_resend_code"), new MyClickableSpan(true, false, getResources().getColor(R.color.theme)) {
            @Override
            public void onClick(View view) {
                if (isClickable()) {
                    onResendCodeButtonTap();
                }
            }
        });
        binding.tvSmsIssue.setText(Localizer.getLocalizerString("k_2_s12_sms_contct"));

        binding.tvContactUs.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));

        binding.tvContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && getActivity() instanceof PhoneAuthActivity) {
                    ((PhoneAuthActivity) getActivity()).onSupportButtonClicked();
                }
            }
        });

        binding.otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String text) {
                otpViewText = text;
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        // Verify action: it compares the completed entry against the expected code and routes a
        // match to the host's onValidOtpEntered. The email host receives only the destination.
        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    // Both values must be non-null, and the case-insensitive match means "ab12"
                    // equals "AB12".
                    if (otpViewText != null && otp != null && otpViewText.equalsIgnoreCase(otp)) {
                        if (getActivity() instanceof PhoneAuthActivity) {
                            ((PhoneAuthActivity) getActivity()).onValidOtpEntered(phone, cCode);
                        } else if (getActivity() instanceof EmailAuthActivity) {
                            ((EmailAuthActivity) getActivity()).onValidOtpEntered(phone);
                        }
                    } else {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_r12_s6_invalid_otp"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Builds a plain-text send intent and, if any installed handler looks like Gmail (package
     * ending ".gm" or a class name containing "gmail"), pins the intent to it; otherwise the
     * system resolves it normally.
     */
    private void shareToGMail(String emailID, String subject, String body) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailID});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        ResolveInfo best = null;
        final PackageManager pm = getActivity().getPackageManager();
        // Every match is checked, so when several handlers qualify the last one in the list wins.
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        for (final ResolveInfo info : matches)
            if ((info.activityInfo.packageName.endsWith(".gm")) || (info.activityInfo.name.toLowerCase().contains("gmail")))
                best = info;
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        getActivity().startActivity(emailIntent);
    }

    /**
     * Asks the backend to deliver the message to the destination and reports the outcome with a
     * toast; the progress dialog stays up until a response or a failure arrives.
     */
    public void sendOtp(String otpMessage) {
        final APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // The destination is the country code followed directly by the number with no separator,
        // e.g. "44" + "7700900123" gives "447700900123".
        Call<ResponseBody> call = apiInterface.sendOtp(otpMessage, cCode + phone);
        progressDialog.showDialog();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                // The toast needs a live activity, so the callback stops here if the fragment has
                // been detached in the meantime; the dialog has already been dismissed above.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("responseError", "" + response.errorBody().toString());
                    Toast.makeText(getActivity(), Localizer.getLocalizerString("k_r9_s6_plz_try_again"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fills the localized template with the code and the app name, in that argument order.
     */
    private String otpMessage(String otp) {
        return String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), otp, getString(R.string.app_name));
    }

    /**
     * Entry point for each visit: it stores the destination, country code and expected code, then
     * resets the screen. This method touches binding, so the view must already exist.
     */
    @Override
    public void incomingData(Bundle data) {
        super.incomingData(data);
        if (data != null) {
            phone = data.getString("phone");
            cCode = data.getString("cCode");
            otp = data.getString("otp");
            // Each new code starts with two resends allowed.
            otpCounter = 2;
            binding.otpView.setText("");
            binding.otpView.requestFocus();
            Utils.showKeyboard(getActivity(), binding.otpView);
            // In email mode the stored destination is the email address, so it is shown as-is
            // instead of as "+<code><number>".
            if (mParam1.equalsIgnoreCase("phone")) {
                String number = String.format(Locale.ENGLISH, "+%s%s", cCode, phone);
                Utils.customTextView(binding.tvPageSubHeader, String.format("%s %s", Localizer.getLocalizerString("k_s7_sms_sent_msg"), number), number, new MyClickableSpan(false, false, getResources().getColor(R.color.text_color_black)) {
                });
            } else if (mParam1.equalsIgnoreCase("email")) {
                Utils.customTextView(binding.tvPageSubHeader, String.format("%s %s", Localizer.getLocalizerString("k_s7_otp_email_sent_msg"), phone), phone, new MyClickableSpan(false, false, getResources().getColor(R.color.text_color_black)) {
                });
            }
            // The page start time is persisted first so that the page timer, and any restart of it
            // in onResume, measures from this moment.
            controller.pref.setOtpPageStartTime(Calendar.getInstance().getTimeInMillis());
            startOTPPageTimer();
            // Only phone mode arms the resend countdown here; email mode shows the timer only once
            // onResume starts it.
            if (mParam1.equalsIgnoreCase("phone")) {
                controller.pref.setOtpStartTime(Calendar.getInstance().getTimeInMillis());
                startCountDownTimer();
            }
            // When the "otp_off" constant is "1", the expected code is typed into the view after 3
            // s. The try/catch covers the case where the view is no longer usable by then.
            if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1")) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            binding.otpView.setText(otp);
                        } catch (Exception e) {
                            Log.e(TAG, "run: " + e.getMessage(), e);
                        }
                    }
                }, 3000);
            }
        }
    }

    /**
     * Restarts the resend countdown. It cancels any running instance first so that only one timer
     * ever updates the views.
     */
    private void startCountDownTimer() {
        stopCountDownTimer();
        try {
            showCountDown(timeCountInMilliSeconds);
        } catch (Exception e) {
        }
        // Ticks every 500 ms. Each tick recomputes the elapsed time from the persisted start
        // rather than from the timer's own value, so a countdown restarted after a pause continues
        // where it left off.
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 500) {
            @Override
            public void onTick(long millisec) {
                try {
                    Calendar start = Calendar.getInstance();
                    start.setTimeInMillis(controller.pref.getOtpStartTime());
                    Calendar now = Calendar.getInstance();
                    long diff = Utils.getDateIntervalMiliSecond(start.getTime(), now.getTime());
                    // Once more than 30 s have passed, the resend link (or the issue dialog)
                    // replaces the countdown. Any error while reading the time leads to the same
                    // result.
                    if (diff > timeCountInMilliSeconds) {
                        showResendOtpButton();
                        stopCountDownTimer();
                    } else {
                        showCountDown(diff);
                    }
                } catch (Exception e) {
                    showResendOtpButton();
                    stopCountDownTimer();
                }
            }

            @Override
            public void onFinish() {
                showResendOtpButton();
                stopCountDownTimer();
            }
        };
        countDownTimer.start();
    }

    /**
     * Restarts the 5-minute page timer, cancelling any previous one. Each one-second tick compares
     * the persisted page start with now.
     */
    private void startOTPPageTimer() {
        stopOTPPageTimer();
        otpPageTimer = new CountDownTimer(TIME_TO_FILL_OTP, 1000) {
            @Override
            public void onTick(long millisec) {
                try {
                    Calendar start = Calendar.getInstance();
                    start.setTimeInMillis(controller.pref.getOtpPageStartTime());
                    Calendar now = Calendar.getInstance();
                    long diff = Utils.getDateIntervalMiliSecond(start.getTime(), now.getTime());
                    // The time limit is enforced only on a tick; onFinish just stops the timer
                    // without navigating.
                    if (diff > TIME_TO_FILL_OTP) {
                        stopOTPPageTimer();
                        goBackToPhonePage();
                    }
                } catch (Exception e) {
                    stopOTPPageTimer();
                }
            }

            @Override
            public void onFinish() {
                stopOTPPageTimer();
            }
        };
        otpPageTimer.start();
    }

    /**
     * Clears the reference after cancelling so that later stop calls do nothing and a start always
     * creates a fresh timer.
     */
    private void stopOTPPageTimer() {
        if (otpPageTimer != null) {
            otpPageTimer.cancel();
            otpPageTimer = null;
        }
    }

    /**
     * Called when a wait ends. The counter starts at 2: the first and second expiries offer the
     * resend link, and after two resends (counter 0) the next expiry shows the issue dialog
     * instead.
     */
    private void showResendOtpButton() {
        binding.tvResendTimer.setVisibility(View.GONE);
        if (otpCounter >= 1) {
            binding.reSendOtp.setVisibility(View.VISIBLE);
        } else {
            showOtpIssueDialog();
        }
    }

    /**
     * Shows a non-cancelable notice, then leaves the page either when OK is tapped or
     * automatically after 3 s. The guard stops a second dialog from stacking on one already
     * showing.
     */
    private void showOtpIssueDialog() {
        if (otpIssueDialog != null && otpIssueDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(Localizer.getLocalizerString("k_2_s12_isu_rtry"));
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface thisDialog, int which) {
                thisDialog.dismiss();
                otpIssueDialog = null;
                goBackToPhonePage();
            }
        });
        // Clears the field on any dismissal, so a later timeout check finds null.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                otpIssueDialog = null;
            }
        });
        otpIssueDialog = builder.create();
        otpIssueDialog.show();

        // Auto-close after 3 s. It fires only if the dialog is still tracked, so once OK has been
        // tapped (which clears the field) it cannot navigate back a second time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (otpIssueDialog != null) {
                    otpIssueDialog.dismiss();
                    otpIssueDialog = null;
                    goBackToPhonePage();
                }
            }
        }, 3000);
    }

    //stop timer
    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //update time
    private void showCountDown(long millisecUntilFinished) {
        String minuteStr;
        String secondStr;
        // The argument is elapsed time, and the display shows what remains. For example, 12400 ms
        // elapsed gives (30000 − 12400) / 1000 = 17 s, shown as "00:17".
        int seconds = (int) ((timeCountInMilliSeconds - millisecUntilFinished) / 1000);
        long minutes = seconds / 60;
        long second = seconds - (minutes * 60);
        if (minutes < 10) {
            minuteStr = "0" + minutes;
        } else {
            minuteStr = minutes + "";
        }
        if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr = second + "";
        }
        // The text also shows how many resends remain, read from otpCounter at the moment of
        // drawing.
        binding.tvResendTimer.setText(String.format("%s %s:%s \n(%d %s)", Localizer.getLocalizerString("k_s7_timer_msg"), minuteStr, secondStr, otpCounter, Localizer.getLocalizerString("k_2_s12_atmp_reming")));
        binding.reSendOtp.setVisibility(View.GONE);
        binding.tvResendTimer.setVisibility(View.VISIBLE);
    }

    /**
     * Resumes both timers only while the host reports that the code page is the active one;
     * elapsed time still counts from the persisted starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (((getActivity() instanceof PhoneAuthActivity && ((PhoneAuthActivity) getActivity()).isOtpPage())) || (getActivity() instanceof EmailAuthActivity && ((EmailAuthActivity) getActivity()).isOtpPage())) {
            startOTPPageTimer();
            if (mParam1.equalsIgnoreCase("phone") || mParam1.equalsIgnoreCase("email")) {
                startCountDownTimer();
            }
        }
    }

    /**
     * Stops both timers so that neither touches the views while the fragment is not in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopCountDownTimer();
        stopOTPPageTimer();
    }

    /**
     * Resends the same expected code with no new one generated. A resend attempt is always used
     * up, but the network call is made only when "otp_off" is "0".
     */
    public void onResendCodeButtonTap() {
        String otpMessage = otpMessage(otp);
        otpCounter--;
        if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
            sendOtp(otpMessage);
        }
        // The new start time must be written before the countdown restarts, because every tick
        // measures from it.
        controller.pref.setOtpStartTime(Calendar.getInstance().getTimeInMillis());
        startCountDownTimer();
    }

    /**
     * Leaves the page through the host's back handling, and only if the fragment is still
     * attached.
     */
    private void goBackToPhonePage() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
