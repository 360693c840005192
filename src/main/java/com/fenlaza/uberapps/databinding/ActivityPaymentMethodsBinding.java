/*
 * Gives typed access to three child views of the activity_payment_methods layout, whose root must
 * be a LinearLayout. inflate builds the layout and delegates to bind. bind finds
 * contentPaymentLayout, ivBack and tvTitle by ID in that order and passes them, with the root, to
 * the private constructor. The first view that is absent ends bind with a NullPointerException
 * naming its ID.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ActivityPaymentMethodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout contentPaymentLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * The constructor is private, so every instance comes from bind with all three views resolved.
     */
    private ActivityPaymentMethodsBinding(@NonNull LinearLayout rootView,
                                          @NonNull ConstraintLayout contentPaymentLayout, @NonNull ImageView ivBack,
                                          @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.contentPaymentLayout = contentPaymentLayout;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing false makes inflate return the layout's root. Attaching to parent, when
        // requested, happens on the next lines, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_payment_methods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentMethodsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.contentPaymentLayout;
            // The found view is cast on assignment, so a view with this ID that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view error.
            ConstraintLayout contentPaymentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentPaymentLayout == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a LinearLayout is only detected
            // after all three children have been found.
            return new ActivityPaymentMethodsBinding((LinearLayout) rootView, contentPaymentLayout, ivBack, tvTitle);
        }
        // Example: if ivBack is absent, id still holds R.id.ivBack from its assignment, and the
        // message ends in id/ivBack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
