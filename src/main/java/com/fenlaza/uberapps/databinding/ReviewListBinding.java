/*
 * Holds typed references to the views of the review_list layout so callers can reach them without
 * doing their own id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id, checks that it is present, and passes them all, with
 * the root, to the private constructor. A binding is therefore only created with every field
 * filled; if any child is absent, bind throws instead of returning. The fields are final and set
 * once, so the object holds no other state after creation.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * Implements ViewBinding so generic code can get the top view through getRoot without knowing this
 * class.
 */
public final class ReviewListBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout, so this is the
   * same object as the revi field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayoutMap;

  @NonNull
  public final MaterialTextView callMe;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carLine;

  @NonNull
  public final MaterialTextView dropLocation;

  @NonNull
  public final LinearLayout droplay;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final LinearLayout layoutDriver;

  @NonNull
  public final LinearLayout layoutTripDetails;

  @NonNull
  public final LinearLayout layoutTripPayment;

  @NonNull
  public final MaterialTextView lin;

  @NonNull
  public final MaterialTextView lin1;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView msaTvPickup;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView pickupLocation;

  @NonNull
  public final LinearLayout pickuplay;

  /**
   * Typed as Button: if the layout element with this id is not a Button, the assignment in bind
   * fails with ClassCastException rather than yielding null.
   */
  @NonNull
  public final Button requestCancel;

  /**
   * Not looked up by id: bind assigns the root view itself here, so revi and getRoot() give the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout revi;

  @NonNull
  public final MaterialTextView rideType;

  @NonNull
  public final MaterialTextView timestamp;

  @NonNull
  public final MaterialTextView tripPayAmount;

  @NonNull
  public final MaterialTextView tripPayMode;

  @NonNull
  public final MaterialTextView tvInstructions;

  @NonNull
  public final MaterialTextView tvTripHistoryServiceHeader;

  @NonNull
  public final MaterialTextView tvTripHistoryServiceName;

  /**
   * Declared as plain View, so any widget type carrying the view1 id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  /**
   * Private so that only bind constructs instances, after every argument has been null-checked.
   * The parameter order must match the argument order in bind's return statement, because many
   * parameters share a type and a swap would still compile.
   */
  private ReviewListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayoutMap, @NonNull MaterialTextView callMe,
      @NonNull ImageView carDest, @NonNull ImageView carLine,
      @NonNull MaterialTextView dropLocation, @NonNull LinearLayout droplay,
      @NonNull SimpleDraweeView icon, @NonNull LinearLayout layoutDriver,
      @NonNull LinearLayout layoutTripDetails, @NonNull LinearLayout layoutTripPayment,
      @NonNull MaterialTextView lin, @NonNull MaterialTextView lin1,
      @NonNull MaterialTextView msaTvDrop, @NonNull MaterialTextView msaTvPickup,
      @NonNull MaterialTextView name, @NonNull MaterialTextView pickupLocation,
      @NonNull LinearLayout pickuplay, @NonNull Button requestCancel, @NonNull LinearLayout revi,
      @NonNull MaterialTextView rideType, @NonNull MaterialTextView timestamp,
      @NonNull MaterialTextView tripPayAmount, @NonNull MaterialTextView tripPayMode,
      @NonNull MaterialTextView tvInstructions, @NonNull MaterialTextView tvTripHistoryServiceHeader,
      @NonNull MaterialTextView tvTripHistoryServiceName, @NonNull View view1) {
    this.rootView = rootView;
    this.addressLayoutMap = addressLayoutMap;
    this.callMe = callMe;
    this.carDest = carDest;
    this.carLine = carLine;
    this.dropLocation = dropLocation;
    this.droplay = droplay;
    this.icon = icon;
    this.layoutDriver = layoutDriver;
    this.layoutTripDetails = layoutTripDetails;
    this.layoutTripPayment = layoutTripPayment;
    this.lin = lin;
    this.lin1 = lin1;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.name = name;
    this.pickupLocation = pickupLocation;
    this.pickuplay = pickuplay;
    this.requestCancel = requestCancel;
    this.revi = revi;
    this.rideType = rideType;
    this.timestamp = timestamp;
    this.tripPayAmount = tripPayAmount;
    this.tripPayMode = tripPayMode;
    this.tvInstructions = tvInstructions;
    this.tvTripHistoryServiceHeader = tvTripHistoryServiceHeader;
    this.tvTripHistoryServiceName = tvTripHistoryServiceName;
    this.view1 = view1;
  }

  /**
   * Returns the LinearLayout bind received, narrowed from View by the covariant override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, the root's layout_width and
   * layout_height from the XML are not turned into LayoutParams.
   */
  @NonNull
  public static ReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_list, parent, false);
    // The inflater is always called with attach false, even when attachToParent is true. The
    // parent is still passed so the root gets LayoutParams of the parent's type, and inflate then
    // returns the new root rather than the parent, which is what bind needs. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order inside the labelled block. Any null lookup
   * breaks out with id still set to the failing id, skipping the return. The first missing id in
   * this order is the one reported: if both callMe and icon are absent, the exception names callMe
   * because it is checked earlier.
   */
  @NonNull
  public static ReviewListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.address_layout_map;
      // findChildViewById searches rootView's descendants and returns null when none has the id.
      // Its generic result is cast to the declared local type at this assignment.
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

      id = R.id.callMe;
      MaterialTextView callMe = ViewBindings.findChildViewById(rootView, id);
      if (callMe == null) {
        break missingId;
      }

      id = R.id.car_dest;
      ImageView carDest = ViewBindings.findChildViewById(rootView, id);
      if (carDest == null) {
        break missingId;
      }

      id = R.id.car_line;
      ImageView carLine = ViewBindings.findChildViewById(rootView, id);
      if (carLine == null) {
        break missingId;
      }

      id = R.id.drop_location;
      MaterialTextView dropLocation = ViewBindings.findChildViewById(rootView, id);
      if (dropLocation == null) {
        break missingId;
      }

      id = R.id.droplay;
      LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
      if (droplay == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutDriver;
      LinearLayout layoutDriver = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriver == null) {
        break missingId;
      }

      id = R.id.layoutTripDetails;
      LinearLayout layoutTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripDetails == null) {
        break missingId;
      }

      id = R.id.layoutTripPayment;
      LinearLayout layoutTripPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripPayment == null) {
        break missingId;
      }

      id = R.id.lin;
      MaterialTextView lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin1;
      MaterialTextView lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.msa_tv_drop;
      MaterialTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaTvDrop == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup;
      MaterialTextView msaTvPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickup == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pickup_location;
      MaterialTextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocation == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.request_cancel;
      Button requestCancel = ViewBindings.findChildViewById(rootView, id);
      if (requestCancel == null) {
        break missingId;
      }

      // revi gets no lookup and no null check. The cast throws ClassCastException if the root is
      // not a LinearLayout, before the remaining ids are checked.
      LinearLayout revi = (LinearLayout) rootView;

      id = R.id.rideType;
      MaterialTextView rideType = ViewBindings.findChildViewById(rootView, id);
      if (rideType == null) {
        break missingId;
      }

      id = R.id.timestamp;
      MaterialTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.trip_pay_amount;
      MaterialTextView tripPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tripPayAmount == null) {
        break missingId;
      }

      id = R.id.trip_pay_mode;
      MaterialTextView tripPayMode = ViewBindings.findChildViewById(rootView, id);
      if (tripPayMode == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      MaterialTextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvTripHistoryServiceHeader;
      MaterialTextView tvTripHistoryServiceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTripHistoryServiceHeader == null) {
        break missingId;
      }

      id = R.id.tvTripHistoryServiceName;
      MaterialTextView tvTripHistoryServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvTripHistoryServiceName == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast here repeats the one made for
      // revi.
      return new ReviewListBinding((LinearLayout) rootView, addressLayoutMap, callMe, carDest,
          carLine, dropLocation, droplay, icon, layoutDriver, layoutTripDetails, layoutTripPayment,
          lin, lin1, msaTvDrop, msaTvPickup, name, pickupLocation, pickuplay, requestCancel, revi,
          rideType, timestamp, tripPayAmount, tripPayMode, tvInstructions, tvTripHistoryServiceHeader,
          tvTripHistoryServiceName, view1);
    }
    // Reached only via break. getResourceName turns the numeric id into its full
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout variant lacking any required id fails here at bind time rather than later, at first
    // use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
