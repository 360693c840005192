/*
 * Binds the spinner_text_currency layout to a LinearLayout root and three TextViews for country
 * code, country name and separator. It matches SpinnerTextCurrency1Binding in fields, ids and
 * checks, but inflates a different layout. bind looks the views up in a fixed order and returns
 * the binding only when all are present; otherwise it throws a NullPointerException with the first
 * missing view's resource name.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.uberapps.R;

/**
 * View binding for currency spinner
 *
 */
public final class SpinnerTextCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerCountryCode;

  @NonNull
  public final TextView spinnerCountryName;

  @NonNull
  public final TextView spinnerSeprator;

  /**
   * The order of these same-typed parameters must match the call in bind; a swap would compile and
   * mislabel the views.
   */
  private SpinnerTextCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerCountryCode, @NonNull TextView spinnerCountryName,
      @NonNull TextView spinnerSeprator) {
    this.rootView = rootView;
    this.spinnerCountryCode = spinnerCountryCode;
    this.spinnerCountryName = spinnerCountryName;
    this.spinnerSeprator = spinnerSeprator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root even when parent is given. The addView that
    // follows throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.spinner_text_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextCurrencyBinding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out with its id still in `id`.
    int id;
    missingId: {
      // Lookups run code, then name, then separator; the first one that comes back null decides
      // which id the message reports.
      id = R.id.spinner_country_code;
      TextView spinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.spinner_country_name;
      TextView spinnerCountryName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryName == null) {
        break missingId;
      }

      id = R.id.spinner_seprator;
      TextView spinnerSeprator = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSeprator == null) {
        break missingId;
      }

      // Reached only if none of the three lookups broke out. The LinearLayout cast then fails with
      // ClassCastException for a root of another class.
      return new SpinnerTextCurrencyBinding((LinearLayout) rootView, spinnerCountryCode,
          spinnerCountryName, spinnerSeprator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
