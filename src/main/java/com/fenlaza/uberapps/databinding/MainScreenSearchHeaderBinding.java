/*
 * Binds the main_screen_search_header layout, whose root must be a LinearLayout, to 26 typed
 * fields: eight MaterialTextViews, six LinearLayouts, five ImageViews, two EditTexts, two
 * RecyclerViews, and one each of ListView, NestedScrollView and FrameLayout. inflate builds the
 * tree and passes it to bind. bind resolves each id in turn and calls the private constructor only
 * when all are found; otherwise it throws with the resource name of the first one missing.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class MainScreenSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor. Because bind constructs only
   * after each lookup returned non-null, none of them is null on a built binding.
   */
  @NonNull
  public final LinearLayout addressLayoutMap;

  @NonNull
  public final MaterialTextView currentCity;

  @NonNull
  public final ImageView destLoc;

  @NonNull
  public final LinearLayout destinationLayout;

  @NonNull
  public final LinearLayout errorNoGps;

  @NonNull
  public final LinearLayout errorNoInternet;

  @NonNull
  public final LinearLayout layoutFavAddress;

  @NonNull
  public final LinearLayout layoutRecentAddress;

  /**
   * Distinct from layoutRecentAddress above: this one is looked up under
   * R.id.layoutRecentAddresses and typed as NestedScrollView, so the two fields differ only by the
   * trailing s.
   */
  @NonNull
  public final NestedScrollView layoutRecentAddresses;

  @NonNull
  public final ImageView linePic;

  /**
   * The two EditText fields are the only editable views here, and this class sets neither their
   * text nor any listeners; that is left to the caller after bind.
   */
  @NonNull
  public final EditText msaEdDrop;

  @NonNull
  public final EditText msaEdPickup;

  @NonNull
  public final ImageView msaIvDropSearch;

  @NonNull
  public final ImageView msaIvPickupSearch;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView msaTvPickup;

  @NonNull
  public final MaterialTextView msaTvPickupSearchDetails;

  @NonNull
  public final ImageView picLoc;

  @NonNull
  public final FrameLayout pickupLayout;

  /**
   * This class sets no adapter on the RecyclerView or ListView fields, so callers must attach one
   * before these lists show any rows.
   */
  @NonNull
  public final RecyclerView rvFavAddresses;

  @NonNull
  public final RecyclerView rvRecentAddresses;

  @NonNull
  public final ListView searchResultLV;

  @NonNull
  public final MaterialTextView toastText;

  @NonNull
  public final MaterialTextView tvFavAddress;

  @NonNull
  public final MaterialTextView tvNoInternetMsg;

  @NonNull
  public final MaterialTextView tvRecentAddress;

  /**
   * Private and called only from bind, with parameters in the same order as the field
   * declarations. Adding a view means adding it to the fields, this list, the assignments and the
   * bind call, each in the matching position.
   */
  private MainScreenSearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayoutMap, @NonNull MaterialTextView currentCity,
      @NonNull ImageView destLoc, @NonNull LinearLayout destinationLayout,
      @NonNull LinearLayout errorNoGps, @NonNull LinearLayout errorNoInternet,
      @NonNull LinearLayout layoutFavAddress, @NonNull LinearLayout layoutRecentAddress,
      @NonNull NestedScrollView layoutRecentAddresses, @NonNull ImageView linePic,
      @NonNull EditText msaEdDrop, @NonNull EditText msaEdPickup, @NonNull ImageView msaIvDropSearch,
      @NonNull ImageView msaIvPickupSearch, @NonNull MaterialTextView msaTvDrop,
      @NonNull MaterialTextView msaTvPickup, @NonNull MaterialTextView msaTvPickupSearchDetails,
      @NonNull ImageView picLoc, @NonNull FrameLayout pickupLayout,
      @NonNull RecyclerView rvFavAddresses, @NonNull RecyclerView rvRecentAddresses,
      @NonNull ListView searchResultLV, @NonNull MaterialTextView toastText,
      @NonNull MaterialTextView tvFavAddress, @NonNull MaterialTextView tvNoInternetMsg,
      @NonNull MaterialTextView tvRecentAddress) {
    this.rootView = rootView;
    this.addressLayoutMap = addressLayoutMap;
    this.currentCity = currentCity;
    this.destLoc = destLoc;
    this.destinationLayout = destinationLayout;
    this.errorNoGps = errorNoGps;
    this.errorNoInternet = errorNoInternet;
    this.layoutFavAddress = layoutFavAddress;
    this.layoutRecentAddress = layoutRecentAddress;
    this.layoutRecentAddresses = layoutRecentAddresses;
    this.linePic = linePic;
    this.msaEdDrop = msaEdDrop;
    this.msaEdPickup = msaEdPickup;
    this.msaIvDropSearch = msaIvDropSearch;
    this.msaIvPickupSearch = msaIvPickupSearch;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.msaTvPickupSearchDetails = msaTvPickupSearchDetails;
    this.picLoc = picLoc;
    this.pickupLayout = pickupLayout;
    this.rvFavAddresses = rvFavAddresses;
    this.rvRecentAddresses = rvRecentAddresses;
    this.searchResultLV = searchResultLV;
    this.toastText = toastText;
    this.tvFavAddress = tvFavAddress;
    this.tvNoInternetMsg = tvNoInternetMsg;
    this.tvRecentAddress = tvRecentAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the second overload never reaches addView
    // and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false so that the returned view is
    // the header's own root and not the parent.
    View root = inflater.inflate(R.layout.main_screen_search_header, parent, false);
    if (attachToParent) {
      // Adding after inflation, rather than letting the inflater attach, keeps root pointing at
      // the header's LinearLayout so that bind can cast it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the header's ids, but the cast on success also requires
   * the view itself to be a LinearLayout.
   */
  @NonNull
  public static MainScreenSearchHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Labelled block: each break jumps past it with id left at the failing lookup, and the success
    // path returns from inside, so the throw is reached only when a view is missing.
    missingId: {
      id = R.id.address_layout_map;
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

      id = R.id.currentCity;
      MaterialTextView currentCity = ViewBindings.findChildViewById(rootView, id);
      if (currentCity == null) {
        break missingId;
      }

      id = R.id.dest_loc;
      ImageView destLoc = ViewBindings.findChildViewById(rootView, id);
      if (destLoc == null) {
        break missingId;
      }

      id = R.id.destination_layout;
      LinearLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = R.id.error_no_gps;
      LinearLayout errorNoGps = ViewBindings.findChildViewById(rootView, id);
      if (errorNoGps == null) {
        break missingId;
      }

      id = R.id.error_no_internet;
      LinearLayout errorNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (errorNoInternet == null) {
        break missingId;
      }

      // Ids switch from snake_case to camelCase here (R.id.layoutFavAddress); the R.id constant
      // must match the android:id in the layout exactly, whatever the field is called.
      id = R.id.layoutFavAddress;
      LinearLayout layoutFavAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavAddress == null) {
        break missingId;
      }

      id = R.id.layoutRecentAddress;
      LinearLayout layoutRecentAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentAddress == null) {
        break missingId;
      }

      id = R.id.layoutRecentAddresses;
      NestedScrollView layoutRecentAddresses = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentAddresses == null) {
        break missingId;
      }

      id = R.id.line_pic;
      ImageView linePic = ViewBindings.findChildViewById(rootView, id);
      if (linePic == null) {
        break missingId;
      }

      // Snake_case ids become camelCase fields by dropping each underscore and capitalising the
      // next letter, e.g. msa_ed_drop becomes msaEdDrop.
      id = R.id.msa_ed_drop;
      EditText msaEdDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaEdDrop == null) {
        break missingId;
      }

      id = R.id.msa_ed_pickup;
      EditText msaEdPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaEdPickup == null) {
        break missingId;
      }

      id = R.id.msa_iv_drop_search;
      ImageView msaIvDropSearch = ViewBindings.findChildViewById(rootView, id);
      if (msaIvDropSearch == null) {
        break missingId;
      }

      id = R.id.msa_iv_pickup_search;
      ImageView msaIvPickupSearch = ViewBindings.findChildViewById(rootView, id);
      if (msaIvPickupSearch == null) {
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

      id = R.id.msa_tv_pickup_search_details;
      MaterialTextView msaTvPickupSearchDetails = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickupSearchDetails == null) {
        break missingId;
      }

      id = R.id.pic_loc;
      ImageView picLoc = ViewBindings.findChildViewById(rootView, id);
      if (picLoc == null) {
        break missingId;
      }

      id = R.id.pickup_layout;
      FrameLayout pickupLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayout == null) {
        break missingId;
      }

      id = R.id.rvFavAddresses;
      RecyclerView rvFavAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvFavAddresses == null) {
        break missingId;
      }

      id = R.id.rvRecentAddresses;
      RecyclerView rvRecentAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentAddresses == null) {
        break missingId;
      }

      // searchResultLV keeps the id's capitals unchanged, because the id already has no
      // underscores.
      id = R.id.searchResultLV;
      ListView searchResultLV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLV == null) {
        break missingId;
      }

      id = R.id.toast_text;
      MaterialTextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.tvFavAddress;
      MaterialTextView tvFavAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFavAddress == null) {
        break missingId;
      }

      id = R.id.tvNoInternetMsg;
      MaterialTextView tvNoInternetMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternetMsg == null) {
        break missingId;
      }

      id = R.id.tvRecentAddress;
      MaterialTextView tvRecentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentAddress == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. Arguments must follow the constructor's
      // parameter order exactly, because neighbouring parameters often share a type (e.g. several
      // LinearLayouts in a row) and a swap would still compile.
      return new MainScreenSearchHeaderBinding((LinearLayout) rootView, addressLayoutMap,
          currentCity, destLoc, destinationLayout, errorNoGps, errorNoInternet, layoutFavAddress,
          layoutRecentAddress, layoutRecentAddresses, linePic, msaEdDrop, msaEdPickup,
          msaIvDropSearch, msaIvPickupSearch, msaTvDrop, msaTvPickup, msaTvPickupSearchDetails,
          picLoc, pickupLayout, rvFavAddresses, rvRecentAddresses, searchResultLV, toastText,
          tvFavAddress, tvNoInternetMsg, tvRecentAddress);
    }
    // For example, if both msa_ed_drop and toast_text are absent, the checks stop at msa_ed_drop,
    // so the message names com.fenlaza.uberapps:id/msa_ed_drop and the later missing id goes
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, matching its @NonNull return; a caller that wants to survive a
    // missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
