/*
 * Holds the views of a list item rooted at a CheckableLayout: a lock ImageView, two more
 * ImageViews named wifi_checked and wifi_level, and a wifi_name TextView. inflate builds the item
 * and passes its root to bind. bind looks each child up by id or throws naming the first one
 * missing. netsoundAddbtn is the root itself, exposed under a second name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.custom_view.CheckableLayout;

public final class ItemWifiConfigNewUiBinding implements ViewBinding {
    @NonNull
    private final CheckableLayout rootView;

    @NonNull
    public final ImageView ivLock;

    /**
     * Same object as rootView and getRoot(); it is taken from the root, not found by id.
     */
    @NonNull
    public final CheckableLayout netsoundAddbtn;

    @NonNull
    public final ImageView wifiChecked;

    @NonNull
    public final ImageView wifiLevel;

    @NonNull
    public final TextView wifiName;

    private ItemWifiConfigNewUiBinding(@NonNull CheckableLayout rootView,
            @NonNull ImageView ivLock, @NonNull CheckableLayout netsoundAddbtn,
            @NonNull ImageView wifiChecked, @NonNull ImageView wifiLevel,
            @NonNull TextView wifiName) {
        this.rootView = rootView;
        this.ivLock = ivLock;
        this.netsoundAddbtn = netsoundAddbtn;
        this.wifiChecked = wifiChecked;
        this.wifiLevel = wifiLevel;
        this.wifiName = wifiName;
    }

    @Override
    @NonNull
    public CheckableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWifiConfigNewUiBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the item keeps unresolved layout_ attributes until a container adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWifiConfigNewUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind receives the item root; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_wifi_config_new_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWifiConfigNewUiBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // iv_lock is checked first; if it and wifi_name are both absent, the message names
            // iv_lock.
            id = R.id.iv_lock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            // The lookup only searches children, so the root is taken by cast. A root of another
            // type throws ClassCastException here, after iv_lock was found.
            CheckableLayout netsoundAddbtn = (CheckableLayout) rootView;

            id = R.id.wifi_checked;
            ImageView wifiChecked = ViewBindings.findChildViewById(rootView, id);
            if (wifiChecked == null) {
                break missingId;
            }

            id = R.id.wifi_level;
            ImageView wifiLevel = ViewBindings.findChildViewById(rootView, id);
            if (wifiLevel == null) {
                break missingId;
            }

            id = R.id.wifi_name;
            TextView wifiName = ViewBindings.findChildViewById(rootView, id);
            if (wifiName == null) {
                break missingId;
            }

            // rootView and netsoundAddbtn receive the same CheckableLayout.
            return new ItemWifiConfigNewUiBinding((CheckableLayout) rootView, ivLock, netsoundAddbtn,
                    wifiChecked, wifiLevel, wifiName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
