/*
 * Gives typed access to the views of the fragment_profile layout. Its root is a NestedScrollView
 * that holds a MaterialCheckBox, a LinearLayout, two Guidelines, two ImageViews, a Button, five
 * TextInputLayouts and three MaterialTextViews. Callers get an instance from inflate, which builds
 * the view tree and hands it to bind, or from bind directly on a tree inflated elsewhere. bind
 * looks up all fifteen child ids in a fixed order and calls the private constructor only after
 * every lookup has returned a view, so no field of a returned instance is null. The root passed to
 * bind must itself be a NestedScrollView, because bind casts it to that type.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * All fields are final and set once, so an instance stays tied to the single view tree it was
 * bound from; a new tree needs a new call to bind.
 */
public final class FragmentProfileBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final MaterialCheckBox cbTermsConditions;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final Button ivForward;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final LinearLayout layoutTermsConditions;
    @NonNull
    public final TextInputLayout tilCity;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputLayout tilFirstName;
    @NonNull
    public final TextInputLayout tilLastName;
    @NonNull
    public final TextInputLayout tilRefId;
    @NonNull
    public final MaterialTextView tvPageHeader;
    @NonNull
    public final MaterialTextView tvPageSubHeader;
    @NonNull
    public final MaterialTextView tvTermsConditions;

    /**
     * Private, so bind is the only way in and every argument has already passed a null check.
     * Argument order must match the call in bind, and several parameters share a type, so swapping
     * two of them would still compile.
     */
    private FragmentProfileBinding(@NonNull NestedScrollView rootView,
                                   @NonNull MaterialCheckBox cbTermsConditions, @NonNull Guideline guidelineLeft,
                                   @NonNull Guideline guidelineRight, @NonNull ImageView ivBack,
                                   @NonNull Button ivForward, @NonNull ImageView ivLogo,
                                   @NonNull LinearLayout layoutTermsConditions, @NonNull TextInputLayout tilCity,
                                   @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName,
                                   @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilRefId,
                                   @NonNull MaterialTextView tvPageHeader,
                                   @NonNull MaterialTextView tvPageSubHeader,
                                   @NonNull MaterialTextView tvTermsConditions) {
        this.rootView = rootView;
        this.cbTermsConditions = cbTermsConditions;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.ivBack = ivBack;
        this.ivForward = ivForward;
        this.ivLogo = ivLogo;
        this.layoutTermsConditions = layoutTermsConditions;
        this.tilCity = tilCity;
        this.tilEmail = tilEmail;
        this.tilFirstName = tilFirstName;
        this.tilLastName = tilLastName;
        this.tilRefId = tilRefId;
        this.tvPageHeader = tvPageHeader;
        this.tvPageSubHeader = tvPageSubHeader;
        this.tvTermsConditions = tvTermsConditions;
    }

    /**
     * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scrolling
     * methods on the root without a cast.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached, so the
     * caller must place getRoot() in a hierarchy itself.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that its layout params apply to the root. Attaching is done
        // separately below because inflate with attach set to true returns the parent instead of
        // the layout root, and bind must search from and cast the layout root.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        missingId:
        {
            // Lookups run in field order, so when several views are absent the error names the
            // first one in this sequence. For example, if tilEmail is missing, the eight earlier
            // lookups succeed, id holds R.id.tilEmail at the break, and the six later ids are
            // never searched.
            id = R.id.cbTermsConditions;
            MaterialCheckBox cbTermsConditions = ViewBindings.findChildViewById(rootView, id);
            if (cbTermsConditions == null) {
                break missingId;
            }

            id = R.id.guidelineLeft;
            Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guidelineRight;
            Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivForward;
            // The declared type here is Button. If the layout element with this id is not a
            // Button, assigning the generic lookup result throws ClassCastException instead of
            // breaking out with the missing-id message.
            Button ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.layoutTermsConditions;
            LinearLayout layoutTermsConditions = ViewBindings.findChildViewById(rootView, id);
            if (layoutTermsConditions == null) {
                break missingId;
            }

            id = R.id.tilCity;
            TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
            if (tilCity == null) {
                break missingId;
            }

            id = R.id.tilEmail;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }

            id = R.id.tilFirstName;
            TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tilFirstName == null) {
                break missingId;
            }

            id = R.id.tilLastName;
            TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
            if (tilLastName == null) {
                break missingId;
            }

            id = R.id.tilRefId;
            TextInputLayout tilRefId = ViewBindings.findChildViewById(rootView, id);
            if (tilRefId == null) {
                break missingId;
            }

            id = R.id.tvPageHeader;
            MaterialTextView tvPageHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvPageHeader == null) {
                break missingId;
            }

            id = R.id.tvPageSubHeader;
            MaterialTextView tvPageSubHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvPageSubHeader == null) {
                break missingId;
            }

            id = R.id.tvTermsConditions;
            MaterialTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsConditions == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a NestedScrollView, even when all
            // fifteen children were found.
            return new FragmentProfileBinding((NestedScrollView) rootView, cbTermsConditions,
                    guidelineLeft, guidelineRight, ivBack, ivForward, ivLogo, layoutTermsConditions,
                    tilCity, tilEmail, tilFirstName, tilLastName, tilRefId, tvPageHeader,
                    tvPageSubHeader, tvTermsConditions);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name, so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as an unchecked NullPointerException, so callers that want to recover
        // must catch that type explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
