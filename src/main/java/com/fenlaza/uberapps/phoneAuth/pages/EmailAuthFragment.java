/*
 * Asks for the e-mail address to verify. Once the view exists it fills its texts from Localizer.
 * On Continue it checks the trimmed address against the platform's e-mail pattern and passes a
 * valid one to the host, which must be EmailAuthActivity for anything to happen. Back goes to the
 * activity. When the host later calls incomingData, the page only raises the keyboard on the
 * e-mail field, and only once its view has been created.
 */
package com.fenlaza.uberapps.phoneAuth.pages;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaza.uberapps.databinding.FragmentEmailAuthBinding;
import com.fenlaza.uberapps.phoneAuth.EmailAuthActivity;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

/**
 * The first page of EmailAuthActivity: the user types the e-mail address to verify, and the host
 * checks it and sends the code (onEmailEntered).
 */
public class EmailAuthFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private FragmentEmailAuthBinding binding;

    public EmailAuthFragment() {
    }

    /**
     * The fragment manager keeps arguments set through setArguments, and onCreate reads them back,
     * also after the fragment is recreated.
     */
    public static EmailAuthFragment newInstance(String param1, String param2) {
        EmailAuthFragment fragment = new EmailAuthFragment();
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
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentEmailAuthBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s7_ws_ur_email"));
        binding.tvPageSubHeader.setText(Localizer.getLocalizerString("k_s7_email_msg"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.ivForward.setText(Localizer.getLocalizerString("k_s10_contne"));

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Hands the press to the activity, so the host's own back handling runs.
                    getActivity().onBackPressed();
                }
            }
        });

        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null and instanceof checks mean Continue does nothing while the page is
                // detached or hosted by any other activity.
                if (getActivity() != null && getActivity() instanceof EmailAuthActivity) {
                    // Trimmed, so spaces typed around the address neither fail the pattern nor
                    // reach the host.
                    String email = binding.tilEmail.getEditText().getText().toString().trim();
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        // An invalid address keeps the user on this page: the field shows the
                        // error and takes focus, and onEmailEntered is not called.
                        binding.tilEmail.getEditText().setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
                        binding.tilEmail.getEditText().requestFocus();
                    } else {
                        ((EmailAuthActivity) getActivity()).onEmailEntered(email);
                    }
                }
            }
        });
    }

    @Override
    public void incomingData(Bundle data) {
        super.incomingData(data);
        // binding is null until onCreateView runs, so data that arrives before the view exists
        // only reaches the base method, which does nothing.
        if (binding != null) {
            Utils.showKeyboard(getActivity(), binding.tilEmail.getEditText());
        }
    }
}
