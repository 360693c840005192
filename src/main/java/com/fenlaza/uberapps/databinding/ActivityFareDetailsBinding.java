/*
 * Gives typed access to every view of the activity_fare_details layout: a back image, a title, a
 * currency and a fare text, a set of LinearLayout rows that each pair a label text with a value
 * text, and a few other views. Control runs one way. Each inflate overload ends in bind, bind
 * finds every required child by id, and only then does the private constructor store them. The
 * result holds nothing but final references fixed at construction, so it adds no state of its own
 * beyond the view tree it points into. The root must be a LinearLayout, or bind's cast fails.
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
 * One instance stands for one inflated copy of the layout. The public fields can be read directly,
 * and none of them is ever null once bind has returned, because bind throws rather than build a
 * partial object.
 */
public final class ActivityFareDetailsBinding implements ViewBinding {
  /**
   * This is kept private and exposed only through getRoot. It is the same view that was passed to
   * bind, cast to LinearLayout, so its children are the views held in the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The layout fields are the row containers. Most of them hold one of the label and value text
   * pairs below, so code that shows or hides a whole charge line would change the row, not each
   * text.
   */
  @NonNull
  public final LinearLayout layoutAirportCharges;

  @NonNull
  public final LinearLayout layoutBookingFee;

  @NonNull
  public final LinearLayout layoutBookingM;

  @NonNull
  public final LinearLayout layoutCTP;

  @NonNull
  public final LinearLayout layoutCTPM;

  @NonNull
  public final LinearLayout layoutFarePolicy;

  @NonNull
  public final LinearLayout layoutGTL;

  @NonNull
  public final LinearLayout layoutGTLM;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final LinearLayout layoutService;

  @NonNull
  public final LinearLayout layoutTollCharges;

  @NonNull
  public final LinearLayout layoutWaitingCharges;

  /**
   * This is found under the root by the id relative_root_one_id. Its field name is the camel-case
   * form of that id, not a separate name.
   */
  @NonNull
  public final RelativeLayout relativeRootOneId;

  /**
   * The charge texts come in pairs, a value view and a matching view with the Label suffix. When a
   * new charge line is added to the layout, it needs both a field here and a lookup in bind, or it
   * stays out of reach.
   */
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
  public final MaterialTextView tvBookingFeeM;

  @NonNull
  public final MaterialTextView tvBookingFeeMLabel;

  @NonNull
  public final MaterialTextView tvCTP;

  @NonNull
  public final MaterialTextView tvCTPLabel;

  @NonNull
  public final MaterialTextView tvCTPM;

  @NonNull
  public final MaterialTextView tvCTPMLabel;

  /**
   * The tvCurrency and tvFare fields have no Label partner. They stand alone in this class rather
   * than in a label and value pair.
   */
  @NonNull
  public final MaterialTextView tvCurrency;

  @NonNull
  public final MaterialTextView tvFare;

  @NonNull
  public final MaterialTextView tvFarePolicy;

  @NonNull
  public final MaterialTextView tvGTL;

  @NonNull
  public final MaterialTextView tvGTLLabel;

  @NonNull
  public final MaterialTextView tvGTLM;

  @NonNull
  public final MaterialTextView tvGTLMLabel;

  @NonNull
  public final MaterialTextView tvPromo;

  @NonNull
  public final MaterialTextView tvPromoLabel;

  @NonNull
  public final MaterialTextView tvServicesFee;

  @NonNull
  public final MaterialTextView tvServicesFeeLabel;

  @NonNull
  public final MaterialTextView tvTax;

  @NonNull
  public final MaterialTextView tvTaxLabel;

  /**
   * This is bound to the id tv_title, whose snake-case form differs from the field name. A search
   * for tvTitle in the layout will not find it.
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
  public final MaterialTextView tvWaitingCharges;

  @NonNull
  public final MaterialTextView tvWaitingChargesLabel;

  /**
   * This is a plain View bound to the id view, so only the base View methods are reachable without
   * a cast.
   */
  @NonNull
  public final View view;

