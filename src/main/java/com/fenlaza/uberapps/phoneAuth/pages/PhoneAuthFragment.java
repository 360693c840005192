/*
 * Collects a phone number and country code, validates them and passes them to the
 * PhoneAuthActivity host through onPhoneEntered. Validation needs a selected country code, digits
 * only, and a length within bounds read from the controller's constants. The host calls
 * incomingData to refocus the field and showProgress/hideProgress to wrap its own work.
 */
package com.fenlaza.uberapps.phoneAuth.pages;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.FragmentPhoneAuthBinding;
import com.fenlaza.uberapps.phoneAuth.PhoneAuthActivity;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.util.List;
import java.util.regex.Pattern;

public class PhoneAuthFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private FragmentPhoneAuthBinding binding;
    private Controller controller;
    private CustomProgressDialog progressDialog;

    public PhoneAuthFragment() {
    }

    public static PhoneAuthFragment newInstance(String param1, String param2) {
        PhoneAuthFragment fragment = new PhoneAuthFragment();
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
        // The dialog is built once with the fragment's context and reused by showProgress and
        // hideProgress.
        progressDialog = new CustomProgressDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPhoneAuthBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivForward.setText(Localizer.getLocalizerString("k_s10_contne"));
        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s6_ws_ur_phone"));
        binding.tvPageSubHeader.setText(String.format(Localizer.getLocalizerString("k_s7_sms_msg"), getString(R.string.app_name)));
        binding.etPhone.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        binding.ivContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && getActivity() instanceof PhoneAuthActivity) {
                    ((PhoneAuthActivity) getActivity()).onSupportButtonClicked();
                }
            }
        });
        // Checks run in order and the first failure marks the field with an error. The code is
        // read without '+', and the number is passed separately from it.
        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    String phone = binding.etPhone.getText().toString();
                    String cCode = binding.ccp.getSelectedCountryCode();
                    // The pattern requires one or more digits and nothing else, so "98765 43210"
                    // or "+4477" fails, as does an empty field.
                    Pattern pattern = Pattern.compile("\\d+");
                    // A country code of 0 is treated as "none selected".
                    if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
                        binding.etPhone.setError(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"));
                        binding.etPhone.requestFocus();
                    } else if (phone.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) || phone.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))
                            || !pattern.matcher(phone).matches()) {
                        binding.etPhone.setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
                        binding.etPhone.requestFocus();
                    } else {
                        ((PhoneAuthActivity) getActivity()).onPhoneEntered(phone, cCode);
                    }
                }
            }
        });
    }

    /**
     * Builds a plain-text send intent and pins it to the last installed handler that looks like
     * Gmail; if none qualifies, the system picks the handler.
     */
    private void shareToGMail(String emailID, String subject, String body) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailID});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        ResolveInfo best = null;
        final PackageManager pm = getActivity().getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        for (final ResolveInfo info : matches)
            if ((info.activityInfo.packageName.endsWith(".gm")) || (info.activityInfo.name.toLowerCase().contains("gmail")))
                best = info;
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        getActivity().startActivity(emailIntent);
    }

    /**
     * The binding may still be null if data arrives before the view exists, so focus and the
     * keyboard are applied only once it is created.
     */
    @Override
    public void incomingData(Bundle data) {
        super.incomingData(data);
        if (binding != null) {
            binding.etPhone.requestFocus();
            Utils.showKeyboard(getActivity(), binding.etPhone);
        }
    }

    /**
     * Any exception from the dialog is swallowed, so callers need no handling of their own;
     * hideProgress does the same.
     */
    public void showProgress() {
        try {
            progressDialog.showDialog();
        } catch (Exception e) {
        }
    }

    public void hideProgress() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
