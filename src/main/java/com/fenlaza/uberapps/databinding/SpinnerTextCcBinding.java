/*
 * Binds the spinner_text_cc layout: a LinearLayout root holding three MaterialTextViews for
 * country code, country name and separator. inflate creates the tree and hands its root to bind,
 * which looks the three views up in that order. bind returns a binding only if all three are
 * present; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * View binding for the country code spinner item
 *
 */
public final class SpinnerTextCcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView spinnerCountryCode;

  @NonNull
  public final MaterialTextView spinnerCountryName;

  @NonNull
  public final MaterialTextView spinnerSeprator;

  /**
   * The parameters are all MaterialTextView, so the order must match the call in bind exactly; a
   * swap would compile and silently put the name text in the code field.
   */
  private SpinnerTextCcBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView spinnerCountryCode, @NonNull MaterialTextView spinnerCountryName,
      @NonNull MaterialTextView spinnerSeprator) {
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
  public static SpinnerTextCcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextCcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the layout root. Attaching is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_text_cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextCcBinding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out with its id still in `id`.
    int id;
    missingId: {
      // Worked case: if both country views were absent, the code lookup fails first, and only
      // spinner_country_code appears in the message.
      id = R.id.spinner_country_code;
      MaterialTextView spinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.spinner_country_name;
      MaterialTextView spinnerCountryName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryName == null) {
        break missingId;
      }

      // The id is spelled spinner_seprator, and the field uses the same spelling, so both must
      // change together.
      id = R.id.spinner_seprator;
      MaterialTextView spinnerSeprator = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSeprator == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded. The root cast to LinearLayout comes
      // last, so a wrongly typed root fails with ClassCastException rather than the missing-view
      // message.
      return new SpinnerTextCcBinding((LinearLayout) rootView, spinnerCountryCode,
          spinnerCountryName, spinnerSeprator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
