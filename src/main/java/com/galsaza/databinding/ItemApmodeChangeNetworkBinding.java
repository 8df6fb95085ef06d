/*
 * Gives typed access to the four child views of the item_apmode_change_network layout, whose root
 * is a RelativeLayout. Callers can inflate the layout with one of the two inflate overloads, or
 * wrap a view that is already inflated by calling bind. Both paths end in bind, which finds each
 * child by id and passes them all to the private constructor. A binding is created only after
 * every lookup succeeds, so each public field is non-null on any instance a caller receives.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemApmodeChangeNetworkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View itBg;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final ImageView wifiLevel;

    @NonNull
    public final TextView wifiName;

    private ItemApmodeChangeNetworkBinding(@NonNull RelativeLayout rootView, @NonNull View itBg,
            @NonNull ImageView ivLock, @NonNull ImageView wifiLevel, @NonNull TextView wifiName) {
        this.rootView = rootView;
        this.itBg = itBg;
        this.ivLock = ivLock;
        this.wifiLevel = wifiLevel;
        this.wifiName = wifiName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemApmodeChangeNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemApmodeChangeNetworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root. Attaching is
        // always left false here and done by addView below, so bind always receives the layout
        // root and not the parent. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_apmode_change_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemApmodeChangeNetworkBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // The lookups run in field order, and the first one that returns null decides which id is
        // reported. For example, if both iv_lock and wifi_name are missing, the message names
        // iv_lock.
        missingId: {
            id = R.id.it_bg;
            View itBg = rootView.findViewById(id);
            if (itBg == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            ImageView ivLock = (ImageView) rootView.findViewById(id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.wifi_level;
            ImageView wifiLevel = (ImageView) rootView.findViewById(id);
            if (wifiLevel == null) {
                break missingId;
            }

            id = R.id.wifi_name;
            TextView wifiName = (TextView) rootView.findViewById(id);
            if (wifiName == null) {
                break missingId;
            }

            // The cast requires the bound view to be a RelativeLayout. Any other root type throws
            // ClassCastException, even when all four children are found.
            return new ItemApmodeChangeNetworkBinding((RelativeLayout) rootView, itBg, ivLock,
                    wifiLevel, wifiName);
        }
        // This line is reached only through a break. getResourceName turns the integer id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