  /**
   * This is private so that instances come only from bind, which has already checked every
   * argument against null. The parameter order must match the argument order in bind's single
   * return statement exactly, because many parameters share a type and a swap would still compile.
   */
  private ActivityFareDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutAirportCharges, @NonNull LinearLayout layoutBookingFee,
      @NonNull LinearLayout layoutBookingM, @NonNull LinearLayout layoutCTP,
      @NonNull LinearLayout layoutCTPM, @NonNull LinearLayout layoutFarePolicy,
      @NonNull LinearLayout layoutGTL, @NonNull LinearLayout layoutGTLM,
      @NonNull LinearLayout layoutPromo, @NonNull LinearLayout layoutService,
      @NonNull LinearLayout layoutTollCharges, @NonNull LinearLayout layoutWaitingCharges,
      @NonNull RelativeLayout relativeRootOneId, @NonNull MaterialTextView tvAirportCharges,
      @NonNull MaterialTextView tvAirportChargesLabel, @NonNull MaterialTextView tvBaseFare,
      @NonNull MaterialTextView tvBaseFareLabel, @NonNull MaterialTextView tvBookingFee,
      @NonNull MaterialTextView tvBookingFeeLabel, @NonNull MaterialTextView tvBookingFeeM,
      @NonNull MaterialTextView tvBookingFeeMLabel, @NonNull MaterialTextView tvCTP,
      @NonNull MaterialTextView tvCTPLabel, @NonNull MaterialTextView tvCTPM,
      @NonNull MaterialTextView tvCTPMLabel, @NonNull MaterialTextView tvCurrency,
      @NonNull MaterialTextView tvFare, @NonNull MaterialTextView tvFarePolicy,
      @NonNull MaterialTextView tvGTL, @NonNull MaterialTextView tvGTLLabel,
      @NonNull MaterialTextView tvGTLM, @NonNull MaterialTextView tvGTLMLabel,
      @NonNull MaterialTextView tvPromo, @NonNull MaterialTextView tvPromoLabel,
      @NonNull MaterialTextView tvServicesFee, @NonNull MaterialTextView tvServicesFeeLabel,
      @NonNull MaterialTextView tvTax, @NonNull MaterialTextView tvTaxLabel,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvTollCharges,
      @NonNull MaterialTextView tvTollChargesLabel, @NonNull MaterialTextView tvTransactionFee,
      @NonNull MaterialTextView tvTransactionFeeLabel, @NonNull MaterialTextView tvWaitingCharges,
      @NonNull MaterialTextView tvWaitingChargesLabel, @NonNull View view) {
    // Assignment is the only work done here. No view is changed, so building the object has no
    // visible effect on the screen.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutAirportCharges = layoutAirportCharges;
    this.layoutBookingFee = layoutBookingFee;
    this.layoutBookingM = layoutBookingM;
    this.layoutCTP = layoutCTP;
    this.layoutCTPM = layoutCTPM;
    this.layoutFarePolicy = layoutFarePolicy;
    this.layoutGTL = layoutGTL;
    this.layoutGTLM = layoutGTLM;
    this.layoutPromo = layoutPromo;
    this.layoutService = layoutService;
    this.layoutTollCharges = layoutTollCharges;
    this.layoutWaitingCharges = layoutWaitingCharges;
    this.relativeRootOneId = relativeRootOneId;
    this.tvAirportCharges = tvAirportCharges;
    this.tvAirportChargesLabel = tvAirportChargesLabel;
    this.tvBaseFare = tvBaseFare;
    this.tvBaseFareLabel = tvBaseFareLabel;
    this.tvBookingFee = tvBookingFee;
    this.tvBookingFeeLabel = tvBookingFeeLabel;
    this.tvBookingFeeM = tvBookingFeeM;
    this.tvBookingFeeMLabel = tvBookingFeeMLabel;
    this.tvCTP = tvCTP;
    this.tvCTPLabel = tvCTPLabel;
    this.tvCTPM = tvCTPM;
    this.tvCTPMLabel = tvCTPMLabel;
    this.tvCurrency = tvCurrency;
    this.tvFare = tvFare;
    this.tvFarePolicy = tvFarePolicy;
    this.tvGTL = tvGTL;
    this.tvGTLLabel = tvGTLLabel;
    this.tvGTLM = tvGTLM;
    this.tvGTLMLabel = tvGTLMLabel;
    this.tvPromo = tvPromo;
    this.tvPromoLabel = tvPromoLabel;
    this.tvServicesFee = tvServicesFee;
    this.tvServicesFeeLabel = tvServicesFeeLabel;
    this.tvTax = tvTax;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTitle = tvTitle;
    this.tvTollCharges = tvTollCharges;
    this.tvTollChargesLabel = tvTollChargesLabel;
    this.tvTransactionFee = tvTransactionFee;
    this.tvTransactionFeeLabel = tvTransactionFeeLabel;
    this.tvWaitingCharges = tvWaitingCharges;
    this.tvWaitingChargesLabel = tvWaitingChargesLabel;
    this.view = view;
  }

  /**
   * This satisfies ViewBinding with the narrower LinearLayout return type. Callers can then use it
   * as a LinearLayout, for example to pass it to setContentView, without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the no-parent form. It delegates with a null parent and false, so the root gets no
   * layout parameters from a container and is attached nowhere.
   */
  @NonNull
  public static ActivityFareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is used both to size the root and to receive it. When it
   * is false, parent, if given, only supplies the layout parameters the inflated root receives.
   */
  @NonNull
  public static ActivityFareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, even when the caller asks to attach. The inflater
    // then returns the layout's own root rather than the parent, which bind needs as its argument.
    View root = inflater.inflate(R.layout.activity_fare_details, parent, false);
    // Attaching is done here by hand after inflation, in place of the inflater's own attach flag.
    // The root that is added is the same object that bind wraps.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any other view, so a layout
    // missing any required id fails here with the exception from bind.
    return bind(root);
  }

  /**
   * This works on any view tree already built from this layout, not only one made by inflate.
   * rootView must be a LinearLayout, or the cast in the final constructor call throws
   * ClassCastException after every lookup has already succeeded.
   */
  @NonNull
  public static ActivityFareDetailsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id kept for the error message.
    int id;
    // The labelled block lets each failed lookup skip straight to the single throw at the end of
    // the method. Only a run in which every check passes reaches the return inside the block.
    missingId: {
      // The id is written to the shared variable before each lookup, never after. At the moment of
      // any break, id therefore names exactly the child that was not found.
      id = R.id.ivBack;
      // This looks the id up among the views under rootView. The result is cast to the declared
      // local type, so a view with this id but a different class raises ClassCastException rather
      // than the missing-view error.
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

      id = R.id.layoutBookingM;
      LinearLayout layoutBookingM = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookingM == null) {
        break missingId;
      }

      id = R.id.layoutCTP;
      LinearLayout layoutCTP = ViewBindings.findChildViewById(rootView, id);
      if (layoutCTP == null) {
        break missingId;
      }

      id = R.id.layoutCTPM;
      LinearLayout layoutCTPM = ViewBindings.findChildViewById(rootView, id);
      if (layoutCTPM == null) {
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

      id = R.id.layoutGTLM;
      LinearLayout layoutGTLM = ViewBindings.findChildViewById(rootView, id);
      if (layoutGTLM == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.layoutService;
      LinearLayout layoutService = ViewBindings.findChildViewById(rootView, id);
      if (layoutService == null) {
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

      // The lookups run in a fixed order, and the first missing id wins. For example, if both
      // relative_root_one_id and tvTax are absent, the message names relative_root_one_id, because
      // it is checked earlier and the method stops there.
      id = R.id.relative_root_one_id;
      RelativeLayout relativeRootOneId = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootOneId == null) {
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

      id = R.id.tvBookingFeeM;
      MaterialTextView tvBookingFeeM = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFeeM == null) {
        break missingId;
      }

      id = R.id.tvBookingFeeMLabel;
      MaterialTextView tvBookingFeeMLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFeeMLabel == null) {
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

      id = R.id.tvCTPM;
      MaterialTextView tvCTPM = ViewBindings.findChildViewById(rootView, id);
      if (tvCTPM == null) {
        break missingId;
      }

      id = R.id.tvCTPMLabel;
      MaterialTextView tvCTPMLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCTPMLabel == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      MaterialTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvFare;
      MaterialTextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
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

      id = R.id.tvGTLM;
      MaterialTextView tvGTLM = ViewBindings.findChildViewById(rootView, id);
      if (tvGTLM == null) {
        break missingId;
      }

      id = R.id.tvGTLMLabel;
      MaterialTextView tvGTLMLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGTLMLabel == null) {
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

      id = R.id.tvServicesFee;
      MaterialTextView tvServicesFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesFee == null) {
        break missingId;
      }

      id = R.id.tvServicesFeeLabel;
      MaterialTextView tvServicesFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesFeeLabel == null) {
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

      // This lookup uses R.id.tv_title while the local variable and field use tvTitle. A rename on
      // either side has to keep the two tied together by this line.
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

      id = R.id.tvWaitingCharges;
      MaterialTextView tvWaitingCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingCharges == null) {
        break missingId;
      }

      id = R.id.tvWaitingChargesLabel;
      MaterialTextView tvWaitingChargesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingChargesLabel == null) {
        break missingId;
      }

      // This is the last check. Reaching the next statement means every lookup, from ivBack
      // through view, returned a non-null view of the expected type.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This is the only place an instance is built. The cast is applied once, here, so the return
      // type of getRoot is only as good as the layout's actual root element.
      return new ActivityFareDetailsBinding((LinearLayout) rootView, ivBack, layoutAirportCharges,
          layoutBookingFee, layoutBookingM, layoutCTP, layoutCTPM, layoutFarePolicy, layoutGTL,
          layoutGTLM, layoutPromo, layoutService, layoutTollCharges, layoutWaitingCharges,
          relativeRootOneId, tvAirportCharges, tvAirportChargesLabel, tvBaseFare,
          tvBaseFareLabel, tvBookingFee, tvBookingFeeLabel, tvBookingFeeM, tvBookingFeeMLabel,
          tvCTP, tvCTPLabel, tvCTPM, tvCTPMLabel, tvCurrency, tvFare, tvFarePolicy, tvGTL,
          tvGTLLabel, tvGTLM, tvGTLMLabel, tvPromo, tvPromoLabel, tvServicesFee,
          tvServicesFeeLabel, tvTax, tvTaxLabel, tvTitle, tvTollCharges, tvTollChargesLabel,
          tvTransactionFee, tvTransactionFeeLabel, tvWaitingCharges, tvWaitingChargesLabel, view);
    }
    // The numeric id is turned into its full resource name for the message. The name is only
    // looked up on this failure path, so a successful bind pays no resource lookup cost.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message names the first absent
    // child. Callers that catch it get no partial binding, since the object is never constructed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
