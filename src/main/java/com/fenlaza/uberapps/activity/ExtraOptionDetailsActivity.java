/*
 * Edits the child options of one extra-option group received in the intent and lists them through
 * ExtraOptionDetailsAdapter. For the group with id "2" a consent section is shown, and its name
 * and phone fields are prefilled from a "coPassInfo" JSON extra. Save validates the co-passenger
 * fields whenever the adapter reports a selection, then returns the ExtraOption and the new
 * coPassInfo JSON with RESULT_OK. When cityId or extraOption is missing the screen finishes at
 * once.
 */
package com.fenlaza.uberapps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlaza.uberapps.adaptor.ExtraOptionDetailsAdapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityExtraOptionDetailsBinding;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;
import com.fenlaza.uberapps.utils.ExtraItemClickListenerCallBacks;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ExtraOptionDetailsActivity extends AppCompatActivity implements ExtraItemClickListenerCallBacks {

	private static final String TAG = "ExtraOptionDetailsFragment";

	private Controller controller;

	private ExtraOption extraOption;
	private ExtraOptionDetailsAdapter extraOptionAdapter;
	/**
	 * Snapshot of each child option's selected flag on entry, keyed by child id.
	 */
	private Map<String, Boolean> previousState = new HashMap<>();

	private ActivityExtraOptionDetailsBinding binding;

	private String coPassInfo = null;

	private String cityId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityExtraOptionDetailsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		controller = Controller.getInstance();


		if (getIntent().hasExtra("cityId")) {
			cityId = getIntent().getStringExtra("cityId");
		}
		if (getIntent().hasExtra("extraOption")) {
			extraOption = (ExtraOption) getIntent().getSerializableExtra("extraOption");
			// A group with no child list leaves the snapshot empty.
			if (extraOption != null && extraOption.getExtraOptions() != null) {
				for (ExtraOption extraOp : extraOption.getExtraOptions()) {
					previousState.put(extraOp.getExtraOptionId(), extraOp.isSelected());
				}
			}
		}
		if (cityId != null && extraOption != null) {

			coPassInfo = getIntent().getStringExtra("coPassInfo");

			// The group id must be non-null here, because equalsIgnoreCase is called on it.
			if (extraOption.getExtraOptionId().equalsIgnoreCase("2")) {
				binding.layoutConsent.setVisibility(View.VISIBLE);
			}
			binding.tvTitle.setText(extraOption.getType());

			try {
				// The checkbox starts checked only when earlier co-passenger data was passed in; a
				// parse error or a missing key throws JSONException, which is logged, and the
				// fields keep whatever was set before it.
				binding.cbCoPassConfirm.setChecked(coPassInfo != null);
				if (coPassInfo != null) {
					JSONObject coPassObject = new JSONObject(coPassInfo);
					binding.tilCoPassFirstName.getEditText().setText(coPassObject.getString("co_pass_name"));
					binding.tilCoPassMobile.getEditText().setText(coPassObject.getString("co_pass_phone"));
				}
			} catch (Exception e) {
				Log.e(TAG, "onClick: " + e.getMessage(), e);
			}

			binding.btnConfirm.setOnClickListener(v -> {

				String coPassConfirmMobile = binding.tilCoPassMobile.getEditText().getText().toString();
				String coPassInfoToSet = null;
				// With nothing selected, validation is skipped and coPassInfo is returned as null,
				// so the caller's stored value is cleared. The name and phone checks below apply
				// to every group once something is selected, not only to group "2".
				if (extraOptionAdapter.getSelectedItems().size() > 0) {
					JSONObject coPassObject = new JSONObject();
					// For group "2" the consent box must be ticked before anything else is
					// checked.
					if (extraOption.getExtraOptionId().equalsIgnoreCase("2") && !binding.cbCoPassConfirm.isChecked()) {
						Toast.makeText(controller, Localizer.getLocalizerString("k_25_s40_co_pass_cnfrm_valid"), Toast.LENGTH_SHORT).show();
						return;
					}
					Pattern numberPatten = Pattern.compile("\\d+");

					if (!binding.tilCoPassFirstName.getEditText().getText().toString().isEmpty() && !binding.tilCoPassFirstName.getEditText().getText().toString().equalsIgnoreCase("")) {
						// A country code of 0 counts as no country chosen.
						if (binding.ccpCoPass.getSelectedCountryCodeAsInt() != 0) {
							// The untrimmed input must be digits only, because matches() tests the
							// whole string, and its length must lie within the controller's min
							// and max constants. Example: with bounds 8 and 12, "0612345678" (10
							// digits) passes, but "0612-345" fails the pattern.
							if (coPassConfirmMobile.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) ||
									coPassConfirmMobile.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !numberPatten.matcher(coPassConfirmMobile).matches()) {
								binding.tilCoPassMobile.getEditText().requestFocus();
								binding.tilCoPassMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
								return;
							}

							try {
								coPassObject.put("co_pass_name", binding.tilCoPassFirstName.getEditText().getText().toString());
								// The stored phone is the selected country code followed directly
								// by the trimmed number after Utils.removedFirstZeroMobileNumber,
								// with no separator.
								coPassObject.put("co_pass_phone", binding.ccpCoPass.getSelectedCountryCode() + Utils.removedFirstZeroMobileNumber(binding.tilCoPassMobile.getEditText().getText().toString().trim()));
							} catch (Exception e) {
								Log.e(TAG, "onClick: " + e.getMessage(), e);
								return;
							}

							coPassInfoToSet = coPassObject.toString();

						} else {
							binding.tilCoPassMobile.getEditText().requestFocus();
							binding.tilCoPassMobile.getEditText().setError(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"));
							return;
						}
					} else {
						binding.tilCoPassFirstName.requestFocus();
						binding.tilCoPassFirstName.setError(Localizer.getLocalizerString("k_90_s4_plz_entr_name"));
						return;
					}


				}


				Intent intent = new Intent();
				intent.putExtra("coPassInfo", coPassInfoToSet);
				// The same ExtraOption instance given to the adapter is returned, so the caller
				// reads child selection state from this object.
				intent.putExtra("extraOption", extraOption);

				setResult(RESULT_OK, intent);
				finish();
			});

			// The adapter is built after the confirm listener is attached, but before any click
			// can run, so the listener always sees it.
			extraOptionAdapter = new ExtraOptionDetailsAdapter(getApplicationContext(), extraOption, cityId, this);
			binding.rvExtras.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
			binding.rvExtras.setItemAnimator(new DefaultItemAnimator());
			binding.rvExtras.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
			binding.rvExtras.setAdapter(extraOptionAdapter);

			setLocalizeData();

			binding.btnClose.setOnClickListener(v -> {
				finish();
			});
			binding.btnBack.setOnClickListener(v -> finish());
		} else {
			finish();
		}


	}

	/**
	 * Required by ExtraItemClickListenerCallBacks; clicks on child rows need no handling here.
	 */
	@Override
	public void onExtraOptionClicked(ExtraOption extraOption, int position) {

	}

	void setLocalizeData() {
		binding.btnConfirm.setText(Localizer.getLocalizerString("k_34_s6_save"));
		binding.tvCoPassDetails.setText(Localizer.getLocalizerString("k_20_s40_co_pass_dtls"));
		binding.tvCoPassConfirmMsg.setText(Localizer.getLocalizerString("k_21_s40_co_pass_cnfrm_msg"));
		binding.tilCoPassFirstName.setHint(Localizer.getLocalizerString("k_22_s40_co_pass_name"));
		binding.tilCoPassMobile.setHint(Localizer.getLocalizerString("k_22_s40_co_pass_phone"));
	}

	/**
	 * Returns the index of the first entry that matches selectedRange, ignoring case, and 0
	 * otherwise, so an empty array, no match and a match on the first entry all give 0. Example:
	 * {"0-2","3-5"} with "3-5" gives 1.
	 */
	private int getSelectedAgeIndex(String[] ageRangeArray, String selectedRange) {

		if (ageRangeArray.length > 0) {
			for (int i = 0; i < ageRangeArray.length; i++) {
				if (ageRangeArray[i].equalsIgnoreCase(selectedRange)) {
					return i;
				}
			}
		}
		return 0;
	}
}
