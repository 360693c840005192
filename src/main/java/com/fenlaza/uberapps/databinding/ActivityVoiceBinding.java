/*
 * Holds typed references to the views of R.layout.activity_voice, whose root must be a
 * CoordinatorLayout, among them five FloatingActionButton instances, a Chronometer, a Toolbar and
 * a SimpleDraweeView. Either inflate method ends in bind, which looks up each view by id and
 * throws an exception naming the first id it cannot find. A built instance holds no null view.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ActivityVoiceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton callActionFab;

  @NonNull
  public final Chronometer chronometer;

  /**
   * Refers to the same object as rootView, since bind takes it from the root itself rather than
   * from a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton hangupActionFab;

  @NonNull
  public final FloatingActionButton holdActionFab;

  @NonNull
  public final SimpleDraweeView ivRecipientImage;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final FloatingActionButton muteActionFab;

  @NonNull
  public final FloatingActionButton speakerActionFab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvRecipientName;

  /**
   * Receives the root twice, once as rootView and once as coordinatorLayout, so both fields end up
   * pointing at one view.
   */
  private ActivityVoiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton callActionFab, @NonNull Chronometer chronometer,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton hangupActionFab,
      @NonNull FloatingActionButton holdActionFab, @NonNull SimpleDraweeView ivRecipientImage,
      @NonNull LinearLayout layoutButtons, @NonNull FloatingActionButton muteActionFab,
      @NonNull FloatingActionButton speakerActionFab, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvRecipientName) {
    this.rootView = rootView;
    this.callActionFab = callActionFab;
    this.chronometer = chronometer;
    this.coordinatorLayout = coordinatorLayout;
    this.hangupActionFab = hangupActionFab;
    this.holdActionFab = holdActionFab;
    this.ivRecipientImage = ivRecipientImage;
    this.layoutButtons = layoutButtons;
    this.muteActionFab = muteActionFab;
    this.speakerActionFab = speakerActionFab;
    this.toolbar = toolbar;
    this.tvRecipientName = tvRecipientName;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params but the inflater never attaches the root itself. The root is
   * added by hand when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceBinding bind(@NonNull View rootView) {
    // id is set right before each lookup, so after a break it holds the first id, in field order,
    // that had no view; with call_action_fab present but chronometer absent, the message names
    // chronometer.
    int id;
    missingId: {
      id = R.id.call_action_fab;
      FloatingActionButton callActionFab = ViewBindings.findChildViewById(rootView, id);
      if (callActionFab == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById searches only below the root and would never
      // return the root itself. The cast runs after the first two lookups, so a root of another
      // type throws ClassCastException once call_action_fab and chronometer are found, before any
      // later id is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.hangup_action_fab;
      FloatingActionButton hangupActionFab = ViewBindings.findChildViewById(rootView, id);
      if (hangupActionFab == null) {
        break missingId;
      }

      id = R.id.hold_action_fab;
      FloatingActionButton holdActionFab = ViewBindings.findChildViewById(rootView, id);
      if (holdActionFab == null) {
        break missingId;
      }

      id = R.id.ivRecipientImage;
      SimpleDraweeView ivRecipientImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipientImage == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.mute_action_fab;
      FloatingActionButton muteActionFab = ViewBindings.findChildViewById(rootView, id);
      if (muteActionFab == null) {
        break missingId;
      }

      id = R.id.speaker_action_fab;
      FloatingActionButton speakerActionFab = ViewBindings.findChildViewById(rootView, id);
      if (speakerActionFab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRecipientName;
      MaterialTextView tvRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientName == null) {
        break missingId;
      }

      // This root cast repeats the one made for coordinatorLayout and cannot fail at this point.
      return new ActivityVoiceBinding((CoordinatorLayout) rootView, callActionFab, chronometer,
          coordinatorLayout, hangupActionFab, holdActionFab, ivRecipientImage, layoutButtons,
          muteActionFab, speakerActionFab, toolbar, tvRecipientName);
    }
    // getResourceName yields the full package:type/entry name of the missing id, such as
    // com.fenlaza.uberapps:id/toolbar, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
