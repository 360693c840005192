/*
 * Gives typed access to the thirty-three child views of the fragment_register layout under a
 * ScrollView root. These are thirteen BTextViews, seven EditTexts, six LinearLayouts, two
 * ImageViews, a CheckBox, a CountryCodePicker, a RelativeLayout, a Spinner and one plain View.
 * Callers get an instance from inflate, which builds the view tree and hands it to bind, or from
 * bind on a tree inflated elsewhere. bind searches the tree for each id in a fixed order and
 * reaches the private constructor only when every lookup found a view, so no field of a returned
 * instance is null. If any id is absent, bind throws with that id's resource name and skips the
 * remaining lookups.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.BTextView;
import com.hbb20.CountryCodePicker;

/**
 * Every field is final and assigned once from a view that bind has already null-checked, so an
 * instance stays bound to one view tree for its lifetime.
 */
public final class FragmentRegisterBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which returns it as a ScrollView.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final BTextView btvEmailId;
    @NonNull
    public final BTextView btvMobileNumber;
    @NonNull
    public final BTextView btvRegisterConfirmPass;
    @NonNull
    public final BTextView btvRegisterCurrency;
    @NonNull
    public final BTextView btvRegisterFirstName;
    @NonNull
    public final BTextView btvRegisterLastName;
    @NonNull
    public final BTextView btvRegisterPass;
    @NonNull
    public final BTextView btvRegisterReferralID;
    /**
     * Declared as the platform CheckBox. A layout element of another class with this id makes the
     * assignment in bind throw ClassCastException instead of reporting a missing view.
     */
    @NonNull
    public final CheckBox cbTermsCond;
    /**
     * A view from the hbb20 CountryCodePicker library. The layout must declare that class or a
     * subclass for this id, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CountryCodePicker ccp;
    @NonNull
    public final EditText confirmPasswordReg;
    @NonNull
    public final EditText email;
    @NonNull
    public final EditText fName;
    @NonNull
    public final BTextView facebookbn;
    /**
     * Its id differs from facebookbn's only by the trailing s, and the two hold different types,
     * RelativeLayout here and BTextView there. Mixing them up in the layout causes a
     * ClassCastException in bind.
     */
    @NonNull
    public final RelativeLayout facebookbns;
    @NonNull
    public final BTextView googlebn;
    @NonNull
    public final ImageView googleimg;
    @NonNull
    public final LinearLayout googleplus;
    @NonNull
    public final EditText lName;
    @NonNull
    public final LinearLayout layoutCurrency;
    @NonNull
    public final LinearLayout layoutPhoneNumber;
    @NonNull
    public final LinearLayout layoutReferral;
    @NonNull
    public final LinearLayout layoutTermsConditions;
    @NonNull
    public final LinearLayout linkedIn;
    @NonNull
    public final ImageView linkedInImg;
    @NonNull
    public final BTextView linkedinbn;
    @NonNull
    public final EditText mobileNo;
    @NonNull
    public final EditText password;
    @NonNull
    public final EditText refId;
    @NonNull
    public final BTextView regBtJoin;
    /**
     * Declared as plain View, so any element class with this id satisfies the lookup; only its
     * presence is checked.
     */
    @NonNull
    public final View separatorCurrency;
    @NonNull
    public final Spinner spCurrency;
    @NonNull
    public final BTextView tvTermsCondition;

    /**
     * Private, so bind is the only way in. Parameter order must match bind's constructor call:
     * with thirteen BTextView, seven EditText and six LinearLayout parameters, swapping two of the
     * same type still compiles but binds views to the wrong fields.
     */
    private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull BTextView btvEmailId,
                                    @NonNull BTextView btvMobileNumber, @NonNull BTextView btvRegisterConfirmPass,
                                    @NonNull BTextView btvRegisterCurrency, @NonNull BTextView btvRegisterFirstName,
                                    @NonNull BTextView btvRegisterLastName, @NonNull BTextView btvRegisterPass,
                                    @NonNull BTextView btvRegisterReferralID, @NonNull CheckBox cbTermsCond,
                                    @NonNull CountryCodePicker ccp, @NonNull EditText confirmPasswordReg,
                                    @NonNull EditText email, @NonNull EditText fName,
                                    @NonNull BTextView facebookbn, @NonNull RelativeLayout facebookbns,
                                    @NonNull BTextView googlebn, @NonNull ImageView googleimg,
                                    @NonNull LinearLayout googleplus, @NonNull EditText lName,
                                    @NonNull LinearLayout layoutCurrency, @NonNull LinearLayout layoutPhoneNumber,
                                    @NonNull LinearLayout layoutReferral,
                                    @NonNull LinearLayout layoutTermsConditions, @NonNull LinearLayout linkedIn,
                                    @NonNull ImageView linkedInImg, @NonNull BTextView linkedinbn,
                                    @NonNull EditText mobileNo, @NonNull EditText password,
                                    @NonNull EditText refId, @NonNull BTextView regBtJoin,
                                    @NonNull View separatorCurrency, @NonNull Spinner spCurrency,
                                    @NonNull BTextView tvTermsCondition) {
        this.rootView = rootView;
        this.btvEmailId = btvEmailId;
        this.btvMobileNumber = btvMobileNumber;
        this.btvRegisterConfirmPass = btvRegisterConfirmPass;
        this.btvRegisterCurrency = btvRegisterCurrency;
        this.btvRegisterFirstName = btvRegisterFirstName;
        this.btvRegisterLastName = btvRegisterLastName;
        this.btvRegisterPass = btvRegisterPass;
        this.btvRegisterReferralID = btvRegisterReferralID;
        this.cbTermsCond = cbTermsCond;
        this.ccp = ccp;
        this.confirmPasswordReg = confirmPasswordReg;
        this.email = email;
        this.fName = fName;
        this.facebookbn = facebookbn;
        this.facebookbns = facebookbns;
        this.googlebn = googlebn;
        this.googleimg = googleimg;
        this.googleplus = googleplus;
        this.lName = lName;
        this.layoutCurrency = layoutCurrency;
        this.layoutPhoneNumber = layoutPhoneNumber;
        this.layoutReferral = layoutReferral;
        this.layoutTermsConditions = layoutTermsConditions;
        this.linkedIn = linkedIn;
        this.linkedInImg = linkedInImg;
        this.linkedinbn = linkedinbn;
        this.mobileNo = mobileNo;
        this.password = password;
        this.refId = refId;
        this.regBtJoin = regBtJoin;
        this.separatorCurrency = separatorCurrency;
        this.spCurrency = spCurrency;
        this.tvTermsCondition = tvTermsCondition;
    }

    /**
     * Narrows the interface's View return type to ScrollView, so callers need no cast for
     * scrolling methods.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the root gets no container layout params and is not attached, so
     * the caller must add getRoot() to a hierarchy.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the layout root rather than the parent;
        // the parent is still used for layout params.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if the email field is missing, the first eleven lookups succeed, id holds
     * R.id.email at the break, and the twenty-one later ids are never searched.
     */
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        missingId:
        {
            // Lookups follow field order, so when several views are absent the message names only
            // the first in this sequence, from btvEmailId through tvTermsCondition.
            id = R.id.btvEmailId;
            BTextView btvEmailId = ViewBindings.findChildViewById(rootView, id);
            if (btvEmailId == null) {
                break missingId;
            }

            id = R.id.btvMobileNumber;
            BTextView btvMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (btvMobileNumber == null) {
                break missingId;
            }

            id = R.id.btvRegisterConfirmPass;
            BTextView btvRegisterConfirmPass = ViewBindings.findChildViewById(rootView, id);
            if (btvRegisterConfirmPass == null) {
                break missingId;
            }

            id = R.id.btvRegisterCurrency;
            BTextView btvRegisterCurrency = ViewBindings.findChildViewById(rootView, id);
            if (btvRegisterCurrency == null) {
                break missingId;
            }

            id = R.id.btvRegisterFirstName;
            BTextView btvRegisterFirstName = ViewBindings.findChildViewById(rootView, id);
            if (btvRegisterFirstName == null) {
                break missingId;
            }

            id = R.id.btvRegisterLastName;
            BTextView btvRegisterLastName = ViewBindings.findChildViewById(rootView, id);
            if (btvRegisterLastName == null) {
                break missingId;
            }

            id = R.id.btvRegisterPass;
            BTextView btvRegisterPass = ViewBindings.findChildViewById(rootView, id);
            if (btvRegisterPass == null) {
                break missingId;
            }

            id = R.id.btvRegisterReferralID;
            BTextView btvRegisterReferralID = ViewBindings.findChildViewById(rootView, id);
            if (btvRegisterReferralID == null) {
                break missingId;
            }

            id = R.id.cbTermsCond;
            CheckBox cbTermsCond = ViewBindings.findChildViewById(rootView, id);
            if (cbTermsCond == null) {
                break missingId;
            }

            id = R.id.ccp;
            CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
            if (ccp == null) {
                break missingId;
            }

            // Resource ids here use snake_case while the field is camelCase: confirm_password_reg
            // becomes confirmPasswordReg, and the same holds for f_name, l_name, mobile_no,
            // reg_bt_join and tv_terms_condition. Renaming one of these ids in the layout means
            // updating its underscored R.id reference here.
            id = R.id.confirm_password_reg;
            EditText confirmPasswordReg = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordReg == null) {
                break missingId;
            }

            id = R.id.email;
            EditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.f_name;
            EditText fName = ViewBindings.findChildViewById(rootView, id);
            if (fName == null) {
                break missingId;
            }

            id = R.id.facebookbn;
            BTextView facebookbn = ViewBindings.findChildViewById(rootView, id);
            if (facebookbn == null) {
                break missingId;
            }

            id = R.id.facebookbns;
            RelativeLayout facebookbns = ViewBindings.findChildViewById(rootView, id);
            if (facebookbns == null) {
                break missingId;
            }

            id = R.id.googlebn;
            BTextView googlebn = ViewBindings.findChildViewById(rootView, id);
            if (googlebn == null) {
                break missingId;
            }

            id = R.id.googleimg;
            ImageView googleimg = ViewBindings.findChildViewById(rootView, id);
            if (googleimg == null) {
                break missingId;
            }

            // googleplus is a LinearLayout, googlebn a BTextView and googleimg an ImageView. Each
            // is checked on its own, so if any one of the three is missing the whole bind fails.
            id = R.id.googleplus;
            LinearLayout googleplus = ViewBindings.findChildViewById(rootView, id);
            if (googleplus == null) {
                break missingId;
            }

            id = R.id.l_name;
            EditText lName = ViewBindings.findChildViewById(rootView, id);
            if (lName == null) {
                break missingId;
            }

            id = R.id.layoutCurrency;
            LinearLayout layoutCurrency = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrency == null) {
                break missingId;
            }

            id = R.id.layoutPhoneNumber;
            LinearLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhoneNumber == null) {
                break missingId;
            }

            id = R.id.layoutReferral;
            LinearLayout layoutReferral = ViewBindings.findChildViewById(rootView, id);
            if (layoutReferral == null) {
                break missingId;
            }

            id = R.id.layoutTermsConditions;
            LinearLayout layoutTermsConditions = ViewBindings.findChildViewById(rootView, id);
            if (layoutTermsConditions == null) {
                break missingId;
            }

            // linkedIn, linkedInImg and linkedinbn are three distinct ids of three types:
            // LinearLayout, ImageView and BTextView. linkedinbn differs from the others in letter
            // case, and resource names are case-sensitive, so each R.id reference must match its
            // layout id exactly.
            id = R.id.linkedIn;
            LinearLayout linkedIn = ViewBindings.findChildViewById(rootView, id);
            if (linkedIn == null) {
                break missingId;
            }

            id = R.id.linkedInImg;
            ImageView linkedInImg = ViewBindings.findChildViewById(rootView, id);
            if (linkedInImg == null) {
                break missingId;
            }

            id = R.id.linkedinbn;
            BTextView linkedinbn = ViewBindings.findChildViewById(rootView, id);
            if (linkedinbn == null) {
                break missingId;
            }

            id = R.id.mobile_no;
            EditText mobileNo = ViewBindings.findChildViewById(rootView, id);
            if (mobileNo == null) {
                break missingId;
            }

            id = R.id.password;
            EditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.refId;
            EditText refId = ViewBindings.findChildViewById(rootView, id);
            if (refId == null) {
                break missingId;
            }

            id = R.id.reg_bt_join;
            BTextView regBtJoin = ViewBindings.findChildViewById(rootView, id);
            if (regBtJoin == null) {
                break missingId;
            }

            // Only presence matters for this id; because the type is View, no class check can fail
            // here.
            id = R.id.separatorCurrency;
            View separatorCurrency = ViewBindings.findChildViewById(rootView, id);
            if (separatorCurrency == null) {
                break missingId;
            }

            // Any subclass of android.widget.Spinner, such as AppCompatSpinner, passes the
            // assignment; other classes throw ClassCastException.
            id = R.id.spCurrency;
            Spinner spCurrency = ViewBindings.findChildViewById(rootView, id);
            if (spCurrency == null) {
                break missingId;
            }

            id = R.id.tv_terms_condition;
            BTextView tvTermsCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsCondition == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ScrollView. The androidx
            // NestedScrollView does not extend ScrollView, so changing the layout root to it
            // breaks this cast.
            return new FragmentRegisterBinding((ScrollView) rootView, btvEmailId, btvMobileNumber,
                    btvRegisterConfirmPass, btvRegisterCurrency, btvRegisterFirstName,
                    btvRegisterLastName, btvRegisterPass, btvRegisterReferralID, cbTermsCond, ccp,
                    confirmPasswordReg, email, fName, facebookbn, facebookbns, googlebn, googleimg,
                    googleplus, lName, layoutCurrency, layoutPhoneNumber, layoutReferral,
                    layoutTermsConditions, linkedIn, linkedInImg, linkedinbn, mobileNo, password,
                    refId, regBtJoin, separatorCurrency, spCurrency, tvTermsCondition);
        }
        // Reached only through a break; getResourceName returns the package:type/entry form of id
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException is unchecked, so inflate and bind declare no exception and
        // callers must catch this type explicitly to recover.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
