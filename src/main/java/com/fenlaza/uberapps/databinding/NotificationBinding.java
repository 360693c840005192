/*
 * Binds the notification layout, a CardView holding three MaterialTextViews, to typed fields so
 * callers need no id lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each child by id in a fixed order, stops at the first one that is absent, and
 * otherwise builds a binding whose fields never change. bind can also be called on a tree that was
 * inflated elsewhere.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;

public final class NotificationBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialTextView createdTime;

    @NonNull
    public final MaterialTextView desc;

    @NonNull
    public final MaterialTextView heading;

    private NotificationBinding(@NonNull CardView rootView, @NonNull MaterialTextView createdTime,
            @NonNull MaterialTextView desc, @NonNull MaterialTextView heading) {
        this.rootView = rootView;
        this.createdTime = createdTime;
        this.desc = desc;
        this.heading = heading;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so a given parent only supplies layout
        // params. Any attaching is done by the addView below, and bind receives the layout root
        // either way. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // A failed lookup breaks out of this block, skipping the return and reaching the throw
        // with id still naming that view. For example, if createdTime is found but desc is not,
        // the message names desc.
        missingId: {
            id = R.id.createdTime;
            MaterialTextView createdTime = ViewBindings.findChildViewById(rootView, id);
            if (createdTime == null) {
                break missingId;
            }

            id = R.id.desc;
            MaterialTextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.heading;
            MaterialTextView heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            // The layout root must be a CardView, or this cast throws ClassCastException.
            return new NotificationBinding((CardView) rootView, createdTime, desc, heading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
