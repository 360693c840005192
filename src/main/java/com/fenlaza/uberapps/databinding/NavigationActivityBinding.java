/*
 * Binds the navigation_activity layout to typed view references. inflate builds the view tree from
 * R.layout.navigation_activity and passes its root to bind. bind looks up each required descendant
 * by id and hands them all to the private constructor. The resulting object keeps the root
 * DrawerLayout plus one public final field per looked-up view, so callers read views through
 * fields instead of searching by id again. bind can also be called on its own for a hierarchy
 * inflated elsewhere, and any missing id stops binding with a NullPointerException, so a returned
 * binding never holds a null view.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * Every field is final and set once in the private constructor, so an instance can only come from
 * bind, either directly or through inflate. Implementing ViewBinding lets code that only knows the
 * interface still reach the root through getRoot.
 */
public final class NavigationActivityBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed only through getRoot; bind casts this
   * same object into drawerLayout, so both refer to one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public view field below is non-null and final once bind returns, and points into the tree
   * under rootView. Holding the binding keeps that whole tree reachable, so dropping the binding
   * is what lets those views be collected once nothing else refers to them.
   */
  @NonNull
  public final MaterialTextView about;

  @NonNull
  public final Button cancelTripButton;

  @NonNull
  public final SimpleDraweeView civCarImage;

  @NonNull
  public final LinearLayout controlButtons;

  @NonNull
  public final CardView cvDriverDetail;

  /**
   * Unlike the other fields, this one is not found by id: bind fills it by casting the root
   * itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drawicon;

  @NonNull
  public final MaterialTextView driverAverageRating;

  @NonNull
  public final RelativeLayout driverProfileLayout;

  @NonNull
  public final ImageView editProfiles;

  @NonNull
  public final FrameLayout fmImageView;

  @NonNull
  public final ImageView imgCurrentLocation;

  @NonNull
  public final ImageView ivAdBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDriverCallNumber;

  @NonNull
  public final SimpleDraweeView ivDriverProfile;

  @NonNull
  public final ImageView ivShareTrip;

  @NonNull
  public final ImageView ivToggleTripDetails;

  @NonNull
  public final RelativeLayout layoutAdBanner;

  @NonNull
  public final LinearLayout layoutEditProfile;

  @NonNull
  public final RelativeLayout layoutRecentMessage;

  @NonNull
  public final LinearLayout layoutToggleTripDetails;

  @NonNull
  public final ListView listSlidermenu;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llSlideActivityMain;

  @NonNull
  public final RelativeLayout locationHeader;

  @NonNull
  public final RelativeLayout mapLay;

  @NonNull
  public final FrameLayout mapParentLayout;

  @NonNull
  public final LinearLayout pView;

  @NonNull
  public final MaterialTextView privacy;

  @NonNull
  public final RatingBar rbReview;

  @NonNull
  public final MaterialTextView ridername;

  @NonNull
  public final RelativeLayout rlAirportPickupMsg;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final ScrollView scrollView34;

  @NonNull
  public final SimpleDraweeView sideMProfileMage;

  @NonNull
  public final SimpleDraweeView sosFragmentRoute;

  @NonNull
  public final SimpleDraweeView subSamIV;

  @NonNull
  public final RelativeLayout trip;

  @NonNull
  public final LinearLayout tripDetailsLayout;

  @NonNull
  public final LinearLayout tripMain;

  @NonNull
  public final MaterialTextView tripOtp;

  @NonNull
  public final MaterialTextView tripStatus;

  @NonNull
  public final MaterialTextView tripStatusMessage;

  @NonNull
  public final MaterialTextView tvAdBanner;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvAirportPickupMsg;

  @NonNull
  public final MaterialTextView tvCarModel;

  @NonNull
  public final MaterialTextView tvCarName;

  @NonNull
  public final MaterialTextView tvCarNumber;

  @NonNull
  public final MaterialTextView tvDriverName;

  @NonNull
  public final MaterialTextView tvMessages;

  @NonNull
  public final MaterialTextView tvMobileNumber;

  @NonNull
  public final MaterialTextView tvOtpPipMode;

  @NonNull
  public final MaterialTextView tvRegistrationNumber;

  @NonNull
  public final MaterialTextView tvRegistrationNumberPipMode;

  @NonNull
  public final MaterialTextView tvToggleTripDetails;

  @NonNull
  public final MaterialTextView tvViewDriverLicence;

  /**
   * Arguments are positional and must follow field order exactly. Many neighbouring parameters
   * share a type, such as the long run of MaterialTextView, so swapping two of them in the call
   * from bind would still compile and would silently wire a field to the wrong view.
   */
  private NavigationActivityBinding(@NonNull DrawerLayout rootView, @NonNull MaterialTextView about,
      @NonNull Button cancelTripButton, @NonNull SimpleDraweeView civCarImage,
      @NonNull LinearLayout controlButtons, @NonNull CardView cvDriverDetail,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView drawicon,
      @NonNull MaterialTextView driverAverageRating, @NonNull RelativeLayout driverProfileLayout,
      @NonNull ImageView editProfiles, @NonNull FrameLayout fmImageView,
      @NonNull ImageView imgCurrentLocation, @NonNull ImageView ivAdBanner, @NonNull ImageView ivBack,
      @NonNull ImageView ivDriverCallNumber, @NonNull SimpleDraweeView ivDriverProfile,
      @NonNull ImageView ivShareTrip, @NonNull ImageView ivToggleTripDetails,
      @NonNull RelativeLayout layoutAdBanner, @NonNull LinearLayout layoutEditProfile,
      @NonNull RelativeLayout layoutRecentMessage, @NonNull LinearLayout layoutToggleTripDetails,
      @NonNull ListView listSlidermenu, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llSlideActivityMain, @NonNull RelativeLayout locationHeader,
      @NonNull RelativeLayout mapLay, @NonNull FrameLayout mapParentLayout,
      @NonNull LinearLayout pView, @NonNull MaterialTextView privacy, @NonNull RatingBar rbReview,
      @NonNull MaterialTextView ridername, @NonNull RelativeLayout rlAirportPickupMsg,
      @NonNull RelativeLayout rv, @NonNull ScrollView scrollView34,
      @NonNull SimpleDraweeView sideMProfileMage, @NonNull SimpleDraweeView sosFragmentRoute,
      @NonNull SimpleDraweeView subSamIV, @NonNull RelativeLayout trip,
      @NonNull LinearLayout tripDetailsLayout, @NonNull LinearLayout tripMain,
      @NonNull MaterialTextView tripOtp, @NonNull MaterialTextView tripStatus,
      @NonNull MaterialTextView tripStatusMessage,
      @NonNull MaterialTextView tvAdBanner, @NonNull MaterialTextView tvAddress,
      @NonNull MaterialTextView tvAirportPickupMsg, @NonNull MaterialTextView tvCarModel,
      @NonNull MaterialTextView tvCarName, @NonNull MaterialTextView tvCarNumber,
      @NonNull MaterialTextView tvDriverName,
      @NonNull MaterialTextView tvMessages, @NonNull MaterialTextView tvMobileNumber,
      @NonNull MaterialTextView tvOtpPipMode, @NonNull MaterialTextView tvRegistrationNumber,
      @NonNull MaterialTextView tvRegistrationNumberPipMode,
      @NonNull MaterialTextView tvToggleTripDetails,
      @NonNull MaterialTextView tvViewDriverLicence) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind rejecting
    // any missing view before it gets here.
    this.rootView = rootView;
    this.about = about;
    this.cancelTripButton = cancelTripButton;
    this.civCarImage = civCarImage;
    this.controlButtons = controlButtons;
    this.cvDriverDetail = cvDriverDetail;
    this.drawerLayout = drawerLayout;
    this.drawicon = drawicon;
    this.driverAverageRating = driverAverageRating;
    this.driverProfileLayout = driverProfileLayout;
    this.editProfiles = editProfiles;
    this.fmImageView = fmImageView;
    this.imgCurrentLocation = imgCurrentLocation;
    this.ivAdBanner = ivAdBanner;
    this.ivBack = ivBack;
    this.ivDriverCallNumber = ivDriverCallNumber;
    this.ivDriverProfile = ivDriverProfile;
    this.ivShareTrip = ivShareTrip;
    this.ivToggleTripDetails = ivToggleTripDetails;
    this.layoutAdBanner = layoutAdBanner;
    this.layoutEditProfile = layoutEditProfile;
    this.layoutRecentMessage = layoutRecentMessage;
    this.layoutToggleTripDetails = layoutToggleTripDetails;
    this.listSlidermenu = listSlidermenu;
    this.llMain = llMain;
    this.llSlideActivityMain = llSlideActivityMain;
    this.locationHeader = locationHeader;
    this.mapLay = mapLay;
    this.mapParentLayout = mapParentLayout;
    this.pView = pView;
    this.privacy = privacy;
    this.rbReview = rbReview;
    this.ridername = ridername;
    this.rlAirportPickupMsg = rlAirportPickupMsg;
    this.rv = rv;
    this.scrollView34 = scrollView34;
    this.sideMProfileMage = sideMProfileMage;
    this.sosFragmentRoute = sosFragmentRoute;
    this.subSamIV = subSamIV;
    this.trip = trip;
    this.tripDetailsLayout = tripDetailsLayout;
    this.tripMain = tripMain;
    this.tripOtp = tripOtp;
    this.tripStatus = tripStatus;
    this.tripStatusMessage = tripStatusMessage;
    this.tvAdBanner = tvAdBanner;
    this.tvAddress = tvAddress;
    this.tvAirportPickupMsg = tvAirportPickupMsg;
    this.tvCarModel = tvCarModel;
    this.tvCarName = tvCarName;
    this.tvCarNumber = tvCarNumber;
    this.tvDriverName = tvDriverName;
    this.tvMessages = tvMessages;
    this.tvMobileNumber = tvMobileNumber;
    this.tvOtpPipMode = tvOtpPipMode;
    this.tvRegistrationNumber = tvRegistrationNumber;
    this.tvRegistrationNumberPipMode = tvRegistrationNumberPipMode;
    this.tvToggleTripDetails = tvToggleTripDetails;
    this.tvViewDriverLicence = tvViewDriverLicence;
  }

  /**
   * The override narrows the interface's View return type to DrawerLayout, so callers get drawer
   * methods from the root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is inflated without layout params from a container and is
   * left detached, for a caller that will install it itself.
   */
  @NonNull
  public static NavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout params, and attaching happens afterwards if asked.
   * When attachToParent is true the parent must be non-null, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static NavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; bind needs that root because it casts it to DrawerLayout.
    View root = inflater.inflate(R.layout.navigation_activity, parent, false);
    // Adding the view after inflation gives the same tree as letting the inflater attach it, while
    // keeping root pointing at the inflated view instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the view was attached, so a missing id throws here after the
    // view may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated hierarchy whose root is a DrawerLayout containing every id
   * below. Lookups run in a fixed order, and the first one that comes back null ends the search.
   */
  @NonNull
  public static NavigationActivityBinding bind(@NonNull View rootView) {
    // Every child is required; the id being looked up when one is missing names it in the error.
    int id;
    // Labelled block used as a forward jump: each break missingId skips the return at the block's
    // end and lands on the throw, with id still holding the id that failed. The label and the
    // later String local share a name but live in separate Java namespaces.
    missingId: {
      // Each step writes id before its lookup so that, on failure, id is exactly the one reported.
      id = R.id.about;
      // findChildViewById is generic, so assigning its result to a typed local casts it; a view of
      // a different class under this id would raise ClassCastException here rather than the
      // missing-view error.
      MaterialTextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      // Locals are named from ids by dropping underscores and capitalising the next letter, so
      // cancel_trip_button becomes cancelTripButton and layout_editProfile becomes
      // layoutEditProfile; ids already in camel case, such as civCarImage, keep their spelling.
      id = R.id.cancel_trip_button;
      Button cancelTripButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelTripButton == null) {
        break missingId;
      }

      id = R.id.civCarImage;
      SimpleDraweeView civCarImage = ViewBindings.findChildViewById(rootView, id);
      if (civCarImage == null) {
        break missingId;
      }

      id = R.id.control_buttons;
      LinearLayout controlButtons = ViewBindings.findChildViewById(rootView, id);
      if (controlButtons == null) {
        break missingId;
      }

      id = R.id.cvDriverDetail;
      CardView cvDriverDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvDriverDetail == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it needs no null check. A root that is not
      // a DrawerLayout throws ClassCastException here, but only after the five lookups above
      // succeed, since an earlier missing id exits first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawicon;
      ImageView drawicon = ViewBindings.findChildViewById(rootView, id);
      if (drawicon == null) {
        break missingId;
      }

      id = R.id.driver_average_rating;
      MaterialTextView driverAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (driverAverageRating == null) {
        break missingId;
      }

      id = R.id.driver_profile_layout;
      RelativeLayout driverProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverProfileLayout == null) {
        break missingId;
      }

      id = R.id.edit_profiles;
      ImageView editProfiles = ViewBindings.findChildViewById(rootView, id);
      if (editProfiles == null) {
        break missingId;
      }

      id = R.id.fmImageView;
      FrameLayout fmImageView = ViewBindings.findChildViewById(rootView, id);
      if (fmImageView == null) {
        break missingId;
      }

      id = R.id.imgCurrentLocation;
      ImageView imgCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentLocation == null) {
        break missingId;
      }

      id = R.id.ivAdBanner;
      ImageView ivAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivAdBanner == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_driver_call_number;
      ImageView ivDriverCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverCallNumber == null) {
        break missingId;
      }

      id = R.id.iv_driver_profile;
      SimpleDraweeView ivDriverProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverProfile == null) {
        break missingId;
      }

      id = R.id.ivShareTrip;
      ImageView ivShareTrip = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTrip == null) {
        break missingId;
      }

      id = R.id.ivToggleTripDetails;
      ImageView ivToggleTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleTripDetails == null) {
        break missingId;
      }

      id = R.id.layoutAdBanner;
      RelativeLayout layoutAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdBanner == null) {
        break missingId;
      }

      id = R.id.layout_editProfile;
      LinearLayout layoutEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditProfile == null) {
        break missingId;
      }

      id = R.id.layoutRecentMessage;
      RelativeLayout layoutRecentMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentMessage == null) {
        break missingId;
      }

      id = R.id.layoutToggleTripDetails;
      LinearLayout layoutToggleTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutToggleTripDetails == null) {
        break missingId;
      }

      id = R.id.list_slidermenu;
      ListView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llSlideActivityMain;
      LinearLayout llSlideActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (llSlideActivityMain == null) {
        break missingId;
      }

      id = R.id.locationHeader;
      RelativeLayout locationHeader = ViewBindings.findChildViewById(rootView, id);
      if (locationHeader == null) {
        break missingId;
      }

      id = R.id.map_lay;
      RelativeLayout mapLay = ViewBindings.findChildViewById(rootView, id);
      if (mapLay == null) {
        break missingId;
      }

      id = R.id.mapParentLayout;
      FrameLayout mapParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapParentLayout == null) {
        break missingId;
      }

      id = R.id.p_view;
      LinearLayout pView = ViewBindings.findChildViewById(rootView, id);
      if (pView == null) {
        break missingId;
      }

      id = R.id.privacy;
      MaterialTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      // Button, ListView, RatingBar and ScrollView locals are typed to their platform classes, and
      // the casting assignment fixes those types. Changing a widget's class in the layout
      // therefore means changing the matching field, constructor parameter and local together.
      id = R.id.rb_review;
      RatingBar rbReview = ViewBindings.findChildViewById(rootView, id);
      if (rbReview == null) {
        break missingId;
      }

      id = R.id.ridername;
      MaterialTextView ridername = ViewBindings.findChildViewById(rootView, id);
      if (ridername == null) {
        break missingId;
      }

      id = R.id.rlAirportPickupMsg;
      RelativeLayout rlAirportPickupMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlAirportPickupMsg == null) {
        break missingId;
      }

      // If the layout holds more than one view with the same id, the lookup returns the first
      // match found in the tree and the others stay unbound.
      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scrollView34;
      ScrollView scrollView34 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView34 == null) {
        break missingId;
      }

      id = R.id.side_m_profile_mage;
      SimpleDraweeView sideMProfileMage = ViewBindings.findChildViewById(rootView, id);
      if (sideMProfileMage == null) {
        break missingId;
      }

      // SimpleDraweeView comes from the Fresco library under com.facebook.drawee, so that library
      // must be a dependency for this class to compile.
      id = R.id.sosFragmentRoute;
      SimpleDraweeView sosFragmentRoute = ViewBindings.findChildViewById(rootView, id);
      if (sosFragmentRoute == null) {
        break missingId;
      }

      id = R.id.subSamIV;
      SimpleDraweeView subSamIV = ViewBindings.findChildViewById(rootView, id);
      if (subSamIV == null) {
        break missingId;
      }

      id = R.id.trip;
      RelativeLayout trip = ViewBindings.findChildViewById(rootView, id);
      if (trip == null) {
        break missingId;
      }

      id = R.id.tripDetailsLayout;
      LinearLayout tripDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsLayout == null) {
        break missingId;
      }

      id = R.id.trip_main;
      LinearLayout tripMain = ViewBindings.findChildViewById(rootView, id);
      if (tripMain == null) {
        break missingId;
      }

      id = R.id.trip_otp;
      MaterialTextView tripOtp = ViewBindings.findChildViewById(rootView, id);
      if (tripOtp == null) {
        break missingId;
      }

      id = R.id.tripStatus;
      MaterialTextView tripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tripStatus == null) {
        break missingId;
      }

      id = R.id.tripStatusMessage;
      MaterialTextView tripStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tripStatusMessage == null) {
        break missingId;
      }

      id = R.id.tvAdBanner;
      MaterialTextView tvAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvAdBanner == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAirportPickupMsg;
      MaterialTextView tvAirportPickupMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAirportPickupMsg == null) {
        break missingId;
      }

      // Worked case: if tv_car_model were absent, every lookup up to tvAirportPickupMsg succeeds,
      // id is set to R.id.tv_car_model, the null check breaks out, and the message ends with that
      // resource's name. tvCarName and every later id are never examined.
      id = R.id.tv_car_model;
      MaterialTextView tvCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModel == null) {
        break missingId;
      }

      id = R.id.tvCarName;
      MaterialTextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      MaterialTextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      MaterialTextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_messages;
      MaterialTextView tvMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvMessages == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      MaterialTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvOtpPipMode;
      MaterialTextView tvOtpPipMode = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpPipMode == null) {
        break missingId;
      }

      id = R.id.tvRegistrationNumber;
      MaterialTextView tvRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.tvRegistrationNumberPipMode;
      MaterialTextView tvRegistrationNumberPipMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationNumberPipMode == null) {
        break missingId;
      }

      id = R.id.tvToggleTripDetails;
      MaterialTextView tvToggleTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleTripDetails == null) {
        break missingId;
      }

      // Last required lookup; passing it means every id succeeded, and control falls through to
      // the return.
      id = R.id.tvViewDriverLicence;
      MaterialTextView tvViewDriverLicence = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDriverLicence == null) {
        break missingId;
      }

      // The root is cast again for the first argument, and the drawerLayout local, which is the
      // same object, fills the drawerLayout parameter. The argument order mirrors the
      // constructor's parameter list one for one.
      return new NavigationActivityBinding((DrawerLayout) rootView, about, cancelTripButton,
          civCarImage, controlButtons, cvDriverDetail, drawerLayout, drawicon, driverAverageRating,
          driverProfileLayout, editProfiles, fmImageView, imgCurrentLocation, ivAdBanner, ivBack,
          ivDriverCallNumber, ivDriverProfile, ivShareTrip, ivToggleTripDetails, layoutAdBanner,
          layoutEditProfile, layoutRecentMessage, layoutToggleTripDetails, listSlidermenu, llMain,
          llSlideActivityMain, locationHeader, mapLay, mapParentLayout, pView, privacy, rbReview,
          ridername, rlAirportPickupMsg, rv, scrollView34, sideMProfileMage, sosFragmentRoute,
          subSamIV, trip, tripDetailsLayout, tripMain, tripOtp, tripStatus, tripStatusMessage,
          tvAdBanner, tvAddress, tvAirportPickupMsg, tvCarModel, tvCarName, tvCarNumber,
          tvDriverName, tvMessages, tvMobileNumber, tvOtpPipMode, tvRegistrationNumber,
          tvRegistrationNumberPipMode, tvToggleTripDetails, tvViewDriverLicence);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, for example com.fenlaza.uberapps:id/about when the first lookup
    // fails, so the message shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout lacks a view this class treats as required. No partial binding is
    // returned, and nothing here undoes an attach already made by inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
