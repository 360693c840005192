/*
 * Binds the activity_emergency_contacts layout by locating each required view under a
 * ConstraintLayout root and keeping it in a final field. Besides buttons, images and
 * MaterialTextViews, the bound views include a RecyclerView and a LinearLayout. Either inflate
 * overload builds the view tree and hands it to bind. bind checks every required ID in a fixed
 * order, then either returns a binding through the private constructor or throws a
 * NullPointerException naming the first ID it could not find. An instance never changes after
 * construction, and getRoot returns the root that bind received.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * A view binding for the activity_emergency_contacts.xml layout file.
 */
public final class ActivityEmergencyContactsBinding implements ViewBinding {

    /**
     * Private root reference; every public field below points to a descendant of this view that
     * bind found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnInfoAddContacts;

    @NonNull
    public final Button btnUpdateEmergencyContacts;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final ImageView ivAddEmergencyContact;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivInfoImage;

    /**
     * This LinearLayout and the ConstraintLayout fields below are containers bound alongside leaf
     * views; the binding holds references to them but does nothing with their children.
     */
    @NonNull
    public final LinearLayout layoutContacts;

    @NonNull
    public final ConstraintLayout layoutEmergencyContacts;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final ConstraintLayout layoutInfo;

    /**
     * Bound as a plain reference only; no adapter or layout manager is set here, so that setup
     * falls to the code using this binding.
     */
    @NonNull
    public final RecyclerView rvEmergencyContacts;

    @NonNull
    public final MaterialTextView tvEmergencyContactDetails;

    @NonNull
    public final MaterialTextView tvInfoAddContacts;

    @NonNull
    public final MaterialTextView tvInfoAddContacts1;

