/*
 * Inflates or wraps the activity_sos layout and exposes its root RelativeLayout and eight child
 * views, including four buttons, as typed final fields. Both inflate overloads end in bind, which
 * looks up the views by ID in a fixed order and calls the private constructor only when every
 * lookup succeeds. Otherwise bind throws, naming the first ID in that order that was not found.
 * The fields are assigned once and never change, so callers can read them directly without null
 * checks.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * A view binding for the activity_sos layout that provides direct access to views with
 * corresponding IDs.
 */
@UiThread
public final class ActivitySosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button sosAlertViaEmail;

  @NonNull
  public final Button sosAlertViaFacebook;

  @NonNull
  public final Button sosAlertViaSms;

  @NonNull
  public final Button sosSettings;

  @NonNull
  public final MaterialTextView textView14;

  /**
   * Private so the only way to get a binding is through bind, which has already checked all eight
   * views.
   */
  private ActivitySosBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstLayout,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView ivBack,
      @NonNull Button sosAlertViaEmail, @NonNull Button sosAlertViaFacebook,
      @NonNull Button sosAlertViaSms, @NonNull Button sosSettings,
      @NonNull MaterialTextView textView14) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.sosAlertViaEmail = sosAlertViaEmail;
    this.sosAlertViaFacebook = sosAlertViaFacebook;
    this.sosAlertViaSms = sosAlertViaSms;
    this.sosSettings = sosSettings;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and attaching is done by hand below.
    // That keeps the inflated root, not the parent, as the view given to bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookup order is first_layout, header_layout, ivBack, the email, Facebook and SMS alert
    // buttons, sos_settings, then textView14. If header_layout and ivBack are both absent, only
    // header_layout is reported, because the block exits at the first null.
    missingId: {
      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sos_alert_via_email;
      Button sosAlertViaEmail = ViewBindings.findChildViewById(rootView, id);
      if (sosAlertViaEmail == null) {
        break missingId;
      }

      id = R.id.sos_alert_via_facebook;
      Button sosAlertViaFacebook = ViewBindings.findChildViewById(rootView, id);
      if (sosAlertViaFacebook == null) {
        break missingId;
      }

      id = R.id.sos_alert_via_sms;
      Button sosAlertViaSms = ViewBindings.findChildViewById(rootView, id);
      if (sosAlertViaSms == null) {
        break missingId;
      }

      id = R.id.sos_settings;
      Button sosSettings = ViewBindings.findChildViewById(rootView, id);
      if (sosSettings == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException.
      return new ActivitySosBinding((RelativeLayout) rootView, firstLayout, headerLayout, ivBack,
          sosAlertViaEmail, sosAlertViaFacebook, sosAlertViaSms, sosSettings, textView14);
    }
    // getResourceName turns the failed ID into its package:type/entry form, such as an id/ivBack
    // entry, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
