/*
 * Binds the views of the activity_main_screen layout to typed, final fields so callers can reach
 * each one without doing their own lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind, which also accepts a tree inflated elsewhere. bind looks up
 * each required id beneath the root in a fixed order, stops at the first one that is absent and
 * throws, and otherwise passes every found view to the private constructor. The root must be a
 * DrawerLayout, which getRoot returns and which the drawerLayout field also holds. No field is
 * reassigned after construction, so a binding always points into the tree it was bound to.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * Holds one reference per required view. Instances come only from bind, through the private
 * constructor, so a binding never exists with one of its views missing.
 */
public final class ActivityMainScreenBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. bind casts the same root for the drawerLayout
   * field, so both fields refer to one object.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public field below is final and set once by the constructor. Its declared type is what
   * bind cast the found view to, so a field typed as a subclass gives that subclass's API without
   * a further cast.
   */
  @NonNull
  public final MaterialTextView about;

  @NonNull
  public final ImageView applyCoupon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MaterialTextView btnCustomizeRide;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final ImageView cancelPromoLayout;

  @NonNull
  public final Button cancelTrip;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carLine;

  @NonNull
  public final ImageView carRoute;

  @NonNull
  public final RelativeLayout cardCouponLayout;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final MaterialTextView cardNumber;

  @NonNull
  public final LinearLayout cardSelectionLayout;

  @NonNull
  public final CheckBox cbShareRide;

  /**
   * Not found by id: bind takes it from the root itself. This field and rootView therefore point
   * at the same DrawerLayout, and drawer calls made through either act on the same view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drawicon;

  @NonNull
  public final LinearLayout dropLocationLine;

  @NonNull
  public final MaterialTextView dropLocationTag;

  @NonNull
  public final LinearLayout droplay;

  @NonNull
  public final ImageView editProfiles;

  @NonNull
  public final MaterialTextView fareApplyPromo;

  @NonNull
  public final EditText fareEtPromocode;

  @NonNull
  public final RelativeLayout farePromoLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView ivAdBanner;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final ImageView ivTraffic;

  @NonNull
  public final RelativeLayout layoutAdBanner;

  @NonNull
  public final LinearLayout layoutCustomizeRide;

  @NonNull
  public final LinearLayout layoutEditProfile;

  @NonNull
  public final ConstraintLayout layoutNotification;

  @NonNull
  public final LinearLayout layoutTraffic;

  @NonNull
  public final MaterialTextView lin;

  @NonNull
  public final MaterialTextView lin1;

  /**
   * A ListView, so its rows come from whatever adapter a caller sets on it; the binding only holds
   * the reference.
   */
  @NonNull
  public final ListView listSlidermenu;

  @NonNull
  public final LinearLayout llCenterLayout;

  @NonNull
  public final LinearLayout llTapLayout;

  @NonNull
  public final LinearLayout msaSearchLayout;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final LinearLayout pView;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final MaterialTextView pickLocationTag;

  @NonNull
  public final RelativeLayout pickupLayoutBottom;

  /**
   * Declared as a plain View, so only the base View API (visibility, layout params, listeners) is
   * reachable through it without a cast; pickuptop is declared the same way.
   */
  @NonNull
  public final View pickupbottom;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final View pickuptop;

  @NonNull
  public final Button picupButton;

  @NonNull
  public final MaterialTextView privacy;

  @NonNull
  public final MaterialTextView progressText;

  @NonNull
  public final LinearLayout recyclerLayout;

  @NonNull
  public final ImageView removePromo;

  @NonNull
  public final LinearLayout rideLaout;

  @NonNull
  public final Button rideLater;

  @NonNull
  public final MaterialTextView ridername;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final MaterialTextView serviceNotAvailable;

  /**
   * Inflating this layout creates this drawee view, which expects the Fresco library to have been
   * initialized before inflation.
   */
  @NonNull
  public final SimpleDraweeView sideMProfileMage;

  @NonNull
  public final LinearLayout tripProgressLayout;

  @NonNull
  public final LinearProgressIndicator tripProgressbar;

  @NonNull
  public final MaterialTextView tvAdBanner;

  @NonNull
  public final MaterialTextView tvCenterText;

  @NonNull
  public final MaterialTextView tvMobileNumber;

  @NonNull
  public final MaterialTextView tvNotificationCount;

  @NonNull
  public final MaterialTextView tvTapText;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTraffic;

  /**
   * Takes every view positionally, in the same order as the fields, and bind's call must list its
   * arguments in exactly this order. Many parameters share a type such as MaterialTextView or
   * ImageView, so swapping two of them would still compile and quietly wire a field to the wrong
   * view.
   */
  private ActivityMainScreenBinding(@NonNull DrawerLayout rootView, @NonNull MaterialTextView about,
      @NonNull ImageView applyCoupon, @NonNull LinearLayout bottomLayout,
      @NonNull MaterialTextView btnCustomizeRide, @NonNull Button btnSignIn,
      @NonNull ImageView cancelPromoLayout, @NonNull Button cancelTrip, @NonNull ImageView carDest,
      @NonNull ImageView carLine, @NonNull ImageView carRoute,
      @NonNull RelativeLayout cardCouponLayout, @NonNull ImageView cardImage,
      @NonNull MaterialTextView cardNumber, @NonNull LinearLayout cardSelectionLayout,
      @NonNull CheckBox cbShareRide, @NonNull DrawerLayout drawerLayout, @NonNull ImageView drawicon,
      @NonNull LinearLayout dropLocationLine, @NonNull MaterialTextView dropLocationTag,
      @NonNull LinearLayout droplay, @NonNull ImageView editProfiles,
      @NonNull MaterialTextView fareApplyPromo, @NonNull EditText fareEtPromocode,
      @NonNull RelativeLayout farePromoLayout, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView horizontalRecyclerView,
      @NonNull ImageView imgMyLocation, @NonNull ImageView ivAdBanner,
      @NonNull ImageView ivNotifications, @NonNull ImageView ivTraffic,
      @NonNull RelativeLayout layoutAdBanner, @NonNull LinearLayout layoutCustomizeRide,
      @NonNull LinearLayout layoutEditProfile, @NonNull ConstraintLayout layoutNotification,
      @NonNull LinearLayout layoutTraffic, @NonNull MaterialTextView lin,
      @NonNull MaterialTextView lin1, @NonNull ListView listSlidermenu,
      @NonNull LinearLayout llCenterLayout, @NonNull LinearLayout llTapLayout,
      @NonNull LinearLayout msaSearchLayout, @NonNull ImageView nextIcon,
      @NonNull LinearLayout pView, @NonNull LinearLayout panel,
      @NonNull MaterialTextView pickLocationTag, @NonNull RelativeLayout pickupLayoutBottom,
      @NonNull View pickupbottom, @NonNull LinearLayout pickuplay, @NonNull View pickuptop,
      @NonNull Button picupButton, @NonNull MaterialTextView privacy,
      @NonNull MaterialTextView progressText, @NonNull LinearLayout recyclerLayout,
      @NonNull ImageView removePromo, @NonNull LinearLayout rideLaout, @NonNull Button rideLater,
      @NonNull MaterialTextView ridername, @NonNull RelativeLayout rv,
      @NonNull MaterialTextView serviceNotAvailable, @NonNull SimpleDraweeView sideMProfileMage,
      @NonNull LinearLayout tripProgressLayout,
      @NonNull LinearProgressIndicator tripProgressbar, @NonNull MaterialTextView tvAdBanner,
      @NonNull MaterialTextView tvCenterText, @NonNull MaterialTextView tvMobileNumber,
      @NonNull MaterialTextView tvNotificationCount, @NonNull MaterialTextView tvTapText,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvTraffic) {
    // The @NonNull marks are not checked at run time. The stored values are non-null only because
    // bind rejects any null before calling. Each assignment keeps a reference into rootView's
    // tree, so changes made through a field show up in that tree.
    this.rootView = rootView;
    this.about = about;
    this.applyCoupon = applyCoupon;
    this.bottomLayout = bottomLayout;
    this.btnCustomizeRide = btnCustomizeRide;
    this.btnSignIn = btnSignIn;
    this.cancelPromoLayout = cancelPromoLayout;
    this.cancelTrip = cancelTrip;
    this.carDest = carDest;
    this.carLine = carLine;
    this.carRoute = carRoute;
    this.cardCouponLayout = cardCouponLayout;
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
    this.cardSelectionLayout = cardSelectionLayout;
    this.cbShareRide = cbShareRide;
    this.drawerLayout = drawerLayout;
    this.drawicon = drawicon;
    this.dropLocationLine = dropLocationLine;
    this.dropLocationTag = dropLocationTag;
    this.droplay = droplay;
    this.editProfiles = editProfiles;
    this.fareApplyPromo = fareApplyPromo;
    this.fareEtPromocode = fareEtPromocode;
    this.farePromoLayout = farePromoLayout;
    this.frameLayout = frameLayout;
    this.headerLayout = headerLayout;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.imgMyLocation = imgMyLocation;
    this.ivAdBanner = ivAdBanner;
    this.ivNotifications = ivNotifications;
    this.ivTraffic = ivTraffic;
    this.layoutAdBanner = layoutAdBanner;
    this.layoutCustomizeRide = layoutCustomizeRide;
    this.layoutEditProfile = layoutEditProfile;
    this.layoutNotification = layoutNotification;
    this.layoutTraffic = layoutTraffic;
    this.lin = lin;
    this.lin1 = lin1;
    this.listSlidermenu = listSlidermenu;
    this.llCenterLayout = llCenterLayout;
    this.llTapLayout = llTapLayout;
    this.msaSearchLayout = msaSearchLayout;
    this.nextIcon = nextIcon;
    this.pView = pView;
    this.panel = panel;
    this.pickLocationTag = pickLocationTag;
    this.pickupLayoutBottom = pickupLayoutBottom;
    this.pickupbottom = pickupbottom;
    this.pickuplay = pickuplay;
    this.pickuptop = pickuptop;
    this.picupButton = picupButton;
    this.privacy = privacy;
    this.progressText = progressText;
    this.recyclerLayout = recyclerLayout;
    this.removePromo = removePromo;
    this.rideLaout = rideLaout;
    this.rideLater = rideLater;
    this.ridername = ridername;
    this.rv = rv;
    this.serviceNotAvailable = serviceNotAvailable;
    this.sideMProfileMage = sideMProfileMage;
    this.tripProgressLayout = tripProgressLayout;
    this.tripProgressbar = tripProgressbar;
    this.tvAdBanner = tvAdBanner;
    this.tvCenterText = tvCenterText;
    this.tvMobileNumber = tvMobileNumber;
    this.tvNotificationCount = tvNotificationCount;
    this.tvTapText = tvTapText;
    this.tvTitle = tvTitle;
    this.tvTraffic = tvTraffic;
  }

  /**
   * Narrows ViewBinding's View return type to DrawerLayout, so callers can use drawer methods on
   * the result, or pass it where a View is expected, without casting.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params built from a container and is not
   * attached anywhere; the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it directly.
   */
  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. parent is passed
    // only so the inflater can build the root's layout params from the XML. Attaching is done by
    // hand afterwards, so bind receives the layout's own root rather than the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_main_screen, parent, false);
    // Adds the root as the parent's last child after inflation. With attachToParent false, nothing
    // is attached and the caller must add getRoot to a hierarchy itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, not only one made by inflate. It searches below
   * rootView for each id and casts the root itself to DrawerLayout, so a root of another type
   * fails with ClassCastException rather than the NullPointerException used for a missing id.
   */
  @NonNull
  public static ActivityMainScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error path turns into a resource name.
    int id;
    // Labeled block that acts as a shared exit: every failed lookup breaks out to the error path
    // below, while success returns from inside. Code after the block therefore runs only on
    // failure.
    missingId: {
      // id is set before each lookup rather than after it, so that a break reports the id just
      // searched. Moving the assignment below the null check would report the previous view's id
      // instead.
      id = R.id.about;
      // findChildViewById is generic, so the result is cast to the declared local type at this
      // assignment. If the layout gives this id to a view of another type, a ClassCastException is
      // thrown here instead of a null being returned.
      MaterialTextView about = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists under rootView. The first such miss ends
      // the search, so later ids are not checked and only one missing name is ever reported.
      if (about == null) {
        break missingId;
      }

      id = R.id.applyCoupon;
      ImageView applyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnCustomizeRide;
      MaterialTextView btnCustomizeRide = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomizeRide == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.cancelPromoLayout;
      ImageView cancelPromoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelPromoLayout == null) {
        break missingId;
      }

      id = R.id.cancel_trip;
      Button cancelTrip = ViewBindings.findChildViewById(rootView, id);
      if (cancelTrip == null) {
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

      id = R.id.car_route;
      ImageView carRoute = ViewBindings.findChildViewById(rootView, id);
      if (carRoute == null) {
        break missingId;
      }

      id = R.id.cardCouponLayout;
      RelativeLayout cardCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardCouponLayout == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      MaterialTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardSelectionLayout;
      LinearLayout cardSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectionLayout == null) {
        break missingId;
      }

      id = R.id.cbShareRide;
      CheckBox cbShareRide = ViewBindings.findChildViewById(rootView, id);
      if (cbShareRide == null) {
        break missingId;
      }

      // No lookup and no null check: the root is the drawer, so it is taken from rootView by cast.
      // This cast runs only after the earlier lookups succeed. With both a missing about view and
      // a non-drawer root, the NullPointerException for about is thrown and the cast is never
      // reached.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Lookups resume in field order after the root cast. That order only decides which missing
      // id is reported when several are absent; for example, if both drawicon and tvTitle are
      // missing, only drawicon is named.
      id = R.id.drawicon;
      ImageView drawicon = ViewBindings.findChildViewById(rootView, id);
      if (drawicon == null) {
        break missingId;
      }

      id = R.id.drop_location_line;
      LinearLayout dropLocationLine = ViewBindings.findChildViewById(rootView, id);
      if (dropLocationLine == null) {
        break missingId;
      }

      id = R.id.drop_LocationTag;
      MaterialTextView dropLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (dropLocationTag == null) {
        break missingId;
      }

      id = R.id.droplay;
      LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
      if (droplay == null) {
        break missingId;
      }

      id = R.id.edit_profiles;
      ImageView editProfiles = ViewBindings.findChildViewById(rootView, id);
      if (editProfiles == null) {
        break missingId;
      }

      id = R.id.fare_apply_promo;
      MaterialTextView fareApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (fareApplyPromo == null) {
        break missingId;
      }

      id = R.id.fare_et_promocode;
      EditText fareEtPromocode = ViewBindings.findChildViewById(rootView, id);
      if (fareEtPromocode == null) {
        break missingId;
      }

      id = R.id.fare_promo_layout;
      RelativeLayout farePromoLayout = ViewBindings.findChildViewById(rootView, id);
      if (farePromoLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.horizontalRecyclerView;
      RecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      id = R.id.imgMyLocation;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.ivAdBanner;
      ImageView ivAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivAdBanner == null) {
        break missingId;
      }

      id = R.id.ivNotifications;
      ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = R.id.ivTraffic;
      ImageView ivTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivTraffic == null) {
        break missingId;
      }

      id = R.id.layoutAdBanner;
      RelativeLayout layoutAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdBanner == null) {
        break missingId;
      }

      id = R.id.layoutCustomizeRide;
      LinearLayout layoutCustomizeRide = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomizeRide == null) {
        break missingId;
      }

      id = R.id.layout_editProfile;
      LinearLayout layoutEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditProfile == null) {
        break missingId;
      }

      id = R.id.layoutNotification;
      ConstraintLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.layoutTraffic;
      LinearLayout layoutTraffic = ViewBindings.findChildViewById(rootView, id);
      if (layoutTraffic == null) {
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

      id = R.id.list_slidermenu;
      ListView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.ll_center_layout;
      LinearLayout llCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCenterLayout == null) {
        break missingId;
      }

      id = R.id.ll_tap_layout;
      LinearLayout llTapLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTapLayout == null) {
        break missingId;
      }

      id = R.id.msa_search_layout;
      LinearLayout msaSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (msaSearchLayout == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.p_view;
      LinearLayout pView = ViewBindings.findChildViewById(rootView, id);
      if (pView == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.pick_locationTag;
      MaterialTextView pickLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (pickLocationTag == null) {
        break missingId;
      }

      id = R.id.pickup_layout_bottom;
      RelativeLayout pickupLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayoutBottom == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget under this id satisfies it and the cast at this
      // assignment cannot fail; only a missing id stops the bind here.
      id = R.id.pickupbottom;
      View pickupbottom = ViewBindings.findChildViewById(rootView, id);
      if (pickupbottom == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.pickuptop;
      View pickuptop = ViewBindings.findChildViewById(rootView, id);
      if (pickuptop == null) {
        break missingId;
      }

      id = R.id.picup_button;
      Button picupButton = ViewBindings.findChildViewById(rootView, id);
      if (picupButton == null) {
        break missingId;
      }

      id = R.id.privacy;
      MaterialTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.progressText;
      MaterialTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.recyclerLayout;
      LinearLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.removePromo;
      ImageView removePromo = ViewBindings.findChildViewById(rootView, id);
      if (removePromo == null) {
        break missingId;
      }

      id = R.id.rideLaout;
      LinearLayout rideLaout = ViewBindings.findChildViewById(rootView, id);
      if (rideLaout == null) {
        break missingId;
      }

      id = R.id.rideLater;
      Button rideLater = ViewBindings.findChildViewById(rootView, id);
      if (rideLater == null) {
        break missingId;
      }

      id = R.id.ridername;
      MaterialTextView ridername = ViewBindings.findChildViewById(rootView, id);
      if (ridername == null) {
        break missingId;
      }

      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.serviceNotAvailable;
      MaterialTextView serviceNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotAvailable == null) {
        break missingId;
      }

      id = R.id.side_m_profile_mage;
      SimpleDraweeView sideMProfileMage = ViewBindings.findChildViewById(rootView, id);
      if (sideMProfileMage == null) {
        break missingId;
      }

      id = R.id.trip_progress_layout;
      LinearLayout tripProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressLayout == null) {
        break missingId;
      }

      id = R.id.trip_progressbar;
      LinearProgressIndicator tripProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressbar == null) {
        break missingId;
      }

      id = R.id.tvAdBanner;
      MaterialTextView tvAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvAdBanner == null) {
        break missingId;
      }

      id = R.id.tv_center_text;
      MaterialTextView tvCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      MaterialTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvNotificationCount;
      MaterialTextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = R.id.tv_tap_text;
      MaterialTextView tvTapText = ViewBindings.findChildViewById(rootView, id);
      if (tvTapText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means every id was found with its
      // expected type.
      id = R.id.tvTraffic;
      MaterialTextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTraffic == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. That cast cannot fail here, because the
      // same cast already succeeded when drawerLayout was taken. The arguments follow the
      // constructor's parameter order exactly, drawerLayout included in its field position.
      return new ActivityMainScreenBinding((DrawerLayout) rootView, about, applyCoupon, bottomLayout,
          btnCustomizeRide, btnSignIn, cancelPromoLayout, cancelTrip, carDest, carLine, carRoute,
          cardCouponLayout, cardImage, cardNumber, cardSelectionLayout, cbShareRide, drawerLayout,
          drawicon, dropLocationLine, dropLocationTag, droplay, editProfiles, fareApplyPromo,
          fareEtPromocode, farePromoLayout, frameLayout, headerLayout, horizontalRecyclerView,
          imgMyLocation, ivAdBanner, ivNotifications, ivTraffic, layoutAdBanner, layoutCustomizeRide,
          layoutEditProfile, layoutNotification, layoutTraffic, lin, lin1, listSlidermenu,
          llCenterLayout, llTapLayout, msaSearchLayout, nextIcon, pView, panel, pickLocationTag,
          pickupLayoutBottom, pickupbottom, pickuplay, pickuptop, picupButton, privacy, progressText,
          recyclerLayout, removePromo, rideLaout, rideLater, ridername, rv, serviceNotAvailable,
          sideMProfileMage, tripProgressLayout, tripProgressbar, tvAdBanner, tvCenterText,
          tvMobileNumber, tvNotificationCount, tvTapText, tvTitle, tvTraffic);
    }
    // Turns the numeric id of the first failed lookup into its resource name, such as a package,
    // type and entry like "com.fenlaza.uberapps:id/about". That makes the failure readable in a
    // crash log. The id comes from the generated R class, so the name should resolve against the
    // app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException with the resource name attached. With
    // rootView missing about, the message reads "Missing required view with ID:
    // com.fenlaza.uberapps:id/about". Callers catching this must expect NullPointerException
    // specifically, not a custom type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
