/*
 * Inflates or wraps the activity_sign_in_sign_up_main layout and exposes its root LinearLayout and
 * four child views as typed final fields. Both inflate overloads end in bind, which looks up each
 * view by ID and builds the binding only when all four are found. If any lookup fails, bind throws
 * instead, so a returned binding never holds a null view.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

/**
 * A view binding for the activity_sign_in_sign_up_main layout that provides direct
 * access to views with corresponding IDs.
 */
@UiThread
public final class ActivitySignInSignUpMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final ViewPager vpPager;

  /**
   * Private so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivitySignInSignUpMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMain, @NonNull TabLayout mainTabs, @NonNull MaterialTextView tvTitle,
      @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.mainTabs = mainTabs;
    this.tvTitle = tvTitle;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller is left to attach the returned root, for example by handing
    // getRoot() to the activity.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the value is the inflated root itself and not
    // the parent. The parent still supplies layout params, and when attachToParent is true the
    // parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.activity_sign_in_sign_up_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. The code after the block turns that ID into a readable name.
    missingId: {
      id = R.id.img_main;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.main_tabs;
      TabLayout mainTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpPager;
      ViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ActivitySignInSignUpMainBinding((LinearLayout) rootView, imgMain, mainTabs,
          tvTitle, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
