/*
 * Wraps the inflated activity_emergency_contacts_1 layout in an object whose final fields hold
 * each required view, so callers can reach those views without doing their own lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every required ID
 * beneath the root in a fixed order. It then either builds the binding through the private
 * constructor or throws, naming the first ID it could not find. Once built, an instance never
 * changes, and getRoot returns the ConstraintLayout root that bind received.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.hbb20.CountryCodePicker;

/**
 * Instances come only from bind, because the constructor is private, so every field below refers
 * to a view that bind found to be non-null.
 */
public final class ActivityEmergencyContacts1Binding implements ViewBinding {
  /**
   * The root the binding was made from; it stays private and is exposed only through getRoot, as
   * the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInfoAddContacts;

  /**
   * The three CountryCodePicker fields, like the numbered ImageView, TextInputLayout and
   * MaterialTextView groups below, are separate views with distinct IDs; nothing in this class
   * links them by index.
   */
  @NonNull
  public final CountryCodePicker ccp1;

  @NonNull
  public final CountryCodePicker ccp2;

  @NonNull
  public final CountryCodePicker ccp3;

  /**
   * A Guideline is a ConstraintLayout positioning helper, but it is bound like any other view, so
   * a layout without this ID also makes bind fail.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Declared as plain View, so a view of any class that carries this ID satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View headerLine;

  @NonNull
  public final ImageView imgContact1;

  @NonNull
  public final ImageView imgContact2;

  @NonNull
  public final ImageView imgContact3;

  @NonNull
  public final ImageView ivInfoImage;

  @NonNull
  public final RelativeLayout layoutEmergencyContacts;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ImageView settgBack;

  @NonNull
  public final Button settgBtUpdateContact;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final TextInputLayout tilMobile1;

  @NonNull
  public final TextInputLayout tilMobile2;

  @NonNull
  public final TextInputLayout tilMobile3;

  @NonNull
  public final TextInputLayout tilName1;

  @NonNull
  public final TextInputLayout tilName2;

  @NonNull
  public final TextInputLayout tilName3;

  @NonNull
  public final MaterialTextView tvContact1;

  @NonNull
  public final MaterialTextView tvContact2;

  @NonNull
  public final MaterialTextView tvContact3;

  @NonNull
  public final MaterialTextView tvInfoAddContacts;

  @NonNull
  public final MaterialTextView tvInfoAddContacts1;

  /**
   * Only stores the references and checks nothing, so callers must pass views that are already
   * verified non-null, which bind does.
   */
  private ActivityEmergencyContacts1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInfoAddContacts, @NonNull CountryCodePicker ccp1,
      @NonNull CountryCodePicker ccp2, @NonNull CountryCodePicker ccp3,
      @NonNull Guideline guideline3, @NonNull RelativeLayout headerLayout,
      @NonNull View headerLine, @NonNull ImageView imgContact1, @NonNull ImageView imgContact2,
      @NonNull ImageView imgContact3, @NonNull ImageView ivInfoImage,
      @NonNull RelativeLayout layoutEmergencyContacts, @NonNull ConstraintLayout layoutInfo,
      @NonNull ImageView settgBack, @NonNull Button settgBtUpdateContact,
      @NonNull MaterialTextView textView14, @NonNull TextInputLayout tilMobile1,
      @NonNull TextInputLayout tilMobile2, @NonNull TextInputLayout tilMobile3,
      @NonNull TextInputLayout tilName1, @NonNull TextInputLayout tilName2,
      @NonNull TextInputLayout tilName3, @NonNull MaterialTextView tvContact1,
      @NonNull MaterialTextView tvContact2, @NonNull MaterialTextView tvContact3,
      @NonNull MaterialTextView tvInfoAddContacts, @NonNull MaterialTextView tvInfoAddContacts1) {
    this.rootView = rootView;
    this.btnInfoAddContacts = btnInfoAddContacts;
    this.ccp1 = ccp1;
    this.ccp2 = ccp2;
    this.ccp3 = ccp3;
    this.guideline3 = guideline3;
    this.headerLayout = headerLayout;
    this.headerLine = headerLine;
    this.imgContact1 = imgContact1;
    this.imgContact2 = imgContact2;
    this.imgContact3 = imgContact3;
    this.ivInfoImage = ivInfoImage;
    this.layoutEmergencyContacts = layoutEmergencyContacts;
    this.layoutInfo = layoutInfo;
    this.settgBack = settgBack;
    this.settgBtUpdateContact = settgBtUpdateContact;
    this.textView14 = textView14;
    this.tilMobile1 = tilMobile1;
    this.tilMobile2 = tilMobile2;
    this.tilMobile3 = tilMobile3;
    this.tilName1 = tilName1;
    this.tilName2 = tilName2;
    this.tilName3 = tilName3;
    this.tvContact1 = tvContact1;
    this.tvContact2 = tvContact2;
    this.tvContact3 = tvContact3;
    this.tvInfoAddContacts = tvInfoAddContacts;
    this.tvInfoAddContacts1 = tvInfoAddContacts1;
  }

  /**
   * Returns the same instance on every call: the exact view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyContacts1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root gets no layout params derived from a container
    // and stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyContacts1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater derive the root's
    // layout params from the parent without adding the root to it. Attachment is done explicitly
    // below, so the view handed to bind is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_emergency_contacts_1, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, otherwise this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyContacts1Binding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up, so after a break it names the first
    // missing view.
    int id;
    // The labeled block is a single exit for failures: each failed lookup breaks out to the throw
    // below, and only a full pass reaches the return. Lookups run in the listed order and stop at
    // the first miss, so only one missing ID is ever reported.
    missingId: {
      id = R.id.btnInfoAddContacts;
      // findChildViewById has a generic return type, so assigning its result to Button inserts a
      // cast. A view with this ID but a different class raises ClassCastException instead of
      // taking the missing-ID path.
      Button btnInfoAddContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoAddContacts == null) {
        break missingId;
      }

      id = R.id.ccp1;
      CountryCodePicker ccp1 = ViewBindings.findChildViewById(rootView, id);
      if (ccp1 == null) {
        break missingId;
      }

      id = R.id.ccp2;
      CountryCodePicker ccp2 = ViewBindings.findChildViewById(rootView, id);
      if (ccp2 == null) {
        break missingId;
      }

      id = R.id.ccp3;
      CountryCodePicker ccp3 = ViewBindings.findChildViewById(rootView, id);
      if (ccp3 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerLine;
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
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

      id = R.id.imgContact3;
      ImageView imgContact3 = ViewBindings.findChildViewById(rootView, id);
      if (imgContact3 == null) {
        break missingId;
      }

      id = R.id.ivInfoImage;
      ImageView ivInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoImage == null) {
        break missingId;
      }

      id = R.id.layoutEmergencyContacts;
      RelativeLayout layoutEmergencyContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmergencyContacts == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.settg_back;
      ImageView settgBack = ViewBindings.findChildViewById(rootView, id);
      if (settgBack == null) {
        break missingId;
      }

      id = R.id.settg_bt_update_contact;
      Button settgBtUpdateContact = ViewBindings.findChildViewById(rootView, id);
      if (settgBtUpdateContact == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tilMobile1;
      TextInputLayout tilMobile1 = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile1 == null) {
        break missingId;
      }

      id = R.id.tilMobile2;
      TextInputLayout tilMobile2 = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile2 == null) {
        break missingId;
      }

      id = R.id.tilMobile3;
      TextInputLayout tilMobile3 = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile3 == null) {
        break missingId;
      }

      id = R.id.tilName1;
      TextInputLayout tilName1 = ViewBindings.findChildViewById(rootView, id);
      if (tilName1 == null) {
        break missingId;
      }

      id = R.id.tilName2;
      TextInputLayout tilName2 = ViewBindings.findChildViewById(rootView, id);
      if (tilName2 == null) {
        break missingId;
      }

      id = R.id.tilName3;
      TextInputLayout tilName3 = ViewBindings.findChildViewById(rootView, id);
      if (tilName3 == null) {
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

      id = R.id.tvContact3;
      MaterialTextView tvContact3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContact3 == null) {
        break missingId;
      }

      id = R.id.tvInfoAddContacts;
      MaterialTextView tvInfoAddContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAddContacts == null) {
        break missingId;
      }

      id = R.id.tvInfoAddContacts1;
      MaterialTextView tvInfoAddContacts1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAddContacts1 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root class
      // fails here with ClassCastException after all the child lookups have succeeded.
      return new ActivityEmergencyContacts1Binding((ConstraintLayout) rootView, btnInfoAddContacts,
          ccp1, ccp2, ccp3, guideline3, headerLayout, headerLine, imgContact1, imgContact2,
          imgContact3, ivInfoImage, layoutEmergencyContacts, layoutInfo, settgBack,
          settgBtUpdateContact, textView14, tilMobile1, tilMobile2, tilMobile3, tilName1, tilName2,
          tilName3, tvContact1, tvContact2, tvContact3, tvInfoAddContacts, tvInfoAddContacts1);
    }
    // The local String reuses the label's name, which Java allows because labels and variables
    // live in separate namespaces. Example: if only tilName2 were absent, id would still equal
    // R.id.tilName2, getResourceName would return a name of the form package:id/tilName2, and the
    // message would end with that string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
