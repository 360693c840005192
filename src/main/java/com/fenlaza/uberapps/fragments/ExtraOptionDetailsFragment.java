/*
 * A bottom sheet that lists the sub-options of one extra option and collects a co-passenger's name
 * and phone. onCreate reads the option, city id and any saved co-passenger JSON from the
 * arguments, and records each sub-option's selected flag in previousState. onViewCreated fills the
 * views and wires three buttons. Confirm checks the co-passenger fields when any item is selected
 * and passes the option and a JSON string, or null, to the callbacks. Close and back restore the
 * recorded flags before reporting. onShow keeps the sheet fully expanded and not draggable.
 */
package com.fenlaza.uberapps.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.adaptor.ExtraOptionDetailsAdapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.ExtraOptionDetailsLayoutBinding;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;
import com.fenlaza.uberapps.utils.ExtraOptionsSelectionCallbacks;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ExtraOptionDetailsFragment extends BottomSheetDialogFragment implements DialogInterface.OnShowListener {

    private static final String TAG = ExtraOptionDetailsFragment.class.getSimpleName();
    private ExtraOptionsSelectionCallbacks extraOptionsSelectionCallbacks;
    private Controller controller;
    private CustomProgressDialog customProgressDialog;
    private ExtraOptionDetailsAdapter extraOptionAdapter;

    private ExtraOption extraOption;
    /**
     * Maps each sub-option id to its selected flag at creation time, so close and back can undo
     * changes made while the sheet was open. If two sub-options share an id, the later flag wins.
     */
    private Map<String, Boolean> previousState = new HashMap<>();

    private String cityId;

    private ExtraOptionDetailsLayoutBinding binding;
    /**
     * JSON holding co_pass_name and co_pass_phone from an earlier confirm, or null when there is
     * none.
     */
    private String coPassInfo = null;


    /**
     * The callbacks are held only in this field and are not kept in the arguments. A fragment the
     * system re-creates through the no-argument constructor gets no callbacks unless
     * setExtraOptionsSelectionCallbacks is called.
     */
    public ExtraOptionDetailsFragment() {
    }

    public ExtraOptionDetailsFragment(ExtraOptionsSelectionCallbacks extraOptionsSelectionCallbacks) {
        this.extraOptionsSelectionCallbacks = extraOptionsSelectionCallbacks;
    }


    /**
     * The option, city id and co-passenger JSON go into the arguments. The callbacks are passed
     * only through the constructor.
     */
    public static ExtraOptionDetailsFragment newInstance(ExtraOption extraOption, String cityId, String coPassInfo, ExtraOptionsSelectionCallbacks extraOptionsSelectionCallbacks) {
        ExtraOptionDetailsFragment fragment = new ExtraOptionDetailsFragment(extraOptionsSelectionCallbacks);
        Bundle args = new Bundle();
        args.putSerializable("extraOption", extraOption);
        args.putString("cityId", cityId);
        args.putString("coPassInfo", coPassInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public void setExtraOptionsSelectionCallbacks(ExtraOptionsSelectionCallbacks extraOptionsSelectionCallbacks) {
        this.extraOptionsSelectionCallbacks = extraOptionsSelectionCallbacks;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
        customProgressDialog = new CustomProgressDialog(getContext());
        if (getArguments() != null) {
            if (getArguments().containsKey("extraOption")) {
                extraOption = (ExtraOption) getArguments().getSerializable("extraOption");
                // The snapshot is taken once, here, before the list is shown, so it holds the
                // flags as they were when the sheet opened.
                if (extraOption != null && extraOption.getExtraOptions() != null) {
                    for (ExtraOption option : extraOption.getExtraOptions()) {
                        previousState.put(option.getExtraOptionId(), option.isSelected());
                    }
                }
            }
            if (getArguments().containsKey("cityId")) {
                cityId = getArguments().getString("cityId");
            }
            if (getArguments().containsKey("coPassInfo")) {
                coPassInfo = getArguments().getString("coPassInfo");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ExtraOptionDetailsLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registers this fragment as the show listener, so onShow runs and can expand the sheet.
        if (getDialog() != null) {
            getDialog().setOnShowListener(this);
        }
        // Requires that onCreate found extraOption in the arguments.
        binding.tvTitle.setText(extraOption.getType());
        // Returning true consumes touches on the sheet's own background, so they go no further.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        try {
            // The checkbox is ticked only when saved co-passenger info exists. If the JSON cannot
            // be parsed or a key is missing, the error is logged and the fields keep their text.
            binding.cbCoPassConfirm.setChecked(coPassInfo != null);
            if (coPassInfo != null) {
                JSONObject jsonObject = new JSONObject(coPassInfo);
                binding.tilCoPassengerName.getEditText().setText(jsonObject.getString("co_pass_name"));
                binding.tilCoPassengerMobile.getEditText().setText(jsonObject.getString("co_pass_phone"));
            }
        } catch (Exception e) {
            Log.e(TAG, "onClick: " + e.getMessage(), e);
        }
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null when no item is selected, so the callbacks then get null co-passenger
                // info.
                String result = null;
                // The checkbox and both fields are required only when at least one item is
                // selected.
                if (extraOptionAdapter.getSelectedItems().size() > 0) {
                    if (!binding.cbCoPassConfirm.isChecked()) {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_25_s40_co_pass_cnfrm_valid"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both conditions hold exactly when the text is empty. Text made only of
                    // spaces passes, because nothing is trimmed.
                    if (binding.tilCoPassengerName.getEditText().getText().toString().isEmpty() &&
                            binding.tilCoPassengerName.getEditText().getText().toString().equalsIgnoreCase("")) {
                        binding.tilCoPassengerName.getEditText().requestFocus();
                        binding.tilCoPassengerName.getEditText().setError(Localizer.getLocalizerString("k_90_s4_plz_entr_name"));
                        return;
                    }

                    if (binding.tilCoPassengerMobile.getEditText().getText().toString().isEmpty() &&
                            binding.tilCoPassengerMobile.getEditText().getText().toString().equalsIgnoreCase("")) {
                        binding.tilCoPassengerMobile.getEditText().requestFocus();
                        // Here the error is set on the input layout itself, while the name error
                        // above is set on its edit text.
                        binding.tilCoPassengerMobile.setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
                        return;
                    }

                    try {
                        // For example, a name "A" and a phone "123" give
                        // {"co_pass_name":"A","co_pass_phone":"123"}.
                        final JSONObject jsonObject = new JSONObject();
                        jsonObject.put("co_pass_name", binding.tilCoPassengerName.getEditText().getText().toString());
                        jsonObject.put("co_pass_phone", binding.tilCoPassengerMobile.getEditText().getText().toString());
                        result = jsonObject.toString();
                    } catch (Exception e) {
                        Log.e(TAG, "onClick: " + e.getMessage(), e);
                        // If the JSON cannot be built, the click ends without notifying the
                        // callbacks.
                        return;
                    }
                }
                // Confirm does not dismiss the sheet. That is left to the callback.
                if (extraOptionsSelectionCallbacks != null) {
                    extraOptionsSelectionCallbacks.setSelectedExtraOptionDetailsAndConfirm(ExtraOptionDetailsFragment.this, extraOption, result);
                }
            }
        });
        // The adapter gets the same extraOption object that close and back later restore from
        // previousState.
        extraOptionAdapter = new ExtraOptionDetailsAdapter(getContext(), extraOption, cityId, null);
        binding.rvExtras.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvExtras.setItemAnimator(new DefaultItemAnimator());
        binding.rvExtras.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        binding.rvExtras.setAdapter(extraOptionAdapter);

        setLocalizeData();

        // Close dismisses first, then puts back the flag of each sub-option that has an entry in
        // previousState. Sub-options without an entry keep their current flag. Nothing is restored
        // when no callbacks are set.
        binding.btnClose.setOnClickListener(v -> {
            dismiss();
            if (extraOptionsSelectionCallbacks != null) {
                if (extraOption != null && extraOption.getExtraOptions() != null) {
                    for (ExtraOption option : extraOption.getExtraOptions()) {
                        if (previousState.containsKey(option.getExtraOptionId())) {
                            option.setSelected(previousState.get(option.getExtraOptionId()));
                        }
                    }
                }
                extraOptionsSelectionCallbacks.onExtraOptionDetailsClosePressed(ExtraOptionDetailsFragment.this, extraOption);
            }
        });
        // Same restore as close, but it reports through the back callback instead.
        binding.ivBack.setOnClickListener(v -> {
            dismiss();
            if (extraOptionsSelectionCallbacks != null) {
                if (extraOption != null && extraOption.getExtraOptions() != null) {
                    for (ExtraOption option : extraOption.getExtraOptions()) {
                        if (previousState.containsKey(option.getExtraOptionId())) {
                            option.setSelected(previousState.get(option.getExtraOptionId()));
                        }
                    }
                }
                extraOptionsSelectionCallbacks.onExtraOptionDetailsBackPressed(ExtraOptionDetailsFragment.this, extraOption);
            }
        });

    }

    void setLocalizeData() {
        binding.btnConfirm.setText(Localizer.getLocalizerString("k_34_s6_save"));
        binding.tvCoPassDetails.setText(Localizer.getLocalizerString("k_20_s40_co_pass_dtls"));
        binding.tvCoPassConfirmMsg.setText(Localizer.getLocalizerString("k_21_s40_co_pass_cnfrm_msg"));
        binding.tilCoPassengerName.setHint(Localizer.getLocalizerString("k_22_s40_co_pass_name"));
        binding.tilCoPassengerMobile.setHint(Localizer.getLocalizerString("k_22_s40_co_pass_phone"));
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Looks up the sheet container by the Material library's design_bottom_sheet id, opens it
        // fully and turns off dragging.
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        if (dialog != null) {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setDraggable(false);
                    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // Any move to dragging or collapsed is pushed straight back to
                            // expanded, so the sheet stays at full height.
                            if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        }
                    });
                }
            }
        }
    }
}
