/*
 * Binds the pickup details layout, a LinearLayout holding one TextInputLayout, to a typed field.
 * The inflate overloads build the tree and hand its root to bind. bind returns the binding, or
 * throws a NullPointerException naming tilDetails if that child is missing.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlaza.uberapps.R;

public final class PickupDetailsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout tilDetails;

    private PickupDetailsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputLayout tilDetails) {
        this.rootView = rootView;
        this.tilDetails = tilDetails;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickupDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is left unattached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickupDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the parent only contributes layout params and bind
        // always gets the layout root. When attachToParent is true, the addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.pickup_details_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickupDetailsLayoutBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.tilDetails;
            TextInputLayout tilDetails = ViewBindings.findChildViewById(rootView, id);
            if (tilDetails == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            return new PickupDetailsLayoutBinding((LinearLayout) rootView, tilDetails);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only when tilDetails is absent; the message carries its resource name, looked up
        // from the stored id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
