/*
 * Binds the activity_add_fav_address layout to ten typed fields: the add button, the address-type
 * chip group and its three chips, ivBack, the search result list, two text input layouts and the
 * title. inflate creates the view tree and passes its root to bind. bind finds each view by id in
 * a fixed order and either returns a complete binding or throws for the first one it can't find.
 * The only state is these final references, so an instance stays tied to one inflated tree.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * A view binding class for the layout <b>activity_add_fav_address.xml</b>
 **/
public final class ActivityAddFavAddressBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddAddress;

  /**
   * The group and the three chips are looked up independently under the root. bind succeeds
   * whatever their nesting, as long as each id exists.
   */
  @NonNull
  public final ChipGroup cgAddressType;

  @NonNull
  public final Chip chipHome;

  @NonNull
  public final Chip chipOthers;

  @NonNull
  public final Chip chipWork;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ListView searchResultLV;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilOtherAddressType;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every field has been found non-null.
   */
  private ActivityAddFavAddressBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddAddress, @NonNull ChipGroup cgAddressType, @NonNull Chip chipHome,
      @NonNull Chip chipOthers, @NonNull Chip chipWork, @NonNull ImageView ivBack,
      @NonNull ListView searchResultLV, @NonNull TextInputLayout tilAddress,
      @NonNull TextInputLayout tilOtherAddressType, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.cgAddressType = cgAddressType;
    this.chipHome = chipHome;
    this.chipOthers = chipOthers;
    this.chipWork = chipWork;
    this.ivBack = ivBack;
    this.searchResultLV = searchResultLV;
    this.tilAddress = tilAddress;
    this.tilOtherAddressType = tilOtherAddressType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFavAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFavAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params, then attaches by hand. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_add_fav_address, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFavAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The order of lookups decides which id is reported when several are missing: btnAddAddress is
    // checked first and tvTitle last.
    missingId: {
      id = R.id.btnAddAddress;
      // The lookup searches under rootView and yields null when no view there has this id.
      Button btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.cgAddressType;
      ChipGroup cgAddressType = ViewBindings.findChildViewById(rootView, id);
      if (cgAddressType == null) {
        break missingId;
      }

      id = R.id.chipHome;
      Chip chipHome = ViewBindings.findChildViewById(rootView, id);
      if (chipHome == null) {
        break missingId;
      }

      id = R.id.chipOthers;
      Chip chipOthers = ViewBindings.findChildViewById(rootView, id);
      if (chipOthers == null) {
        break missingId;
      }

      id = R.id.chipWork;
      Chip chipWork = ViewBindings.findChildViewById(rootView, id);
      if (chipWork == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.searchResultLV;
      ListView searchResultLV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLV == null) {
        break missingId;
      }

      id = R.id.tilAddress;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.tilOtherAddressType;
      TextInputLayout tilOtherAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tilOtherAddressType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast fails with ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityAddFavAddressBinding((LinearLayout) rootView, btnAddAddress, cgAddressType,
          chipHome, chipOthers, chipWork, ivBack, searchResultLV, tilAddress, tilOtherAddressType,
          tvTitle);
    }
    // Names the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tilAddress, but with every view checked before it, gives a
    // message ending in the resource name of R.id.tilAddress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
