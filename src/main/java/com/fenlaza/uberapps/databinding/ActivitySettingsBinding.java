/*
 * Gives typed access to fifteen views of the activity_settings layout, whose root is a
 * LinearLayout: two CountryCodePickers, four EditTexts, three ImageViews, three MaterialTextViews,
 * a RelativeLayout, a LinearLayout and a Button. inflate builds the layout and hands its root to
 * bind. bind looks up each view by ID in a set order and throws a NullPointerException naming the
 * first one it cannot find. On success, bind passes the views and the cast root to the private
 * constructor, so each field of a returned binding is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.hbb20.CountryCodePicker;

public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CountryCodePicker ccpMobile1;

    @NonNull
    public final CountryCodePicker ccpMobile2;

    @NonNull
    public final EditText etMobile1;

    @NonNull
    public final EditText etMobile2;

    @NonNull
    public final EditText etName1;

    @NonNull
    public final EditText etName2;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView imgContact1;

    @NonNull
    public final ImageView imgContact2;

    @NonNull
    public final ImageView ivBack;

    /**
     * Most fields come in pairs suffixed 1 and 2. This container has no matching 2 field, so code
     * working on the second set has no container view here.
     */
    @NonNull
    public final LinearLayout layoutContact1;

    @NonNull
    public final Button settgBtUpdateContact;

    @NonNull
    public final MaterialTextView tvContact1;

    @NonNull
    public final MaterialTextView tvContact2;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Takes the root and the fifteen views in field order. It validates nothing and relies on bind
     * to have resolved each one.
     */
    private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker ccpMobile1,
                                    @NonNull CountryCodePicker ccpMobile2, @NonNull EditText etMobile1,
                                    @NonNull EditText etMobile2, @NonNull EditText etName1,
                                    @NonNull EditText etName2, @NonNull RelativeLayout headerLayout,
                                    @NonNull ImageView imgContact1, @NonNull ImageView imgContact2,
                                    @NonNull ImageView ivBack, @NonNull LinearLayout layoutContact1,
                                    @NonNull Button settgBtUpdateContact, @NonNull MaterialTextView tvContact1,
                                    @NonNull MaterialTextView tvContact2, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.ccpMobile1 = ccpMobile1;
        this.ccpMobile2 = ccpMobile2;
        this.etMobile1 = etMobile1;
        this.etMobile2 = etMobile2;
        this.etName1 = etName1;
        this.etName2 = etName2;
        this.headerLayout = headerLayout;
        this.imgContact1 = imgContact1;
        this.imgContact2 = imgContact2;
        this.ivBack = ivBack;
        this.layoutContact1 = layoutContact1;
        this.settgBtUpdateContact = settgBtUpdateContact;
        this.tvContact1 = tvContact1;
        this.tvContact2 = tvContact2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no parent and not attaching, so no null check on parent is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // With false, inflate returns the layout's root rather than the parent. A given parent
        // still provides layout parameters.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // Lookups run in this fixed order, and the first absent ID ends the block. The views
            // after it are never searched, so only that one ID appears in the exception.
            id = R.id.ccpMobile1;
            CountryCodePicker ccpMobile1 = ViewBindings.findChildViewById(rootView, id);
            if (ccpMobile1 == null) {
                break missingId;
            }

            id = R.id.ccpMobile2;
            CountryCodePicker ccpMobile2 = ViewBindings.findChildViewById(rootView, id);
            if (ccpMobile2 == null) {
                break missingId;
            }

            id = R.id.etMobile1;
            // The found view is cast on assignment, so a view with this ID of a class other than
            // EditText throws ClassCastException rather than the missing-view exception.
            EditText etMobile1 = ViewBindings.findChildViewById(rootView, id);
            if (etMobile1 == null) {
                break missingId;
            }

            id = R.id.etMobile2;
            EditText etMobile2 = ViewBindings.findChildViewById(rootView, id);
            if (etMobile2 == null) {
                break missingId;
            }

            id = R.id.etName1;
            EditText etName1 = ViewBindings.findChildViewById(rootView, id);
            if (etName1 == null) {
                break missingId;
            }

            id = R.id.etName2;
            EditText etName2 = ViewBindings.findChildViewById(rootView, id);
            if (etName2 == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.imgContact1;
            ImageView imgContact1 = ViewBindings.findChildViewById(rootView, id);
            if (imgContact1 == null) {
                break missingId;
            }

            id = R.id.imgContact2;
            ImageView imgContact2 = ViewBindings.findChildViewById(rootView, id);
            if (imgContact2 == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The XML ID is layout_contact1 while the field uses the camel-case form, so a search
            // of the layout for layoutContact1 will not find it. The same holds for header_layout
            // and settg_bt_update_contact.
            id = R.id.layout_contact1;
            LinearLayout layoutContact1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutContact1 == null) {
                break missingId;
            }

            id = R.id.settg_bt_update_contact;
            // Declared as Button, so any Button subclass under this ID passes the cast.
            Button settgBtUpdateContact = ViewBindings.findChildViewById(rootView, id);
            if (settgBtUpdateContact == null) {
                break missingId;
            }

            id = R.id.tvContact1;
            MaterialTextView tvContact1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContact1 == null) {
                break missingId;
            }

            id = R.id.tvContact2;
            MaterialTextView tvContact2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContact2 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast comes after all fifteen lookups, so a root that is not a LinearLayout
            // throws ClassCastException only once every child has been found.
            return new ActivitySettingsBinding((LinearLayout) rootView, ccpMobile1, ccpMobile2, etMobile1, etMobile2,
                    etName1, etName2, headerLayout, imgContact1, imgContact2, ivBack, layoutContact1,
                    settgBtUpdateContact, tvContact1, tvContact2, tvTitle);
        }
        // Example: if etName2 is absent, the five lookups before it succeed, id holds R.id.etName2
        // at the break, and the message ends in id/etName2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
