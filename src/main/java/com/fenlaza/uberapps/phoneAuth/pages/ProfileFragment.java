/*
 * Collects the sign-up profile (first and last name, email, city and an optional referral id)
 * after phone entry and hands it to the hosting PhoneAuthActivity. The phone number and country
 * code arrive earlier through incomingData and are kept in fields until submission. onViewCreated
 * wires the city picker and the two buttons. Pressing forward either sends a non-empty referral id
 * to the server first or goes straight to signUpDriver. signUpDriver checks the form in a fixed
 * order and stops at the first failure.
 */
package com.fenlaza.uberapps.phoneAuth.pages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.activity.WebPageActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.FragmentProfileBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.phoneAuth.PhoneAuthActivity;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.MyClickableSpan;
import com.fenlaza.uberapps.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class ProfileFragment extends BaseFragment {

    /**
     * Keys under which newInstance stores its two strings and from which onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = ProfileFragment.class.getSimpleName();
    private String mParam1;
    private String mParam2;
    /**
     * Both stay null until incomingData receives a bundle; signUpDriver forwards them as they are,
     * null included.
     */
    private String phone = null;
    private String cCode = null;
    /**
     * Set by a dropdown click or, when only one city exists, automatically in onViewCreated.
     * Typing in the field never changes it, and signUpDriver will not continue while it is null.
     */
    private City selectedCity = null;
    private ArrayAdapter<String> adapterCities;
    private AutoCompleteTextView spCurrency;
    /**
     * Assigned in onCreateView, so view access through it is valid only from then on.
     */
    private FragmentProfileBinding binding;
    private boolean isCalling;
    private Controller controller;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into a Bundle set with setArguments rather than into constructor parameters,
     * because the framework recreates fragments through the empty constructor and restores only
     * their arguments.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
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

        // Fetched here so it is ready before onViewCreated builds the city adapter from it.
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentProfileBinding.inflate(inflater, container, false);


        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The tilRefId field is shown only when the "erf" check passes. While it is hidden it
        // stays empty, so forward goes straight to signUpDriver.
        if (!WebService.check("erf")) {
            binding.tilRefId.setVisibility(View.GONE);
        } else {
            binding.tilRefId.setVisibility(View.VISIBLE);
        }

        // The terms row follows the "tnc" check, and signUpDriver requires the checkbox only under
        // that same check, so a hidden row never blocks sign-up.
        binding.layoutTermsConditions.setVisibility(WebService.check("tnc") ? View.VISIBLE : View.GONE);


        // The adapter holds city names only; a clicked position is turned back into a City by name
        // through the controller.
        adapterCities = new ArrayAdapter<>(getContext(), R.layout.list_item_city, controller.getCityNames());

        spCurrency = (AutoCompleteTextView) binding.tilCity.getEditText();
        spCurrency.setAdapter(adapterCities);

        spCurrency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCity = controller.getCityFromName(adapterCities.getItem(position));
            }
        });

        // With exactly one city the picker is hidden and that city is preselected. With zero
        // cities the picker is shown but empty, selectedCity stays null and every submit stops at
        // the city check.
        if (controller.getCities().size() == 1) {
            binding.tilCity.setVisibility(View.GONE);
            selectedCity = controller.getCities().get(0);
        } else {
            binding.tilCity.setVisibility(View.VISIBLE);
        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment is detached, when getActivity returns
                // null.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }

            }
        });

        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Trimmed, so an id made only of spaces counts as empty and skips the server
                    // call.
                    String refId = binding.tilRefId.getEditText().getText().toString().trim();
                    // With a referral id, the form is checked only after the server round trip.
                    // signUpDriver runs once the reply arrives, whatever its outcome, as long as
                    // the view still exists.
                    if (!refId.isEmpty()) {


                        final Map<String, String> strParams = new HashMap<>();
                        strParams.put("ref_id", refId);

                        WebService.excuteRequestWithNoAlert(getActivity(), strParams, "https://service.example/webservices/1.1.0/index.php/constantapi/validatereferral?", new WebService.DeviceTokenServiceListener() {
                            @Override
                            public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                                // The callback can arrive after the view is gone; signUpDriver
                                // reads the binding, so the reply is dropped once the fragment
                                // has lost its activity or view.
                                if (getActivity() == null || getView() == null) {
                                    return;
                                }
                                signUpDriver(refId);
                            }
                        });


                    } else {
                        // With no referral id, the empty string is passed on as refId.
                        signUpDriver(refId);
                    }

                }

            }
        });

        setLocalizedData(view);
    }

    /**
     * Each hint, button text and header text is set from a Localizer key and overrides whatever
     * the layout gave.
     */
    private void setLocalizedData(@NonNull View view) {
        binding.tilFirstName.setHint(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tilLastName.setHint(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.tilRefId.setHint(Localizer.getLocalizerString("k_15_s2_referral_id"));
        binding.ivForward.setText(Localizer.getLocalizerString("k_16_s2_register"));

        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s7_get_strd"));
        binding.tvPageSubHeader.setText(Localizer.getLocalizerString("k_s7_get_crt_acount_txt"));

        binding.tilCity.setHint(Localizer.getLocalizerString("k_18_s6_city"));

        // The line is the HTML-rendered terms text, a space and the title; formatting with %s
        // keeps only the rendered characters. Utils.customTextView also receives the title and a
        // span. When isClickable is true, a click on that span opens WebPageActivity with the
        // title and the "tnc" settings value as its url.
        Utils.customTextView(binding.tvTermsConditions, String.format("%s %s", HtmlCompat.fromHtml(Localizer.getLocalizerString("k_6_s12_terms_and_conditions"), HtmlCompat.FROM_HTML_MODE_COMPACT),
                Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")), Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), new MyClickableSpan(true, true,
                getResources().getColor(R.color.theme)) {
            @Override
            public void onClick(View v) {
                if (isClickable()) {
                    startActivity(new Intent(getContext(), WebPageActivity.class).putExtra("title",
                            Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")).putExtra("url", controller.getSettingsValueForKeyEmpty("tnc")));
                }
            }
        });


    }

    /**
     * Checks the terms checkbox (only under the "tnc" check), then first name, last name, email
     * and city; the first failure shows its error and returns. Names are trimmed, then rejected if
     * empty or if they still hold two consecutive spaces: " Ann Lee " passes, "Ann  Lee" fails.
     * Only a fully valid form reaches the host, which must be a PhoneAuthActivity for the cast to
     * hold.
     */
    private void signUpDriver(String refId) {


        final String firstName = binding.tilFirstName.getEditText().getText().toString().trim();
        final String lastName = binding.tilLastName.getEditText().getText().toString().trim();
        final String email = binding.tilEmail.getEditText().getText().toString().trim();

        if (WebService.check("tnc") && !binding.cbTermsConditions.isChecked()) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_6_s12_please_terms_and_conditions"), Toast.LENGTH_LONG).show();
            return;
        }
        if (firstName.isEmpty()) {
            binding.tilFirstName.getEditText().setError(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"));
            binding.tilFirstName.getEditText().requestFocus();
            return;
        } else if (firstName.contains("  ")) {
            binding.tilFirstName.getEditText().setError(Localizer.getLocalizerString("k_32_s2_spaces"));
            binding.tilFirstName.getEditText().requestFocus();
            return;
        }

        if (lastName.isEmpty()) {
            binding.tilLastName.getEditText().setError(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"));
            binding.tilLastName.getEditText().requestFocus();
            return;
        } else if (lastName.contains("  ")) {
            binding.tilLastName.getEditText().setError(Localizer.getLocalizerString("k_32_s2_spaces"));
            binding.tilLastName.getEditText().requestFocus();
            return;
        }

        // Uses the platform's EMAIL_ADDRESS pattern; an empty email fails this match as well.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.tilEmail.getEditText().setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
            binding.tilEmail.requestFocus();
            return;
        }

        // Shows a toast, focuses the city field and opens its dropdown so the user can pick from
        // the list.
        if (selectedCity == null) {
            Toast.makeText(FacebookSdk.getApplicationContext(), Localizer.getLocalizerString("k_r17_s2_plz_sel_cur"), Toast.LENGTH_LONG).show();
            binding.tilCity.requestFocus();
            spCurrency.showDropDown();
            return;
        }
        ((PhoneAuthActivity) getActivity()).onProfileEntered(phone, cCode, email, selectedCity.getCityId(), firstName, lastName, refId);

    }

    /**
     * Receives the data from the previous step. A null bundle leaves phone and cCode as they were;
     * a bundle missing a key sets that field to null.
     */
    @Override
    public void incomingData(Bundle data) {
        super.incomingData(data);

        if (data != null) {
            phone = data.getString("phone");
            cCode = data.getString("cCode");
        }
    }
}
