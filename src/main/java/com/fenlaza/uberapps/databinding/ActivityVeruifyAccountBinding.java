/*
 * Holds typed references to the twenty child views of R.layout.activity_veruify_account, whose
 * root must be a RelativeLayout, among them a CountryCodePicker, a Spinner and several BTextView
 * instances. Inflation through either inflate method always finishes in bind, which checks every
 * lookup and throws an exception naming the first id it cannot find. A built instance does not
 * change and never holds a null view.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.BTextView;
import com.hbb20.CountryCodePicker;

public final class ActivityVeruifyAccountBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each view field below is final and assigned only from a lookup that bind has verified as
   * non-null, so reading any of them never yields null.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final EditText email;

  @NonNull
  public final BTextView fName;

  @NonNull
  public final BTextView facebookbns;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BTextView lName;

  @NonNull
  public final LinearLayout layoutCurrency;

  @NonNull
  public final LinearLayout layoutPhoneNumber;

  @NonNull
  public final LinearLayout layoutReferral;

  @NonNull
  public final EditText mobileNo;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText refId;

  /**
   * Declared as plain View, so the lookup accepts whatever widget class the layout uses for this
   * id.
   */
  @NonNull
  public final View separatorCurrency;

  @NonNull
  public final Spinner spCurrency;

  @NonNull
  public final BTextView tvEmail;

  @NonNull
  public final BTextView tvMobile;

  @NonNull
  public final BTextView tvRefID;

  @NonNull
  public final BTextView tvTitle;

  /**
   * Private and without checks of its own: it stores the twenty views as given and relies on bind
   * to have rejected any null.
   */
  private ActivityVeruifyAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull EditText editLastName, @NonNull EditText email,
      @NonNull BTextView fName, @NonNull BTextView facebookbns,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView ivBack, @NonNull BTextView lName,
      @NonNull LinearLayout layoutCurrency, @NonNull LinearLayout layoutPhoneNumber,
      @NonNull LinearLayout layoutReferral, @NonNull EditText mobileNo, @NonNull EditText name,
      @NonNull EditText refId, @NonNull View separatorCurrency, @NonNull Spinner spCurrency,
      @NonNull BTextView tvEmail, @NonNull BTextView tvMobile, @NonNull BTextView tvRefID,
      @NonNull BTextView tvTitle) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.editLastName = editLastName;
    this.email = email;
    this.fName = fName;
    this.facebookbns = facebookbns;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.lName = lName;
    this.layoutCurrency = layoutCurrency;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.layoutReferral = layoutReferral;
    this.mobileNo = mobileNo;
    this.name = name;
    this.refId = refId;
    this.separatorCurrency = separatorCurrency;
    this.spCurrency = spCurrency;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvRefID = tvRefID;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to build params from
   * and the root carries no layout params until it is added somewhere.
   */
  @NonNull
  public static ActivityVeruifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attach flag is never forwarded to the inflater: the root is inflated detached, with the
   * parent used only for its layout params, and is then added by hand when attachToParent is true,
   * which requires a non-null parent.
   */
  @NonNull
  public static ActivityVeruifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_veruify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVeruifyAccountBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // updated just before each lookup, it names the first id missing in field order, so a layout
    // lacking both email and tvRefID reports email.
    int id;
    missingId: {
      id = R.id.ccp;
      // findChildViewById is generic and takes its type from the variable it is assigned to, so a
      // view found under this id but of another class throws ClassCastException here instead of
      // being reported as missing.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      EditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fName;
      BTextView fName = ViewBindings.findChildViewById(rootView, id);
      if (fName == null) {
        break missingId;
      }

      id = R.id.facebookbns;
      BTextView facebookbns = ViewBindings.findChildViewById(rootView, id);
      if (facebookbns == null) {
        break missingId;
      }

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

      id = R.id.lName;
      BTextView lName = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.mobile_no;
      EditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.refId;
      EditText refId = ViewBindings.findChildViewById(rootView, id);
      if (refId == null) {
        break missingId;
      }

      id = R.id.separatorCurrency;
      View separatorCurrency = ViewBindings.findChildViewById(rootView, id);
      if (separatorCurrency == null) {
        break missingId;
      }

      id = R.id.spCurrency;
      Spinner spCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spCurrency == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      BTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      BTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvRefID;
      BTextView tvRefID = ViewBindings.findChildViewById(rootView, id);
      if (tvRefID == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all twenty lookups pass; the cast fails with ClassCastException if the
      // root is not a RelativeLayout, after every child has already been found.
      return new ActivityVeruifyAccountBinding((RelativeLayout) rootView, ccp, editLastName, email,
          fName, facebookbns, headerLayout, ivBack, lName, layoutCurrency, layoutPhoneNumber,
          layoutReferral, mobileNo, name, refId, separatorCurrency, spCurrency, tvEmail, tvMobile,
          tvRefID, tvTitle);
    }
    // getResourceName converts the numeric id into package:type/entry form, such as
    // com.fenlaza.uberapps:id/mobile_no, so the message is readable. The variable reuses the
    // label's name, which Java allows because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
