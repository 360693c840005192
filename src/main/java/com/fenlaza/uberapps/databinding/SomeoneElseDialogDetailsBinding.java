/*
 * Connects the someone_else_dialog_details layout to typed fields. The two inflate methods build
 * the view tree from that layout and pass its root to bind. bind looks up 26 child views by id in
 * a fixed order and hands them, with the root cast to RelativeLayout, to the private constructor.
 * A lookup that returns null stops bind and throws a NullPointerException naming that view's
 * resource, so a returned binding never holds a null field. Callers reach the views through the
 * public final fields and the root through getRoot().
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * The constructor is private, so instances come only from bind. Every field is final, so a binding
 * stays tied to the one view tree it was built from; inflating the layout again needs a new
 * binding.
 */
public final class SomeoneElseDialogDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). bind casts the view it receives to RelativeLayout,
   * so a root of any other class fails with ClassCastException before this is ever set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The child fields, from here to childView, are each filled by bind from the id of the same
   * name. bind requires all of them, so a layout that leaves any one out cannot be bound at all.
   */
  @NonNull
  public final MaterialTextView childAddInfo;

  @NonNull
  public final MaterialTextView childAddTv;

  @NonNull
  public final MaterialTextView childAge;

  @NonNull
  public final MaterialTextView childAgeTv;

  /**
   * Typed as LinearLayout. If the view under id childLayout is another class, bind fails with
   * ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final LinearLayout childLayout;

  @NonNull
  public final MaterialTextView childName;

  @NonNull
  public final MaterialTextView childNameTv;

  @NonNull
  public final MaterialTextView childTitle;

  /**
   * Held only as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View childView;

  /**
   * bind reads this from R.id.close_button, not from an id spelled closeButton.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * The guardian fields, from here to guardianView, follow the same rule as the child fields: each
   * id must be present and of the declared class.
   */
  @NonNull
  public final LinearLayout guardianLayout;

  @NonNull
  public final MaterialTextView guardianMobile;

  @NonNull
  public final ImageView guardianMobileCall;

  @NonNull
  public final MaterialTextView guardianMobileTv;

  @NonNull
  public final MaterialTextView guardianName;

  @NonNull
  public final MaterialTextView guardianNameTv;

  @NonNull
  public final MaterialTextView guardianTitle;

  /**
   * Like childView, typed as plain View, so any view class satisfies the lookup.
   */
  @NonNull
  public final View guardianView;

  /**
   * Bound from R.id.layout, which is a child found by id and distinct from the root; the root
   * itself is never looked up by id.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * The passenger fields, to the end of the list, are the last group bind checks. A missing
   * passenger view is therefore reported only when no earlier child or guardian view is missing.
   */
  @NonNull
  public final LinearLayout passengerLayout;

  @NonNull
  public final MaterialTextView passengerMobile;

  @NonNull
  public final ImageView passengerMobileCall;

  @NonNull
  public final MaterialTextView passengerMobileTv;

  @NonNull
  public final MaterialTextView passengerName;

  @NonNull
  public final MaterialTextView passengerNameTv;

  @NonNull
  public final MaterialTextView passengerTitle;

  /**
   * Only stores references; all presence checks happen in bind before this runs. The argument
   * order must match the call in bind, because adjacent parameters of the same type, such as
   * childAge and childAgeTv, would be swapped silently by a misordered call.
   */
  private SomeoneElseDialogDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView childAddInfo, @NonNull MaterialTextView childAddTv,
      @NonNull MaterialTextView childAge, @NonNull MaterialTextView childAgeTv,
      @NonNull LinearLayout childLayout, @NonNull MaterialTextView childName,
      @NonNull MaterialTextView childNameTv, @NonNull MaterialTextView childTitle,
      @NonNull View childView, @NonNull ImageView closeButton, @NonNull LinearLayout guardianLayout,
      @NonNull MaterialTextView guardianMobile, @NonNull ImageView guardianMobileCall,
      @NonNull MaterialTextView guardianMobileTv, @NonNull MaterialTextView guardianName,
      @NonNull MaterialTextView guardianNameTv, @NonNull MaterialTextView guardianTitle,
      @NonNull View guardianView, @NonNull LinearLayout layout,
      @NonNull LinearLayout passengerLayout, @NonNull MaterialTextView passengerMobile,
      @NonNull ImageView passengerMobileCall, @NonNull MaterialTextView passengerMobileTv,
      @NonNull MaterialTextView passengerName, @NonNull MaterialTextView passengerNameTv,
      @NonNull MaterialTextView passengerTitle) {
    this.rootView = rootView;
    this.childAddInfo = childAddInfo;
    this.childAddTv = childAddTv;
    this.childAge = childAge;
    this.childAgeTv = childAgeTv;
    this.childLayout = childLayout;
    this.childName = childName;
    this.childNameTv = childNameTv;
    this.childTitle = childTitle;
    this.childView = childView;
    this.closeButton = closeButton;
    this.guardianLayout = guardianLayout;
    this.guardianMobile = guardianMobile;
    this.guardianMobileCall = guardianMobileCall;
    this.guardianMobileTv = guardianMobileTv;
    this.guardianName = guardianName;
    this.guardianNameTv = guardianNameTv;
    this.guardianTitle = guardianTitle;
    this.guardianView = guardianView;
    this.layout = layout;
    this.passengerLayout = passengerLayout;
    this.passengerMobile = passengerMobile;
    this.passengerMobileCall = passengerMobileCall;
    this.passengerMobileTv = passengerMobileTv;
    this.passengerName = passengerName;
    this.passengerNameTv = passengerNameTv;
    this.passengerTitle = passengerTitle;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed narrower than View so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater builds no layout
   * parameters for the root, so its layout_ attributes apply only once some container supplies
   * them.
   */
  @NonNull
  public static SomeoneElseDialogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, parent.addView throws NullPointerException.
   */
  @NonNull
  public static SomeoneElseDialogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching lets the inflater use parent only to build layout
    // parameters. The returned view is then the layout root rather than parent, which bind needs
    // for its lookups and its cast.
    View root = inflater.inflate(R.layout.someone_else_dialog_details, parent, false);
    // Attachment happens before bind, so a missing view throws after the root has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a someone_else_dialog_details tree. Its children are checked in
   * this order: child, close button, guardian, layout, passenger.
   */
  @NonNull
  public static SomeoneElseDialogDetailsBinding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out with its id still in `id`.
    int id;
    missingId: {
      // Worked case: if childAddInfo and childAge were both absent, bind stops at this first
      // lookup, and the message names only childAddInfo's resource.
      id = R.id.childAddInfo;
      // findChildViewById is generic, so the cast to MaterialTextView happens on assignment. A
      // view of another class under this id throws ClassCastException instead of taking the break.
      MaterialTextView childAddInfo = ViewBindings.findChildViewById(rootView, id);
      if (childAddInfo == null) {
        break missingId;
      }

      id = R.id.childAddTv;
      MaterialTextView childAddTv = ViewBindings.findChildViewById(rootView, id);
      if (childAddTv == null) {
        break missingId;
      }

      id = R.id.childAge;
      MaterialTextView childAge = ViewBindings.findChildViewById(rootView, id);
      if (childAge == null) {
        break missingId;
      }

      id = R.id.childAgeTv;
      MaterialTextView childAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (childAgeTv == null) {
        break missingId;
      }

      id = R.id.childLayout;
      LinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.childName;
      MaterialTextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.childNameTv;
      MaterialTextView childNameTv = ViewBindings.findChildViewById(rootView, id);
      if (childNameTv == null) {
        break missingId;
      }

      id = R.id.childTitle;
      MaterialTextView childTitle = ViewBindings.findChildViewById(rootView, id);
      if (childTitle == null) {
        break missingId;
      }

      id = R.id.childView;
      View childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      // The lookup uses the underscored id close_button, while the local variable and the field
      // are named closeButton.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.guardianLayout;
      LinearLayout guardianLayout = ViewBindings.findChildViewById(rootView, id);
      if (guardianLayout == null) {
        break missingId;
      }

      id = R.id.guardianMobile;
      MaterialTextView guardianMobile = ViewBindings.findChildViewById(rootView, id);
      if (guardianMobile == null) {
        break missingId;
      }

      id = R.id.guardianMobileCall;
      ImageView guardianMobileCall = ViewBindings.findChildViewById(rootView, id);
      if (guardianMobileCall == null) {
        break missingId;
      }

      id = R.id.guardianMobileTv;
      MaterialTextView guardianMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (guardianMobileTv == null) {
        break missingId;
      }

      id = R.id.guardianName;
      MaterialTextView guardianName = ViewBindings.findChildViewById(rootView, id);
      if (guardianName == null) {
        break missingId;
      }

      id = R.id.guardianNameTv;
      MaterialTextView guardianNameTv = ViewBindings.findChildViewById(rootView, id);
      if (guardianNameTv == null) {
        break missingId;
      }

      id = R.id.guardianTitle;
      MaterialTextView guardianTitle = ViewBindings.findChildViewById(rootView, id);
      if (guardianTitle == null) {
        break missingId;
      }

      id = R.id.guardianView;
      View guardianView = ViewBindings.findChildViewById(rootView, id);
      if (guardianView == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.passengerLayout;
      LinearLayout passengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerLayout == null) {
        break missingId;
      }

      id = R.id.passengerMobile;
      MaterialTextView passengerMobile = ViewBindings.findChildViewById(rootView, id);
      if (passengerMobile == null) {
        break missingId;
      }

      id = R.id.passengerMobileCall;
      ImageView passengerMobileCall = ViewBindings.findChildViewById(rootView, id);
      if (passengerMobileCall == null) {
        break missingId;
      }

      id = R.id.passengerMobileTv;
      MaterialTextView passengerMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerMobileTv == null) {
        break missingId;
      }

      id = R.id.passengerName;
      MaterialTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passengerNameTv;
      MaterialTextView passengerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTv == null) {
        break missingId;
      }

      id = R.id.passengerTitle;
      MaterialTextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      // Reached only when all 26 lookups have succeeded. The cast to RelativeLayout happens here,
      // after the lookups, so a wrongly typed root with every child present fails with
      // ClassCastException, not with the missing-view message.
      return new SomeoneElseDialogDetailsBinding((RelativeLayout) rootView, childAddInfo,
          childAddTv, childAge, childAgeTv, childLayout, childName, childNameTv, childTitle,
          childView, closeButton, guardianLayout, guardianMobile, guardianMobileCall,
          guardianMobileTv, guardianName, guardianNameTv, guardianTitle, guardianView, layout,
          passengerLayout, passengerMobile, passengerMobileCall, passengerMobileTv, passengerName,
          passengerNameTv, passengerTitle);
    }
    // id still holds the failed lookup's id. getResourceName turns it into package:type/entry form
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of inflate and bind have no
    // checked exception to declare. Its message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
