/*
 * Exposes typed references to the eleven views of the activity_resetpassword layout under a
 * RelativeLayout root, among them a CountryCodePicker, an EditText and a Button. The inflate
 * overloads build the layout and delegate to bind. bind fetches each view by ID in a fixed order
 * and stops at the first absent one with a NullPointerException that names it. When all are found,
 * it passes them with the cast root to the private constructor, so every field of a returned
 * binding is non-null.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.hbb20.CountryCodePicker;

public final class ActivityResetpasswordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView card;

    /**
     * A picker widget from the com.hbb20 library. bind requires the view with the ID ccp to be of
     * this class.
     */
    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final MaterialTextView labelField;

    @NonNull
    public final LinearLayout layoutPhoneNumber;

    /**
     * Declared as Button, so bind's cast accepts any Button subclass placed under this ID in the
     * layout.
     */
    @NonNull
    public final Button rpBtResetPassword;

    @NonNull
    public final EditText signinPhone;

    @NonNull
    public final MaterialTextView textView15;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Typed as plain View, so the lookup for R.id.view can only fail by the view being absent,
     * never by its class.
     */
    @NonNull
    public final View view;

    /**
     * Assignment only. Private access keeps bind as the sole entry point, and that is what
     * guarantees the fields are non-null.
     */
    private ActivityResetpasswordBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
                                         @NonNull CountryCodePicker ccp, @NonNull RelativeLayout headerLayout,
                                         @NonNull ImageView ivBack, @NonNull MaterialTextView labelField,
                                         @NonNull LinearLayout layoutPhoneNumber, @NonNull Button rpBtResetPassword,
                                         @NonNull EditText signinPhone, @NonNull MaterialTextView textView15,
                                         @NonNull MaterialTextView tvTitle, @NonNull View view) {
        this.rootView = rootView;
        this.card = card;
        this.ccp = ccp;
        this.headerLayout = headerLayout;
        this.ivBack = ivBack;
        this.labelField = labelField;
        this.layoutPhoneNumber = layoutPhoneNumber;
        this.rpBtResetPassword = rpBtResetPassword;
        this.signinPhone = signinPhone;
        this.textView15 = textView15;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent. Since attachToParent is false, the null parent is never
        // dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResetpasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // inflate gets false, so it returns the layout's root itself. A given parent supplies
        // layout parameters, and attaching happens below only on request.
        View root = inflater.inflate(R.layout.activity_resetpassword, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResetpasswordBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.card;
            // findChildViewById is generic and the assignment casts its result. A view with the ID
            // card that is not a CardView therefore throws ClassCastException instead of the
            // missing-view exception.
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.ccp;
            CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
            if (ccp == null) {
                break missingId;
            }

            // Lookups follow this order, so when several views are absent, only the first is
            // reported; for example, header_layout is reported ahead of ivBack.
            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.labelField;
            MaterialTextView labelField = ViewBindings.findChildViewById(rootView, id);
            if (labelField == null) {
                break missingId;
            }

            id = R.id.layoutPhoneNumber;
            LinearLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhoneNumber == null) {
                break missingId;
            }

            id = R.id.rp_bt_reset_password;
            Button rpBtResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (rpBtResetPassword == null) {
                break missingId;
            }

            id = R.id.signin_phone;
            EditText signinPhone = ViewBindings.findChildViewById(rootView, id);
            if (signinPhone == null) {
                break missingId;
            }

            id = R.id.textView15;
            MaterialTextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root cast comes after all eleven lookups, so a root that is not a RelativeLayout
            // throws ClassCastException only once every child has been found.
            return new ActivityResetpasswordBinding((RelativeLayout) rootView, card, ccp, headerLayout, ivBack,
                    labelField, layoutPhoneNumber, rpBtResetPassword, signinPhone, textView15, tvTitle, view);
        }
        // Example: if signin_phone is absent and all earlier views are present, id holds
        // R.id.signin_phone when the block is left, and getResourceName gives a name ending in
        // id/signin_phone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
