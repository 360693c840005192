/*
 * Binds the activity_refer_earn layout: a LinearLayout root holding an ImageView, a TabLayout, a
 * MaterialTextView and a ViewPager. Either inflate overload builds the layout and passes its root
 * to bind. bind resolves the four views by ID in a fixed order and returns a binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class ActivityReferEarnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * The Material TabLayout and the androidx ViewPager below are separate fields. Nothing in this
     * class links them, so the binding only exposes both.
     */
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Stores the root and the four children unchanged. It is never reached with a null view,
     * because bind breaks out first.
     */
    private ActivityReferEarnBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
                                     @NonNull TabLayout tabs, @NonNull MaterialTextView tvTitle,
                                     @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tabs = tabs;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attaching.
     */
    @NonNull
    public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // false keeps inflate from returning the parent. When attachToParent is true, parent must
        // be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_refer_earn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReferEarnBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewpager;
            // The result is cast on assignment, so a view with this ID whose class is not
            // ViewPager throws ClassCastException rather than the NullPointerException below.
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new ActivityReferEarnBinding((LinearLayout) rootView, ivBack, tabs, tvTitle, viewpager);
        }
        // Example: if tabs is absent, the ivBack lookup succeeds, id becomes R.id.tabs, the break
        // skips tvTitle and viewpager, and the message ends in id/tabs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
