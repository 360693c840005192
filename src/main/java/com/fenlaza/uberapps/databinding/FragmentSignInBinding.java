/*
 * Wraps the fragment_sign_in layout so callers reach its sixteen child views through typed final
 * fields instead of repeated lookups. Callers either inflate the layout, which builds the view
 * tree and hands its root to bind, or call bind on a tree they already hold. bind looks up each
 * child by id in a fixed order and stops at the first one absent, throwing with that id's resource
 * name. Only when every lookup succeeds is an instance built, so every public field is non-null
 * from then on. The root must be a ScrollView, which getRoot returns.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.hbb20.CountryCodePicker;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and exposed only through getRoot; it is the same view object
   * that was handed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final MaterialTextView facebookbn;

  @NonNull
  public final RelativeLayout facebookbns;

  @NonNull
  public final Button forgotpsw;

  @NonNull
  public final MaterialTextView googlebn;

  @NonNull
  public final ImageView googleimg;

  @NonNull
  public final LinearLayout googleplus;

  @NonNull
  public final MaterialTextView labelField;

  @NonNull
  public final LinearLayout layoutPhoneNumber;

  @NonNull
  public final LinearLayout linkedIn;

  @NonNull
  public final ImageView linkedInImg;

  @NonNull
  public final MaterialTextView linkedinbn;

  @NonNull
  public final MaterialTextView pasText;

  @NonNull
  public final Button signinDones1;

  @NonNull
  public final EditText signinPassword;

  @NonNull
  public final EditText signinPhone;

  /**
   * Private, so instances exist only through bind, which passes each argument only after
   * confirming its lookup returned non-null; the constructor stores them without checking again.
   */
  private FragmentSignInBinding(@NonNull ScrollView rootView, @NonNull CountryCodePicker ccp,
      @NonNull MaterialTextView facebookbn, @NonNull RelativeLayout facebookbns,
      @NonNull Button forgotpsw, @NonNull MaterialTextView googlebn, @NonNull ImageView googleimg,
      @NonNull LinearLayout googleplus, @NonNull MaterialTextView labelField,
      @NonNull LinearLayout layoutPhoneNumber, @NonNull LinearLayout linkedIn,
      @NonNull ImageView linkedInImg, @NonNull MaterialTextView linkedinbn,
      @NonNull MaterialTextView pasText, @NonNull Button signinDones1,
      @NonNull EditText signinPassword, @NonNull EditText signinPhone) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.facebookbn = facebookbn;
    this.facebookbns = facebookbns;
    this.forgotpsw = forgotpsw;
    this.googlebn = googlebn;
    this.googleimg = googleimg;
    this.googleplus = googleplus;
    this.labelField = labelField;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.linkedIn = linkedIn;
    this.linkedInImg = linkedInImg;
    this.linkedinbn = linkedinbn;
    this.pasText = pasText;
    this.signinDones1 = signinDones1;
    this.signinPassword = signinPassword;
    this.signinPhone = signinPhone;
  }

  /**
   * Returns the ScrollView given to bind; the covariant return type spares callers a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes have no parent LayoutParams
   * to resolve against and the tree is not attached anywhere.
   */
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false lets the inflater build the root's LayoutParams from
   * that parent, while adding it separately keeps the return value the layout root rather than the
   * parent. A true attachToParent requires a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view and
    // later ids are never checked. For example, with forgotpsw and googlebn both absent, the block
    // stops at forgotpsw and only that one is reported.
    missingId: {
      id = R.id.ccp;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing has the id; a view with the id but of another class is not null and instead
      // fails with ClassCastException at this assignment.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.facebookbn;
      MaterialTextView facebookbn = ViewBindings.findChildViewById(rootView, id);
      if (facebookbn == null) {
        break missingId;
      }

      id = R.id.facebookbns;
      RelativeLayout facebookbns = ViewBindings.findChildViewById(rootView, id);
      if (facebookbns == null) {
        break missingId;
      }

      id = R.id.forgotpsw;
      Button forgotpsw = ViewBindings.findChildViewById(rootView, id);
      if (forgotpsw == null) {
        break missingId;
      }

      id = R.id.googlebn;
      MaterialTextView googlebn = ViewBindings.findChildViewById(rootView, id);
      if (googlebn == null) {
        break missingId;
      }

      id = R.id.googleimg;
      ImageView googleimg = ViewBindings.findChildViewById(rootView, id);
      if (googleimg == null) {
        break missingId;
      }

      id = R.id.googleplus;
      LinearLayout googleplus = ViewBindings.findChildViewById(rootView, id);
      if (googleplus == null) {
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
      MaterialTextView linkedinbn = ViewBindings.findChildViewById(rootView, id);
      if (linkedinbn == null) {
        break missingId;
      }

      id = R.id.pas_text;
      MaterialTextView pasText = ViewBindings.findChildViewById(rootView, id);
      if (pasText == null) {
        break missingId;
      }

      id = R.id.signin_dones1;
      Button signinDones1 = ViewBindings.findChildViewById(rootView, id);
      if (signinDones1 == null) {
        break missingId;
      }

      id = R.id.signin_password;
      EditText signinPassword = ViewBindings.findChildViewById(rootView, id);
      if (signinPassword == null) {
        break missingId;
      }

      id = R.id.signin_phone;
      EditText signinPhone = ViewBindings.findChildViewById(rootView, id);
      if (signinPhone == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the root is any other view type, and
      // it runs only after all sixteen lookups have passed.
      return new FragmentSignInBinding((ScrollView) rootView, ccp, facebookbn, facebookbns,
          forgotpsw, googlebn, googleimg, googleplus, labelField, layoutPhoneNumber, linkedIn,
          linkedInImg, linkedinbn, pasText, signinDones1, signinPassword, signinPhone);
    }
    // getResourceName gives the package-qualified form, so the message reads like "Missing
    // required view with ID: <package>:id/ccp". The failure is a thrown NullPointerException
    // rather than a null return, so callers never receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
