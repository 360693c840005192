/*
 * Gives typed access to the views of the activity_fare_estimate layout, so callers do not have to
 * look them up themselves. Instances come only from bind. Both inflate overloads end in bind after
 * inflating the layout. bind looks up each required child id in turn and, only when every one is
 * found, passes them to the private constructor along with the root cast to LinearLayout. A
 * missing id stops the lookups and raises NullPointerException naming that id's resource. The
 * final fields refer to the views in the inflated tree itself, so changing a view through a field
 * changes what that tree shows.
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
 * Holds one final reference per required child, all resolved once at bind time; nothing is looked
 * up again later, so a view replaced in the tree after binding is not reflected here.
 */
public final class ActivityFareEstimateBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as ImageView, so bind throws ClassCastException if the element under R.id.ivBack is not
   * an ImageView.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * This and the other layout* fields are bound as LinearLayout groups, separate from the
   * MaterialTextView fields with similar names, so a caller acting on a whole group, such as its
   * visibility, uses these fields rather than the text views.
   */
  @NonNull
  public final LinearLayout layoutAirportCharges;

  @NonNull
  public final LinearLayout layoutBookingFee;

  @NonNull
  public final LinearLayout layoutCTP;

  @NonNull
  public final LinearLayout layoutFarePolicy;

  @NonNull
  public final LinearLayout layoutGTL;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final LinearLayout layoutTollCharges;

  @NonNull
  public final LinearLayout layoutWaitingCharges;

  /**
   * Bound from R.id.relative_root_one_id; the field name is that id in camel case, so searching
   * the layout for the field name will not find it.
   */
  @NonNull
  public final RelativeLayout relativeRootOneId;

  @NonNull
  public final MaterialTextView textDescLast;

  @NonNull
  public final MaterialTextView textDescStart;

  @NonNull
  public final MaterialTextView tvAirportCharges;

  @NonNull
  public final MaterialTextView tvAirportChargesLabel;

  @NonNull
  public final MaterialTextView tvBaseFare;

  @NonNull
  public final MaterialTextView tvBaseFareLabel;

  @NonNull
  public final MaterialTextView tvBookingFee;

  @NonNull
  public final MaterialTextView tvBookingFeeLabel;

  @NonNull
  public final MaterialTextView tvCTP;

  @NonNull
  public final MaterialTextView tvCTPLabel;

  @NonNull
  public final MaterialTextView tvEstimateDistance;

  @NonNull
  public final MaterialTextView tvEstimateFare;

  @NonNull
  public final MaterialTextView tvEstimateFareLabel;

  @NonNull
  public final MaterialTextView tvEstimatedDistanceLabel;

  @NonNull
  public final MaterialTextView tvEstimatedTime;

  @NonNull
  public final MaterialTextView tvEstimatedTimeLabel;

  @NonNull
  public final MaterialTextView tvFarePerKm;

  @NonNull
  public final MaterialTextView tvFarePerMin;

  @NonNull
  public final MaterialTextView tvFarePolicy;

  @NonNull
  public final MaterialTextView tvGTL;

  @NonNull
  public final MaterialTextView tvGTLLabel;

  @NonNull
  public final MaterialTextView tvKmFare;

  @NonNull
  public final MaterialTextView tvMinFare;

  @NonNull
  public final MaterialTextView tvPromo;

  @NonNull
  public final MaterialTextView tvPromoLabel;

  @NonNull
  public final MaterialTextView tvTax;

  @NonNull
  public final MaterialTextView tvTaxLabel;

  /**
   * Bound from R.id.tv_title rather than an id spelled like the field, unlike most fields here.
   */
  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTollCharges;

  @NonNull
  public final MaterialTextView tvTollChargesLabel;

  @NonNull
  public final MaterialTextView tvTransactionFee;

  @NonNull
  public final MaterialTextView tvTransactionFeeLabel;

  @NonNull
  public final MaterialTextView tvWaitFare;

  @NonNull
  public final MaterialTextView tvWaitTimeFare;

  /**
   * Typed only as View, so subclass methods need a cast; bound from R.id.view.
   */
  @NonNull
  public final View view;

  /**
   * Private so bind is the only way to build an instance; the argument order must match the order
   * bind passes them, and since many arguments share the type MaterialTextView, a swap would still
   * compile and bind the wrong view to a field.
   */
  private ActivityFareEstimateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutAirportCharges, @NonNull LinearLayout layoutBookingFee,
      @NonNull LinearLayout layoutCTP, @NonNull LinearLayout layoutFarePolicy,
      @NonNull LinearLayout layoutGTL, @NonNull LinearLayout layoutPromo,
      @NonNull LinearLayout layoutTollCharges, @NonNull LinearLayout layoutWaitingCharges,
      @NonNull RelativeLayout relativeRootOneId, @NonNull MaterialTextView textDescLast,
      @NonNull MaterialTextView textDescStart, @NonNull MaterialTextView tvAirportCharges,
      @NonNull MaterialTextView tvAirportChargesLabel, @NonNull MaterialTextView tvBaseFare,
      @NonNull MaterialTextView tvBaseFareLabel, @NonNull MaterialTextView tvBookingFee,
      @NonNull MaterialTextView tvBookingFeeLabel, @NonNull MaterialTextView tvCTP,
      @NonNull MaterialTextView tvCTPLabel, @NonNull MaterialTextView tvEstimateDistance,
      @NonNull MaterialTextView tvEstimateFare, @NonNull MaterialTextView tvEstimateFareLabel,
      @NonNull MaterialTextView tvEstimatedDistanceLabel, @NonNull MaterialTextView tvEstimatedTime,
      @NonNull MaterialTextView tvEstimatedTimeLabel, @NonNull MaterialTextView tvFarePerKm,
      @NonNull MaterialTextView tvFarePerMin, @NonNull MaterialTextView tvFarePolicy,
      @NonNull MaterialTextView tvGTL, @NonNull MaterialTextView tvGTLLabel,
      @NonNull MaterialTextView tvKmFare, @NonNull MaterialTextView tvMinFare,
      @NonNull MaterialTextView tvPromo, @NonNull MaterialTextView tvPromoLabel,
      @NonNull MaterialTextView tvTax, @NonNull MaterialTextView tvTaxLabel,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvTollCharges,
      @NonNull MaterialTextView tvTollChargesLabel, @NonNull MaterialTextView tvTransactionFee,
      @NonNull MaterialTextView tvTransactionFeeLabel, @NonNull MaterialTextView tvWaitFare,
      @NonNull MaterialTextView tvWaitTimeFare, @NonNull View view) {
    // Plain assignments with no null checks; bind reaches this constructor only after every lookup
    // returned a non-null view.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutAirportCharges = layoutAirportCharges;
    this.layoutBookingFee = layoutBookingFee;
    this.layoutCTP = layoutCTP;
    this.layoutFarePolicy = layoutFarePolicy;
    this.layoutGTL = layoutGTL;
    this.layoutPromo = layoutPromo;
    this.layoutTollCharges = layoutTollCharges;
    this.layoutWaitingCharges = layoutWaitingCharges;
    this.relativeRootOneId = relativeRootOneId;
    this.textDescLast = textDescLast;
    this.textDescStart = textDescStart;
    this.tvAirportCharges = tvAirportCharges;
    this.tvAirportChargesLabel = tvAirportChargesLabel;
    this.tvBaseFare = tvBaseFare;
    this.tvBaseFareLabel = tvBaseFareLabel;
    this.tvBookingFee = tvBookingFee;
    this.tvBookingFeeLabel = tvBookingFeeLabel;
    this.tvCTP = tvCTP;
    this.tvCTPLabel = tvCTPLabel;
    this.tvEstimateDistance = tvEstimateDistance;
    this.tvEstimateFare = tvEstimateFare;
    this.tvEstimateFareLabel = tvEstimateFareLabel;
    this.tvEstimatedDistanceLabel = tvEstimatedDistanceLabel;
    this.tvEstimatedTime = tvEstimatedTime;
    this.tvEstimatedTimeLabel = tvEstimatedTimeLabel;
    this.tvFarePerKm = tvFarePerKm;
    this.tvFarePerMin = tvFarePerMin;
    this.tvFarePolicy = tvFarePolicy;
    this.tvGTL = tvGTL;
    this.tvGTLLabel = tvGTLLabel;
    this.tvKmFare = tvKmFare;
    this.tvMinFare = tvMinFare;
    this.tvPromo = tvPromo;
    this.tvPromoLabel = tvPromoLabel;
    this.tvTax = tvTax;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTitle = tvTitle;
    this.tvTollCharges = tvTollCharges;
    this.tvTollChargesLabel = tvTollChargesLabel;
    this.tvTransactionFee = tvTransactionFee;
    this.tvTransactionFeeLabel = tvTransactionFeeLabel;
    this.tvWaitFare = tvWaitFare;
    this.tvWaitTimeFare = tvWaitTimeFare;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, which is the view to hand to setContentView or add to
    // a container.
    return rootView;
  }

  /**
   * With no parent there is nothing to attach to, and LayoutInflater generates no LayoutParams
   * from the root element's layout_ attributes when the root argument is null.
   */
  @NonNull
  public static ActivityFareEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating keeps a single inflation path, so both overloads return a binding built by bind.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFareEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout's
    // own root rather than parent; passing parent still lets the root get LayoutParams suited to
    // parent.
    View root = inflater.inflate(R.layout.activity_fare_estimate, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attachment, so a missing id is reported only once the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required id. Each lookup searches beneath rootView
   * for one id, and the generic result is cast to the local variable's type, so a view of the
   * wrong class under a right id throws ClassCastException instead of being skipped.
   */
  @NonNull
  public static ActivityFareEstimateBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null ends the block. With ivBack and
      // layoutAirportCharges present but layoutBookingFee absent, id still holds
      // R.id.layoutBookingFee at the break and no later id is tried, so the error names only that
      // one even when others are also absent.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutAirportCharges;
      LinearLayout layoutAirportCharges = ViewBindings.findChildViewById(rootView, id);
      if (layoutAirportCharges == null) {
        break missingId;
      }

      id = R.id.layoutBookingFee;
      LinearLayout layoutBookingFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookingFee == null) {
        break missingId;
      }

      id = R.id.layoutCTP;
      LinearLayout layoutCTP = ViewBindings.findChildViewById(rootView, id);
      if (layoutCTP == null) {
        break missingId;
      }

      id = R.id.layoutFarePolicy;
      LinearLayout layoutFarePolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutFarePolicy == null) {
        break missingId;
      }

      id = R.id.layoutGTL;
      LinearLayout layoutGTL = ViewBindings.findChildViewById(rootView, id);
      if (layoutGTL == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.layoutTollCharges;
      LinearLayout layoutTollCharges = ViewBindings.findChildViewById(rootView, id);
      if (layoutTollCharges == null) {
        break missingId;
      }

      id = R.id.layoutWaitingCharges;
      LinearLayout layoutWaitingCharges = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitingCharges == null) {
        break missingId;
      }

      id = R.id.relative_root_one_id;
      RelativeLayout relativeRootOneId = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootOneId == null) {
        break missingId;
      }

      id = R.id.textDescLast;
      MaterialTextView textDescLast = ViewBindings.findChildViewById(rootView, id);
      if (textDescLast == null) {
        break missingId;
      }

      id = R.id.textDescStart;
      MaterialTextView textDescStart = ViewBindings.findChildViewById(rootView, id);
      if (textDescStart == null) {
        break missingId;
      }

      id = R.id.tvAirportCharges;
      MaterialTextView tvAirportCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvAirportCharges == null) {
        break missingId;
      }

      id = R.id.tvAirportChargesLabel;
      MaterialTextView tvAirportChargesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAirportChargesLabel == null) {
        break missingId;
      }

      id = R.id.tvBaseFare;
      MaterialTextView tvBaseFare = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseFare == null) {
        break missingId;
      }

      id = R.id.tvBaseFareLabel;
      MaterialTextView tvBaseFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseFareLabel == null) {
        break missingId;
      }

      id = R.id.tvBookingFee;
      MaterialTextView tvBookingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFee == null) {
        break missingId;
      }

      id = R.id.tvBookingFeeLabel;
      MaterialTextView tvBookingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvCTP;
      MaterialTextView tvCTP = ViewBindings.findChildViewById(rootView, id);
      if (tvCTP == null) {
        break missingId;
      }

      id = R.id.tvCTPLabel;
      MaterialTextView tvCTPLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCTPLabel == null) {
        break missingId;
      }

      id = R.id.tvEstimateDistance;
      MaterialTextView tvEstimateDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateDistance == null) {
        break missingId;
      }

      id = R.id.tvEstimateFare;
      MaterialTextView tvEstimateFare = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateFare == null) {
        break missingId;
      }

      id = R.id.tvEstimateFareLabel;
      MaterialTextView tvEstimateFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateFareLabel == null) {
        break missingId;
      }

      id = R.id.tvEstimatedDistanceLabel;
      MaterialTextView tvEstimatedDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvEstimatedTime;
      MaterialTextView tvEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTime == null) {
        break missingId;
      }

      id = R.id.tvEstimatedTimeLabel;
      MaterialTextView tvEstimatedTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvFarePerKm;
      MaterialTextView tvFarePerKm = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePerKm == null) {
        break missingId;
      }

      id = R.id.tvFarePerMin;
      MaterialTextView tvFarePerMin = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePerMin == null) {
        break missingId;
      }

      id = R.id.tvFarePolicy;
      MaterialTextView tvFarePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePolicy == null) {
        break missingId;
      }

      id = R.id.tvGTL;
      MaterialTextView tvGTL = ViewBindings.findChildViewById(rootView, id);
      if (tvGTL == null) {
        break missingId;
      }

      id = R.id.tvGTLLabel;
      MaterialTextView tvGTLLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGTLLabel == null) {
        break missingId;
      }

      id = R.id.tvKmFare;
      MaterialTextView tvKmFare = ViewBindings.findChildViewById(rootView, id);
      if (tvKmFare == null) {
        break missingId;
      }

      id = R.id.tvMinFare;
      MaterialTextView tvMinFare = ViewBindings.findChildViewById(rootView, id);
      if (tvMinFare == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      MaterialTextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tvPromoLabel;
      MaterialTextView tvPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoLabel == null) {
        break missingId;
      }

      id = R.id.tvTax;
      MaterialTextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTaxLabel;
      MaterialTextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTollCharges;
      MaterialTextView tvTollCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTollCharges == null) {
        break missingId;
      }

      id = R.id.tvTollChargesLabel;
      MaterialTextView tvTollChargesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTollChargesLabel == null) {
        break missingId;
      }

      id = R.id.tvTransactionFee;
      MaterialTextView tvTransactionFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionFee == null) {
        break missingId;
      }

      id = R.id.tvTransactionFeeLabel;
      MaterialTextView tvTransactionFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvWaitFare;
      MaterialTextView tvWaitFare = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitFare == null) {
        break missingId;
      }

      id = R.id.tvWaitTimeFare;
      MaterialTextView tvWaitTimeFare = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTimeFare == null) {
        break missingId;
      }

      // Last lookup: once it succeeds every local is non-null and the return below is reached, so
      // the code after the block runs only when a view is missing.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, and it
      // happens only after all child lookups have succeeded.
      return new ActivityFareEstimateBinding((LinearLayout) rootView, ivBack,
          layoutAirportCharges, layoutBookingFee, layoutCTP, layoutFarePolicy, layoutGTL,
          layoutPromo, layoutTollCharges, layoutWaitingCharges, relativeRootOneId, textDescLast,
          textDescStart, tvAirportCharges, tvAirportChargesLabel, tvBaseFare, tvBaseFareLabel,
          tvBookingFee, tvBookingFeeLabel, tvCTP, tvCTPLabel, tvEstimateDistance, tvEstimateFare,
          tvEstimateFareLabel, tvEstimatedDistanceLabel, tvEstimatedTime, tvEstimatedTimeLabel,
          tvFarePerKm, tvFarePerMin, tvFarePolicy, tvGTL, tvGTLLabel, tvKmFare, tvMinFare, tvPromo,
          tvPromoLabel, tvTax, tvTaxLabel, tvTitle, tvTollCharges, tvTollChargesLabel,
          tvTransactionFee, tvTransactionFeeLabel, tvWaitFare, tvWaitTimeFare, view);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for every missing required view; the message carries the resource name, since the
    // exception type alone does not say which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
