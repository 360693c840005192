/*
 * Gives typed access to the two child views of the fragment_referrals layout, an XListView and a
 * MaterialTextView, under a ConstraintLayout root. inflate builds the tree and hands it to bind.
 * bind finds lvReferrals, then tvNoResult, and builds the holder only if both exist; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.view.XListView;

public final class FragmentReferralsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final XListView lvReferrals;
    @NonNull
    public final MaterialTextView tvNoResult;

    private FragmentReferralsBinding(@NonNull ConstraintLayout rootView, @NonNull XListView lvReferrals,
                                     @NonNull MaterialTextView tvNoResult) {
        this.rootView = rootView;
        this.lvReferrals = lvReferrals;
        this.tvNoResult = tvNoResult;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately, so the layout root rather than the parent reaches bind;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_referrals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReferralsBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        missingId:
        {
            // If lvReferrals is absent, tvNoResult is never searched, so only one id is reported
            // even when both are missing.
            id = R.id.lvReferrals;
            XListView lvReferrals = ViewBindings.findChildViewById(rootView, id);
            if (lvReferrals == null) {
                break missingId;
            }

            id = R.id.tvNoResult;
            MaterialTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResult == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a ConstraintLayout, even if both
            // children were found.
            return new FragmentReferralsBinding((ConstraintLayout) rootView, lvReferrals, tvNoResult);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
