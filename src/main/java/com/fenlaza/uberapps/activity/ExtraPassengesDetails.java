/*
 * Shows the passenger, child and guardian details of a trip taken from a TripHistoryModel extra.
 * Every section starts hidden and is shown only when its JSON string, coPassInfo or the customer
 * details, holds the required keys. Malformed JSON is printed and leaves that section hidden. The
 * call icons open the dialer with the number shown, and the screen finishes when the trip has
 * neither JSON string.
 */
package com.fenlaza.uberapps.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlaza.uberapps.databinding.SomeoneElseDialogDetailsBinding;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.utils.Localizer;

import org.json.JSONObject;

public class ExtraPassengesDetails extends AppCompatActivity {


	private SomeoneElseDialogDetailsBinding binding;

	boolean showChildDetails;

	TripHistoryModel tTripModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = SomeoneElseDialogDetailsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// The "tripModel" extra must be present, because its getters are called below without a
		// null check.
		tTripModel = (TripHistoryModel) getIntent().getSerializableExtra("tripModel");
		showChildDetails = getIntent().getBooleanExtra("showChildDetails",false);

		binding.passengerTitle.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
		binding.childTitle.setText(Localizer.getLocalizerString("k_27_s40_chld_details"));
		binding.guardianTitle.setText(Localizer.getLocalizerString("k_27_s40_guard_dets"));
		binding.passengerNameTv.setText(Localizer.getLocalizerString("k_27_s40_guard_name"));
		binding.passengerMobileTv.setText(Localizer.getLocalizerString("k_27_s40_guard_phone"));

		// Everything starts hidden so that only sections whose data parses are revealed.
		binding.passengerLayout.setVisibility(View.GONE);
		binding.childLayout.setVisibility(View.GONE);
		binding.childView.setVisibility(View.GONE);
		binding.guardianLayout.setVisibility(View.GONE);
		binding.guardianView.setVisibility(View.GONE);

		String coPassInfo = tTripModel.getCoPassInfo();
		String customerDetails = tTripModel.getTripCustomerDetails();


		if (customerDetails != null || coPassInfo != null) {

			binding.childNameTv.setText(Localizer.getLocalizerString("k_27_s40_chld_nm"));
			binding.childAgeTv.setText(Localizer.getLocalizerString("k_27_s40_age_yrs"));
			binding.childAddTv.setText(Localizer.getLocalizerString("k_27_s40_adtnl_info"));
			binding.guardianNameTv.setText(Localizer.getLocalizerString("k_27_s40_guard_name"));
			binding.guardianMobileTv.setText(Localizer.getLocalizerString("k_27_s40_guard_phone"));

			if (coPassInfo != null) {
				// The child section needs showChildDetails plus both co_child_name and
				// co_child_age; the extra info is optional and shows "_ _" when it is absent.
				if (showChildDetails) {
					try {
						JSONObject jsonCoPassInfo = new JSONObject(coPassInfo);

						if (jsonCoPassInfo.has("co_child_name") && jsonCoPassInfo.has("co_child_age")) {

							binding.childName.setText(jsonCoPassInfo.getString("co_child_name"));
							binding.childAge.setText(jsonCoPassInfo.getString("co_child_age"));

							if (jsonCoPassInfo.has("co_child_add_info")) {
								binding.childAddInfo.setText(jsonCoPassInfo.getString("co_child_add_info"));
							} else {
								binding.childAddInfo.setText("_ _");
							}


							binding.childLayout.setVisibility(View.VISIBLE);

						} else {
							binding.childLayout.setVisibility(View.GONE);
							binding.childView.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					binding.childLayout.setVisibility(View.GONE);
					binding.childView.setVisibility(View.GONE);
				}

				// The guardian section uses the same showChildDetails flag; co_pass_phone is
				// optional.
				if (showChildDetails) {

					try {
						JSONObject jsonCoPassInfo = new JSONObject(coPassInfo);

						if (jsonCoPassInfo.has("co_pass_name") && jsonCoPassInfo.has("co_pass_name")) {


							if (jsonCoPassInfo.has("co_pass_name")) {
								binding.guardianName.setText(jsonCoPassInfo.getString("co_pass_name"));
							}

							if (jsonCoPassInfo.has("co_pass_phone")) {
								binding.guardianMobile.setText(jsonCoPassInfo.getString("co_pass_phone"));
							}

							binding.guardianLayout.setVisibility(View.VISIBLE);

							// The guardian divider appears only when customer details exist or a
							// child section is visible above it, so the child block must run
							// before this one.
							if ((customerDetails != null) || binding.childLayout.getVisibility() == View.VISIBLE) {
								binding.guardianView.setVisibility(View.VISIBLE);
							}

						} else {
							binding.guardianView.setVisibility(View.GONE);
							binding.guardianLayout.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					binding.guardianView.setVisibility(View.GONE);
					binding.guardianLayout.setVisibility(View.GONE);
				}


			}

			if (customerDetails != null) {
				try {
					JSONObject jsonCustomerInfo = new JSONObject(customerDetails);

					// The passenger section needs both p_name and p_phone; otherwise it stays
					// hidden.
					if (jsonCustomerInfo.has("p_name") && jsonCustomerInfo.has("p_phone")) {

						binding.passengerName.setText(jsonCustomerInfo.getString("p_name"));
						binding.passengerMobile.setText(jsonCustomerInfo.getString("p_phone"));

						binding.passengerLayout.setVisibility(View.VISIBLE);

					} else {
						binding.passengerLayout.setVisibility(View.GONE);
						binding.childView.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} else {
			finish();
			// Returning here skips attaching the listeners on a screen that is already finishing.
			return;
		}


		binding.closeButton.setOnClickListener(v -> finish());

		binding.passengerMobileCall.setOnClickListener(view -> {
			// The number is read back from the view, so nothing is dialled unless JSON data filled
			// it; it is trimmed and must be non-empty.
			if (!binding.passengerMobile.getText().toString().trim().isEmpty()) {
				callIntent(binding.passengerMobile.getText().toString().trim());
			}
		});

		binding.guardianMobileCall.setOnClickListener(view -> {
			if (!binding.guardianMobile.getText().toString().trim().isEmpty()) {
				callIntent(binding.guardianMobile.getText().toString().trim());
			}
		});
	}

	private void callIntent(String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
		// needed; resolveActivity avoids ActivityNotFoundException on devices without a dialer.
		Intent callIntent = new Intent(Intent.ACTION_DIAL);
		callIntent.setData(Uri.parse("tel:" + phone));
		if (callIntent.resolveActivity(getPackageManager()) != null)
			startActivity(callIntent);
	}
}
