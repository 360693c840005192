/*
 * Binds the view tree of R.layout.fragment_earning, whose root must be a ConstraintLayout, to
 * seven typed public fields. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up every required child by id and only then calls the private constructor, so an instance
 * exists only when all seven were found and none of its fields is null. The first child not found
 * ends bind with a NullPointerException naming that id.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class FragmentEarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCopyCode;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivEarning;

  @NonNull
  public final LinearLayout layoutRefCode;

  @NonNull
  public final MaterialTextView tvEarningMsg;

  @NonNull
  public final MaterialTextView tvRefCode;

  @NonNull
  public final MaterialTextView tvReferralMsg;

  private FragmentEarningBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCopyCode,
      @NonNull Button btnShare, @NonNull ImageView ivEarning, @NonNull LinearLayout layoutRefCode,
      @NonNull MaterialTextView tvEarningMsg, @NonNull MaterialTextView tvRefCode,
      @NonNull MaterialTextView tvReferralMsg) {
    this.rootView = rootView;
    this.btnCopyCode = btnCopyCode;
    this.btnShare = btnShare;
    this.ivEarning = ivEarning;
    this.layoutRefCode = layoutRefCode;
    this.tvEarningMsg = tvEarningMsg;
    this.tvRefCode = tvRefCode;
    this.tvReferralMsg = tvReferralMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams and
    // nothing is attached, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so parent only supplies LayoutParams
    // here. Attaching happens in the next step, and bind sees the same tree either way.
    View root = inflater.inflate(R.layout.fragment_earning, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    missingId: {
      // Lookups follow declaration order, so if several children are absent the message names the
      // earliest one, for example btnCopyCode ahead of btnShare.
      id = R.id.btnCopyCode;
      Button btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivEarning;
      ImageView ivEarning = ViewBindings.findChildViewById(rootView, id);
      if (ivEarning == null) {
        break missingId;
      }

      id = R.id.layoutRefCode;
      LinearLayout layoutRefCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefCode == null) {
        break missingId;
      }

      id = R.id.tvEarningMsg;
      MaterialTextView tvEarningMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningMsg == null) {
        break missingId;
      }

      id = R.id.tvRefCode;
      MaterialTextView tvRefCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCode == null) {
        break missingId;
      }

      id = R.id.tvReferralMsg;
      MaterialTextView tvReferralMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralMsg == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout. Any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new FragmentEarningBinding((ConstraintLayout) rootView, btnCopyCode, btnShare,
          ivEarning, layoutRefCode, tvEarningMsg, tvRefCode, tvReferralMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
