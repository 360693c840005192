/*
 * Binds the paid layout, a RelativeLayout holding a MaterialTextView title and a Button, to typed
 * fields. Inflating hands the new root to bind. bind looks up the title first and the button
 * second, throws on the first one missing, and otherwise returns a binding whose final fields
 * expose both views.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class PaidLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialTextView tvDialogTitle;

    @NonNull
    public final Button yesBtn;

    private PaidLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialTextView tvDialogTitle, @NonNull Button yesBtn) {
        this.rootView = rootView;
        this.tvDialogTitle = tvDialogTitle;
        this.yesBtn = yesBtn;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaidLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaidLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that bind receives the layout root itself. If
        // attachToParent is set, the root is added to parent afterwards, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.paid_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaidLayoutBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // A missing view breaks out to the throw below. Because the title is checked first, a
        // layout lacking both views reports tv_dialog_title.
        missingId: {
            id = R.id.tv_dialog_title;
            MaterialTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.yes_btn;
            Button yesBtn = ViewBindings.findChildViewById(rootView, id);
            if (yesBtn == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new PaidLayoutBinding((RelativeLayout) rootView, tvDialogTitle, yesBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
