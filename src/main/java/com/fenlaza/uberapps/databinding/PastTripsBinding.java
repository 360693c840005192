/*
 * Binds the past trips layout, a RelativeLayout, to its XListView and a MaterialTextView. The
 * inflate overloads create the tree and pass its root to bind. bind finds listhistory first and
 * then tv_no_items, throws a NullPointerException naming the first one absent, and otherwise
 * returns a binding whose final fields give direct access to both views.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.view.XListView;

public final class PastTripsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final XListView listhistory;

    @NonNull
    public final MaterialTextView tvNoItems;

    private PastTripsBinding(@NonNull RelativeLayout rootView, @NonNull XListView listhistory,
            @NonNull MaterialTextView tvNoItems) {
        this.rootView = rootView;
        this.listhistory = listhistory;
        this.tvNoItems = tvNoItems;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PastTripsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PastTripsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, so bind always receives the
        // layout root. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.past_trips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PastTripsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // A failed lookup jumps past the return to the throw. If listhistory is present but
        // tv_no_items is not, id has already moved on and the message names tv_no_items.
        missingId: {
            id = R.id.listhistory;
            XListView listhistory = ViewBindings.findChildViewById(rootView, id);
            if (listhistory == null) {
                break missingId;
            }

            id = R.id.tv_no_items;
            MaterialTextView tvNoItems = ViewBindings.findChildViewById(rootView, id);
            if (tvNoItems == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout; any other root type fails here with
            // ClassCastException.
            return new PastTripsBinding((RelativeLayout) rootView, listhistory, tvNoItems);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
