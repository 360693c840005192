/*
 * Binds a referral list row, a ConstraintLayout holding five MaterialTextViews, to typed final
 * fields. The inflate overloads create the row and pass its root to bind. bind looks the text
 * views up one by one in a fixed order, throws a NullPointerException naming the first id it
 * cannot find, and otherwise returns the binding. bind can also be applied to a row inflated
 * elsewhere, provided its root and children match.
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

public final class ReferralListItemLtsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView tvDate;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final MaterialTextView tvStatus;

    /**
     * Bound to the tvStatusText id, which is a different view from tvStatus.
     */
    @NonNull
    public final MaterialTextView tvStatusText;

    @NonNull
    public final MaterialTextView tvType;

    private ReferralListItemLtsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvName,
            @NonNull MaterialTextView tvStatus, @NonNull MaterialTextView tvStatusText,
            @NonNull MaterialTextView tvType) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvStatusText = tvStatusText;
        this.tvType = tvType;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReferralListItemLtsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReferralListItemLtsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so that the inflater returns the row root itself for bind.
        // attachToParent true with a null parent fails at that call.
        View root = inflater.inflate(R.layout.referral_list_item_lts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReferralListItemLtsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // The lookups run tvDate, tvName, tvStatus, tvStatusText, tvType. Each miss breaks to the
        // throw with id unchanged. For example, if the first three are found and tvStatusText is
        // not, the message names tvStatusText and tvType is never checked.
        missingId: {
            id = R.id.tvDate;
            MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvName;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvStatusText;
            MaterialTextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusText == null) {
                break missingId;
            }

            id = R.id.tvType;
            MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The row root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ReferralListItemLtsBinding((ConstraintLayout) rootView, tvDate, tvName,
                    tvStatus, tvStatusText, tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break from the block above; getResourceName turns the stored id
        // into the name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
