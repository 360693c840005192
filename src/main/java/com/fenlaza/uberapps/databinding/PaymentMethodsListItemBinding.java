/*
 * Binds a payment-method list row whose root is a SwipeRevealLayout. The row holds a FrameLayout
 * back layout and a ConstraintLayout front layout, along with text, image, radio and plain views,
 * all exposed as typed final fields. Inflating passes the root to bind, which looks up eight
 * children by id in a fixed order and fails on the first one absent. In the returned binding,
 * rootView and swipeLayout refer to the same object: one is reached through getRoot, the other as
 * a public field.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.custom.swipereveallayout.SwipeRevealLayout;

public final class PaymentMethodsListItemBinding implements ViewBinding {
    @NonNull
    private final SwipeRevealLayout rootView;

    @NonNull
    public final FrameLayout backLayout;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final TextView cardExpDate;

    @NonNull
    public final TextView cardLastDigits;

    @NonNull
    public final TextView cardType;

    @NonNull
    public final ConstraintLayout frontLayout;

    @NonNull
    public final ImageView googleMark;

    @NonNull
    public final RadioButton radio1;

    /**
     * This is the layout root itself, the same object that getRoot returns, rather than a child
     * view.
     */
    @NonNull
    public final SwipeRevealLayout swipeLayout;

    @NonNull
    public final TextView tvDeleteCard;

    private PaymentMethodsListItemBinding(@NonNull SwipeRevealLayout rootView,
            @NonNull FrameLayout backLayout, @NonNull View bottomLine,
            @NonNull TextView cardExpDate, @NonNull TextView cardLastDigits,
            @NonNull TextView cardType, @NonNull ConstraintLayout frontLayout,
            @NonNull ImageView googleMark, @NonNull RadioButton radio1,
            @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView tvDeleteCard) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.bottomLine = bottomLine;
        this.cardExpDate = cardExpDate;
        this.cardLastDigits = cardLastDigits;
        this.cardType = cardType;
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
    public static PaymentMethodsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row gets no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentMethodsListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the row root that bind expects. The
        // parent only contributes layout params, and the addView below attaches the row when
        // asked. attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.payment_methods_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodsListItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // The lookups run in the order back_layout, bottomLine, cardExpDate, cardLastDigits,
        // cardType, front_layout, googleMark, radio1, tvDeleteCard. The first null breaks to the
        // throw with id still set. For example, if the first five are present and front_layout is
        // missing, the message names front_layout and the later ids are never checked.
        missingId: {
            id = R.id.back_layout;
            FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.bottomLine;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.cardExpDate;
            TextView cardExpDate = ViewBindings.findChildViewById(rootView, id);
            if (cardExpDate == null) {
                break missingId;
            }

            id = R.id.cardLastDigits;
            TextView cardLastDigits = ViewBindings.findChildViewById(rootView, id);
            if (cardLastDigits == null) {
                break missingId;
            }

            id = R.id.cardType;
            TextView cardType = ViewBindings.findChildViewById(rootView, id);
            if (cardType == null) {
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

            // The swipe layout is the root, so it is taken by casting rather than by a child
            // lookup. This cast throws ClassCastException, not the NullPointerException below, if
            // the root is another type.
            SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

            id = R.id.tvDeleteCard;
            TextView tvDeleteCard = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteCard == null) {
                break missingId;
            }

            // The root is cast again here, so both the rootView and swipeLayout arguments refer to
            // one view.
            return new PaymentMethodsListItemBinding((SwipeRevealLayout) rootView, backLayout,
                    bottomLine, cardExpDate, cardLastDigits, cardType, frontLayout, googleMark,
                    radio1, swipeLayout, tvDeleteCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break; getResourceName turns the stored id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
