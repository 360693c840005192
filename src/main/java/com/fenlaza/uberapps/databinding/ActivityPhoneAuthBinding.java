/*
 * Wraps the activity_phone_auth layout: a LinearLayout root holding one NonSwipeableViewPager with
 * the ID vpPager. inflate builds the layout and calls bind. bind looks up the pager by ID and
 * returns a binding holding the root and the pager, or throws a NullPointerException naming
 * R.id.vpPager.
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

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.NonSwipeableViewPager;

public final class ActivityPhoneAuthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind casts the found view to this class, so a view of any other class with the ID vpPager
     * throws ClassCastException.
     */
    @NonNull
    public final NonSwipeableViewPager vpPager;

    private ActivityPhoneAuthBinding(@NonNull LinearLayout rootView,
                                     @NonNull NonSwipeableViewPager vpPager) {
        this.rootView = rootView;
        this.vpPager = vpPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's root. A given parent only supplies
        // layout parameters, unless attachToParent adds the view below, in which case parent must
        // be non-null.
        View root = inflater.inflate(R.layout.activity_phone_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneAuthBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.vpPager;
            NonSwipeableViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
            if (vpPager == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException if the layout's root is of another
            // class, even though the pager was found.
            return new ActivityPhoneAuthBinding((LinearLayout) rootView, vpPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
