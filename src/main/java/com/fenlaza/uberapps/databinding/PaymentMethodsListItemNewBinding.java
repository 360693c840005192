/*
 * Binds a payment-method list row whose root is a SwipeRevealLayout. The row has a FrameLayout
 * back layout, a ConstraintLayout front layout, MaterialTextViews for the card digits and delete
 * action, an ImageView and a RadioButton. The inflate overloads create the tree and pass its root
 * to bind. bind finds six children by id in order and fails on the first one absent. The resulting
 * binding holds the root twice, as rootView behind getRoot and as the public swipeLayout field.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.swipereveallayout.SwipeRevealLayout;

public final class PaymentMethodsListItemNewBinding implements ViewBinding {
    @NonNull
    private final SwipeRevealLayout rootView;

    @NonNull
    public final FrameLayout backLayout;

    @NonNull
    public final MaterialTextView cardLastDigits;

    @NonNull
    public final ConstraintLayout frontLayout;

    @NonNull
    public final ImageView googleMark;

    @NonNull
    public final RadioButton radio1;

    /**
     * Same object as the root returned by getRoot; it is not looked up among the children.
     */
    @NonNull
    public final SwipeRevealLayout swipeLayout;

    @NonNull
    public final MaterialTextView tvDeleteCard;

    private PaymentMethodsListItemNewBinding(@NonNull SwipeRevealLayout rootView,
            @NonNull FrameLayout backLayout, @NonNull MaterialTextView cardLastDigits,
            @NonNull ConstraintLayout frontLayout, @NonNull ImageView googleMark,
            @NonNull RadioButton radio1, @NonNull SwipeRevealLayout swipeLayout,
            @NonNull MaterialTextView tvDeleteCard) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.cardLastDigits = cardLastDigits;
        this.frontLayout = frontLayout;
        this.googleMark = googleMark;
        this.radio1 = radio1;
        this.swipeLayout = swipeLayout;
        this.tvDeleteCard = tvDeleteCard;
    }

    @NonNull
    @Override
    public SwipeRevealLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodsListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row is unattached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentMethodsListItemNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater so that bind always gets the row root. The parent
        // is used only for layout params unless attachToParent triggers addView, which then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.payment_methods_list_item_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodsListItemNewBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // The lookups run back_layout, cardLastDigits, front_layout, googleMark, radio1,
        // tvDeleteCard, and the first miss breaks to the throw. For example, with back_layout
        // present and cardLastDigits missing, the message names cardLastDigits.
        missingId: {
            id = R.id.back_layout;
            FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.cardLastDigits;
            MaterialTextView cardLastDigits = ViewBindings.findChildViewById(rootView, id);
            if (cardLastDigits == null) {
                break missingId;
            }

            id = R.id.front_layout;
            ConstraintLayout frontLayout = ViewBindings.findChildViewById(rootView, id);
            if (frontLayout == null) {
                break missingId;
            }

            id = R.id.googleMark;
            ImageView googleMark = ViewBindings.findChildViewById(rootView, id);
            if (googleMark == null) {
                break missingId;
            }

            id = R.id.radio1;
            RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
            if (radio1 == null) {
                break missingId;
            }

            // The root is itself the swipe layout, so it is cast rather than searched for. A root
            // of another type throws ClassCastException here before tvDeleteCard is checked.
            SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

            id = R.id.tvDeleteCard;
            MaterialTextView tvDeleteCard = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteCard == null) {
                break missingId;
            }

            // rootView is cast again, so the rootView and swipeLayout fields end up pointing at
            // one view.
            return new PaymentMethodsListItemNewBinding((SwipeRevealLayout) rootView, backLayout,
                    cardLastDigits, frontLayout, googleMark, radio1, swipeLayout, tvDeleteCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
