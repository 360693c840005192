/*
 * Holds direct references to the views of the activity_extra_option_details layout, so callers
 * don't repeat id lookups. Callers get an instance through inflate, which builds the view tree and
 * passes it to bind, or by calling bind on a tree that already exists. bind resolves each required
 * child id in turn. The private constructor stores the results in final fields that never change
 * afterwards. The root view also serves as riderSharingLayout, so both fields refer to the same
 * ConstraintLayout.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.hbb20.CountryCodePicker;

public final class ActivityExtraOptionDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which fulfils the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatCheckBox cbCoPassConfirm;

  @NonNull
  public final CountryCodePicker ccpCoPass;

  @NonNull
  public final View emptyFill;

  @NonNull
  public final LinearLayout layoutConsent;

  @NonNull
  public final LinearLayout layoutGuardianDetails;

  @NonNull
  public final LinearLayout layoutPhone;

  /**
   * Same object as rootView; bind takes it from the root itself rather than searching for an id.
   */
  @NonNull
  public final ConstraintLayout riderSharingLayout;

  @NonNull
  public final RecyclerView rvExtras;

  @NonNull
  public final TextInputLayout tilCoPassFirstName;

  @NonNull
  public final TextInputLayout tilCoPassMobile;

  @NonNull
  public final MaterialTextView tvCoPassConfirmMsg;

  @NonNull
  public final MaterialTextView tvCoPassDetails;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final LinearLayout viewLayout;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * references without checking them again.
   */
  private ActivityExtraOptionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnClose, @NonNull Button btnConfirm,
      @NonNull AppCompatCheckBox cbCoPassConfirm, @NonNull CountryCodePicker ccpCoPass,
      @NonNull View emptyFill, @NonNull LinearLayout layoutConsent,
      @NonNull LinearLayout layoutGuardianDetails, @NonNull LinearLayout layoutPhone,
      @NonNull ConstraintLayout riderSharingLayout, @NonNull RecyclerView rvExtras,
      @NonNull TextInputLayout tilCoPassFirstName, @NonNull TextInputLayout tilCoPassMobile,
      @NonNull MaterialTextView tvCoPassConfirmMsg, @NonNull MaterialTextView tvCoPassDetails,
      @NonNull MaterialTextView tvTitle, @NonNull LinearLayout viewLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.cbCoPassConfirm = cbCoPassConfirm;
    this.ccpCoPass = ccpCoPass;
    this.emptyFill = emptyFill;
    this.layoutConsent = layoutConsent;
    this.layoutGuardianDetails = layoutGuardianDetails;
    this.layoutPhone = layoutPhone;
    this.riderSharingLayout = riderSharingLayout;
    this.rvExtras = rvExtras;
    this.tilCoPassFirstName = tilCoPassFirstName;
    this.tilCoPassMobile = tilCoPassMobile;
    this.tvCoPassConfirmMsg = tvCoPassConfirmMsg;
    this.tvCoPassDetails = tvCoPassDetails;
    this.tvTitle = tvTitle;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtraOptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtraOptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater uses parent only to build layout params;
    // attachment happens below. A null parent with attachToParent true therefore fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_extra_option_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtraOptionDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching. When a search returns null and breaks out
    // of this block, id still names the missing view; a full pass returns from inside the block
    // and never reaches the throw below.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when none has the id. The result is cast to the declared type at this assignment, so a
      // view of another class throws ClassCastException instead of yielding null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cbCoPassConfirm;
      AppCompatCheckBox cbCoPassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbCoPassConfirm == null) {
        break missingId;
      }

      id = R.id.ccpCoPass;
      CountryCodePicker ccpCoPass = ViewBindings.findChildViewById(rootView, id);
      if (ccpCoPass == null) {
        break missingId;
      }

      id = R.id.emptyFill;
      View emptyFill = ViewBindings.findChildViewById(rootView, id);
      if (emptyFill == null) {
        break missingId;
      }

      id = R.id.layoutConsent;
      LinearLayout layoutConsent = ViewBindings.findChildViewById(rootView, id);
      if (layoutConsent == null) {
        break missingId;
      }

      id = R.id.layoutGuardianDetails;
      LinearLayout layoutGuardianDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuardianDetails == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is cast. A root that is not a ConstraintLayout throws
      // ClassCastException here, and id keeps the previous value.
      ConstraintLayout riderSharingLayout = (ConstraintLayout) rootView;

      id = R.id.rvExtras;
      RecyclerView rvExtras = ViewBindings.findChildViewById(rootView, id);
      if (rvExtras == null) {
        break missingId;
      }

      id = R.id.tilCoPassFirstName;
      TextInputLayout tilCoPassFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilCoPassFirstName == null) {
        break missingId;
      }

      id = R.id.tilCoPassMobile;
      TextInputLayout tilCoPassMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilCoPassMobile == null) {
        break missingId;
      }

      id = R.id.tvCoPassConfirmMsg;
      MaterialTextView tvCoPassConfirmMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCoPassConfirmMsg == null) {
        break missingId;
      }

      id = R.id.tvCoPassDetails;
      MaterialTextView tvCoPassDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCoPassDetails == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLayout;
      LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both casts give the same object.
      return new ActivityExtraOptionDetailsBinding((ConstraintLayout) rootView, btnBack, btnClose,
          btnConfirm, cbCoPassConfirm, ccpCoPass, emptyFill, layoutConsent, layoutGuardianDetails,
          layoutPhone, riderSharingLayout, rvExtras, tilCoPassFirstName, tilCoPassMobile,
          tvCoPassConfirmMsg, tvCoPassDetails, tvTitle, viewLayout);
    }
    // For example, if tvTitle is absent, id still holds R.id.tvTitle, so the message ends with
    // that id's full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException because every field is declared non-null; the layout file
    // and this class must contain the same set of ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
