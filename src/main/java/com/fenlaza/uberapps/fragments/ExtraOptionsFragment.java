/*
 * A bottom sheet that lists extra options for the user to choose from. onCreate takes the option
 * list from the arguments, and onViewCreated binds it to an ExtraOptionAdapter. The confirm button
 * passes the adapter's selected options to the callbacks, and the close button only reports that
 * it was pressed. Neither button dismisses the sheet here; that is left to the callbacks. onShow
 * keeps the sheet fully expanded and not draggable.
 */
package com.fenlaza.uberapps.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.adaptor.ExtraOptionAdapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.ExtraOptionsLayoutBinding;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;
import com.fenlaza.uberapps.utils.ExtraOptionsSelectionCallbacks;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.ArrayList;

public class ExtraOptionsFragment extends BottomSheetDialogFragment implements DialogInterface.OnShowListener {

    private static final String TAG = ExtraOptionsFragment.class.getSimpleName();
    private ExtraOptionsSelectionCallbacks extraOptionsSelectionCallbacks;
    private Controller controller;
    private CustomProgressDialog customProgressDialog;
    private ExtraOptionAdapter extraOptionAdapter;

    /**
     * Starts empty, so a fragment whose arguments lack the key still shows an empty list instead
     * of failing.
     */
    private ArrayList<ExtraOption> extraOptions = new ArrayList<>();
    private ExtraOptionsLayoutBinding binding;


    /**
     * The callbacks live only in this field and are not in the arguments. A fragment the system
     * re-creates has none, and its buttons then do nothing.
     */
    public ExtraOptionsFragment() {
    }

    public ExtraOptionsFragment(ExtraOptionsSelectionCallbacks extraOptionsSelectionCallbacks) {
        this.extraOptionsSelectionCallbacks = extraOptionsSelectionCallbacks;
    }


    /**
     * The list goes into the arguments under "extraOptions". The callbacks are set only through
     * the constructor.
     */
    public static ExtraOptionsFragment newInstance(ArrayList<ExtraOption> extraOption, ExtraOptionsSelectionCallbacks extraOptionsSelectionCallbacks) {
        ExtraOptionsFragment fragment = new ExtraOptionsFragment(extraOptionsSelectionCallbacks);
        Bundle args = new Bundle();
        args.putSerializable("extraOptions", extraOption);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
        customProgressDialog = new CustomProgressDialog(getContext());
        if (getArguments() != null) {
            if (getArguments().containsKey("extraOptions")) {
                // This is an unchecked cast. A stored value that is not an ArrayList throws
                // ClassCastException here.
                extraOptions = (ArrayList<ExtraOption>) getArguments().getSerializable("extraOptions");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ExtraOptionsLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Registers this fragment as the show listener, so onShow runs and can expand the
            // sheet.
            getDialog().setOnShowListener(this);
        }
        // Returning true consumes touches on the sheet's background, so they go no further.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callbacks set, confirm does nothing, and the sheet stays open.
                if (extraOptionsSelectionCallbacks != null) {
                    extraOptionsSelectionCallbacks.setSelectedExtraOptionsAndConfirm(ExtraOptionsFragment.this, extraOptionAdapter.getSelectedExtOptions());
                }
            }
        });
        binding.rvExtras.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvExtras.setItemAnimator(new DefaultItemAnimator());
        binding.rvExtras.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The adapter is built from the list read in onCreate, or from the empty default list.
        extraOptionAdapter = new ExtraOptionAdapter(getContext(), extraOptions, null);
        binding.rvExtras.setAdapter(extraOptionAdapter);

        setLocalizeData(view);

        // Unlike the details sheet, close neither dismisses the sheet nor restores earlier
        // selections. It only notifies the callbacks.
        binding.btnClose.setOnClickListener(v -> {
            if (extraOptionsSelectionCallbacks != null) {
                extraOptionsSelectionCallbacks.onExtraOptionsClosePressed(ExtraOptionsFragment.this);
            }
        });
    }

    void setLocalizeData(View view) {
        binding.tvTitle.setText(Localizer.getLocalizerString("k_23_s40_cstmiz_my_ride"));
        binding.btnConfirm.setText(Localizer.getLocalizerString("k_24_s40_add_to_ride"));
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
                            // Any move to dragging or collapsed is reset to expanded, so the sheet
                            // cannot be pulled down.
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
