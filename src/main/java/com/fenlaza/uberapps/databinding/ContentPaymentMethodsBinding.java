/*
 * Binds the content_payment_methods layout: a ConstraintLayout root with two buttons, a
 * RecyclerView and a SwipeRefreshLayout. bind resolves the four children in that order and builds
 * the instance only when all are present; otherwise it throws with the first missing ID. The
 * btnAdd ID is also used in ContentAddPaymentMethodBinding, but each bind searches only under its
 * own root, so the two layouts never pick up each other's button.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.uberapps.R;

public final class ContentPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnContinue;

  /**
   * Only located here; the binding attaches no adapter or layout manager, so any list content
   * comes from the caller.
   */
  @NonNull
  public final RecyclerView listPaymentMethods;

  /**
   * No refresh listener is set by the binding; pull-to-refresh handling belongs to the code that
   * uses this field.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private ContentPaymentMethodsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnContinue, @NonNull RecyclerView listPaymentMethods,
      @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnContinue = btnContinue;
    this.listPaymentMethods = listPaymentMethods;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns this layout's root for bind. parent may be null only
   * when attachToParent is false, since it receives addView otherwise.
   */
  @NonNull
  public static ContentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentMethodsBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // If both the list and srlRefresh were absent, the search would break here with id equal to
      // R.id.listPaymentMethods, and srlRefresh would never be looked up.
      id = R.id.listPaymentMethods;
      RecyclerView listPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (listPaymentMethods == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
      return new ContentPaymentMethodsBinding((ConstraintLayout) rootView, btnAdd, btnContinue,
          listPaymentMethods, srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
