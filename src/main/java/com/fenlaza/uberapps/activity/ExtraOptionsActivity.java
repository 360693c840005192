/*
 * Lists extra-option groups from the intent through ExtraOptionAdapter and collects the user's
 * choices. Tapping a group opens ExtraOptionDetailsActivity with the city id, that group and any
 * stored co-passenger JSON. The returned child selections are merged into the matching group here,
 * and the returned coPassInfo is stored. Confirm sends the selected options and coPassInfo back
 * with RESULT_OK. With exactly one group, the details screen opens at once and its result confirms
 * automatically, so the list itself is never used.
 */
package com.fenlaza.uberapps.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlaza.uberapps.adaptor.ExtraOptionAdapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.ActivityExtraOptionsBinding;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;
import com.fenlaza.uberapps.utils.ExtraItemClickListenerCallBacks;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.ArrayList;

public class ExtraOptionsActivity extends AppCompatActivity implements ExtraItemClickListenerCallBacks {

	private static final String TAG = "ExtraOptionsFragment";
	private CustomProgressDialog customProgressDialog;
	private Controller controller;

	private ActivityExtraOptionsBinding binding;

	/**
	 * Request code that onActivityResult matches to tell details results apart.
	 */
	int EXTRA_OPTION_DETAILS_CODE = 102;

	private ArrayList<ExtraOption> extraOptions = new ArrayList<>();
	private ExtraOptionAdapter extraOptionAdapter;
	String coPassInfo = null;

	private String cityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityExtraOptionsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		controller = Controller.getInstance();
		customProgressDialog = new CustomProgressDialog(this);

		if (getIntent().hasExtra("cityId")) {
			cityId = getIntent().getStringExtra("cityId");
		}
		if (getIntent().hasExtra("extraOptions")) {
			// Unchecked cast: the extra must be an ArrayList of ExtraOption; if it is null, the
			// check below finishes the activity.
			extraOptions = (ArrayList<ExtraOption>) getIntent().getSerializableExtra("extraOptions");
		}
		if (getIntent().hasExtra("coPassInfo")) {
			coPassInfo = getIntent().getStringExtra("coPassInfo");
		}

		if (cityId != null && extraOptions != null) {
			binding.btnConfirm.setOnClickListener(v -> extraOptionConfirm());

			extraOptionAdapter = new ExtraOptionAdapter(getApplicationContext(), extraOptions, this);
			binding.rvExtras.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
			binding.rvExtras.setItemAnimator(new DefaultItemAnimator());
			binding.rvExtras.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
			binding.rvExtras.setAdapter(extraOptionAdapter);

			setLocalizeData();

			binding.btnClose.setOnClickListener(v -> {
				finish();
			});

			// Single-group shortcut: opens the details screen for the only group straight away.
			if (extraOptionAdapter.getItemCount() == 1) {
				onExtraOptionClicked(extraOptionAdapter.getExtraOptions().get(0), 0);
			}
		} else {
			finish();
		}


	}

	private void extraOptionConfirm() {
		Intent intent = new Intent();
		// The selection is taken from the adapter's current state, which the merge in
		// onActivityResult keeps up to date.
		intent.putExtra("selectedExtOptions", extraOptionAdapter.getSelectedExtOptions());
		intent.putExtra("coPassInfo", coPassInfo);

		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onExtraOptionClicked(ExtraOption extraOption, int position) {
		Intent intent = new Intent(this, ExtraOptionDetailsActivity.class);
		intent.putExtra("cityId", cityId);
		if (extraOption != null) {
			intent.putExtra("extraOption", extraOption);
		}
		// Forwarded only when present, so the details screen's consent box starts unchecked
		// otherwise.
		if (coPassInfo != null) {
			intent.putExtra("coPassInfo", coPassInfo);
		}
		startActivityForResult(intent, EXTRA_OPTION_DETAILS_CODE);
	}

	void setLocalizeData() {
		binding.tvTitle.setText(Localizer.getLocalizerString("k_23_s40_cstmiz_my_ride"));
		binding.btnConfirm.setText(Localizer.getLocalizerString("k_24_s40_add_to_ride"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only details results for request code 102 that carry RESULT_OK and data are handled; a
		// cancelled details screen leaves everything unchanged.
		if (requestCode == EXTRA_OPTION_DETAILS_CODE && resultCode == RESULT_OK & data != null) {

			// ExtraOptionDetailsActivity always puts this key, even with a null value, so the
			// stored info can be cleared here.
			if (data.hasExtra("coPassInfo")) {
				coPassInfo = data.getStringExtra("coPassInfo");
			}

			if (data.hasExtra("extraOption")) {
				ExtraOption toUpdateExtraOption = (ExtraOption) data.getSerializableExtra("extraOption");
				setResultFromExtraOptionDetails(toUpdateExtraOption);
				extraOptionAdapter.notifyDataSetChanged();
				// When only one group exists, the details result confirms immediately, which
				// closes this screen without user input.
				if (extraOptionAdapter.getItemCount() == 1) {
					extraOptionConfirm();
				}
			}
		}
	}

	/**
	 * For each child of the matching local group, copies the selected flag from the returned child
	 * with the same id, ignoring case; returned children without a local match are ignored.
	 * Example: local ids "a" and "b" and a returned "A" marked selected set "a" to selected and
	 * leave "b" as it was. The local group must have a non-null child list.
	 */
	public void setResultFromExtraOptionDetails(ExtraOption extraOptionNew) {
		if (extraOptionNew != null && extraOptionNew.getExtraOptions() != null) {
			ExtraOption extraOptionMain = getExtraOption(extraOptionNew.getExtraOptionId());
			if (extraOptionMain != null) {
				for (ExtraOption childExtraAdd : extraOptionMain.getExtraOptions()) {
					for (ExtraOption childExtraOption : extraOptionNew.getExtraOptions()) {
						if (childExtraAdd.getExtraOptionId().equalsIgnoreCase(childExtraOption.getExtraOptionId())) {
							childExtraAdd.setSelected(childExtraOption.isSelected());
						}
					}
				}
			}
		}
	}

	/**
	 * Linear search over the adapter's groups; returns the first id match ignoring case, or null.
	 * extraOptionId must be non-null.
	 */
	public ExtraOption getExtraOption(String extraOptionId) {
		for (ExtraOption extraOptionChild : extraOptionAdapter.getExtraOptions()) {
			if (extraOptionId.equalsIgnoreCase(extraOptionChild.getExtraOptionId())) {
				return extraOptionChild;
			}
		}
		return null;
	}
}