    @NonNull
    public final MaterialTextView tvNoData;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Only assigns fields. Non-nullness is guaranteed by bind, its sole caller, since the
     * constructor is private.
     */
    private ActivityEmergencyContactsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnInfoAddContacts, @NonNull Button btnUpdateEmergencyContacts,
            @NonNull Guideline guideline3, @NonNull ImageView ivAddEmergencyContact,
            @NonNull ImageView ivBack, @NonNull ImageView ivInfoImage,
            @NonNull LinearLayout layoutContacts, @NonNull ConstraintLayout layoutEmergencyContacts,
            @NonNull RelativeLayout layoutHeader, @NonNull ConstraintLayout layoutInfo,
            @NonNull RecyclerView rvEmergencyContacts,
            @NonNull MaterialTextView tvEmergencyContactDetails,
            @NonNull MaterialTextView tvInfoAddContacts,
            @NonNull MaterialTextView tvInfoAddContacts1, @NonNull MaterialTextView tvNoData,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.btnInfoAddContacts = btnInfoAddContacts;
        this.btnUpdateEmergencyContacts = btnUpdateEmergencyContacts;
        this.guideline3 = guideline3;
        this.ivAddEmergencyContact = ivAddEmergencyContact;
        this.ivBack = ivBack;
        this.ivInfoImage = ivInfoImage;
        this.layoutContacts = layoutContacts;
        this.layoutEmergencyContacts = layoutEmergencyContacts;
        this.layoutHeader = layoutHeader;
        this.layoutInfo = layoutInfo;
        this.rvEmergencyContacts = rvEmergencyContacts;
        this.tvEmergencyContactDetails = tvEmergencyContactDetails;
        this.tvInfoAddContacts = tvInfoAddContacts;
        this.tvInfoAddContacts1 = tvInfoAddContacts1;
        this.tvNoData = tvNoData;
        this.tvTitle = tvTitle;
    }

    /**
     * Satisfies ViewBinding by returning the stored root, the same view that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root gets no parent-derived
        // layout params and stays detached until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout root itself; the
        // parent still lets LayoutInflater build matching layout params for it.
        View root = inflater.inflate(R.layout.activity_emergency_contacts, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmergencyContactsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a break occurs it still holds the ID that was not found.
        int id;
        // Every lookup failure breaks out of this labeled block to the shared error path below,
        // and only a full pass reaches the return. The first missing view in this order is the
        // only one reported.
        missingId: {
            id = R.id.btnInfoAddContacts;
            // The local is marked @Nullable because findChildViewById may return null; the
            // following check ensures only non-null views reach the @NonNull constructor
            // parameters. Because the return type is generic, a view of another class with this ID
            // causes ClassCastException here.
            @Nullable
            Button btnInfoAddContacts =
                    ViewBindings.findChildViewById(rootView, id);
            if (btnInfoAddContacts == null) {
                break missingId;
            }

            id = R.id.btnUpdateEmergencyContacts;
            @Nullable
            Button btnUpdateEmergencyContacts =
                    ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateEmergencyContacts == null) {
                break missingId;
            }

            id = R.id.guideline3;
            @Nullable
            Guideline guideline3 =
                    ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.ivAddEmergencyContact;
            @Nullable
            ImageView ivAddEmergencyContact =
                    ViewBindings.findChildViewById(rootView, id);
            if (ivAddEmergencyContact == null) {
                break missingId;
            }

            id = R.id.ivBack;
            @Nullable
            ImageView ivBack =
                    ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivInfoImage;
            @Nullable
            ImageView ivInfoImage =
                    ViewBindings.findChildViewById(rootView, id);
            if (ivInfoImage == null) {
                break missingId;
            }

            id = R.id.layoutContacts;
            @Nullable
            LinearLayout layoutContacts =
                    ViewBindings.findChildViewById(rootView, id);
            if (layoutContacts == null) {
                break missingId;
            }

            id = R.id.layoutEmergencyContacts;
            @Nullable
            ConstraintLayout layoutEmergencyContacts =
                    ViewBindings.findChildViewById(rootView, id);
            if (layoutEmergencyContacts == null) {
                break missingId;
            }

            id = R.id.layoutHeader;
            @Nullable
            RelativeLayout layoutHeader =
                    ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layoutInfo;
            @Nullable
            ConstraintLayout layoutInfo =
                    ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.rvEmergencyContacts;
            @Nullable
            RecyclerView rvEmergencyContacts =
                    ViewBindings.findChildViewById(rootView, id);
            if (rvEmergencyContacts == null) {
                break missingId;
            }

            id = R.id.tvEmergencyContactDetails;
            @Nullable
            MaterialTextView tvEmergencyContactDetails =
                    ViewBindings.findChildViewById(rootView, id);
            if (tvEmergencyContactDetails == null) {
                break missingId;
            }

            id = R.id.tvInfoAddContacts;
            @Nullable
            MaterialTextView tvInfoAddContacts =
                    ViewBindings.findChildViewById(rootView, id);
            if (tvInfoAddContacts == null) {
                break missingId;
            }

            id = R.id.tvInfoAddContacts1;
            @Nullable
            MaterialTextView tvInfoAddContacts1 =
                    ViewBindings.findChildViewById(rootView, id);
            if (tvInfoAddContacts1 == null) {
                break missingId;
            }

            id = R.id.tvNoData;
            @Nullable
            MaterialTextView tvNoData =
                    ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            @Nullable
            MaterialTextView tvTitle =
                    ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires the root passed to bind to be a ConstraintLayout; otherwise this cast
            // throws ClassCastException even though every child was found.
            return new ActivityEmergencyContactsBinding((ConstraintLayout) rootView, btnInfoAddContacts,
                    btnUpdateEmergencyContacts, guideline3, ivAddEmergencyContact, ivBack, ivInfoImage,
                    layoutContacts, layoutEmergencyContacts, layoutHeader, layoutInfo, rvEmergencyContacts,
                    tvEmergencyContactDetails, tvInfoAddContacts, tvInfoAddContacts1, tvNoData, tvTitle);
        }
        // Example: with every view present except tvNoData, the block breaks with id equal to
        // R.id.tvNoData. getResourceName turns that into a name of the form package:id/tvNoData,
        // and the thrown message is the fixed prefix followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
