/*
 * Wraps the item_ble_header layout and exposes a title TextView, back and close ImageViews, and a
 * RelativeLayout found by the vheader id. The inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, and then call bind. bind resolves all four views in
 * order and creates the binding only when none is missing.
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

public final class ItemBleHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView bleTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout vheader;

    private ItemBleHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView bleTitle,
            @NonNull ImageView ivBack, @NonNull ImageView ivClose,
            @NonNull RelativeLayout vheader) {
        this.rootView = rootView;
        this.bleTitle = bleTitle;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBleHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root that bind expects. addView
        // does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ble_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBleHeaderBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // Checks run in the order ble_title, iv_back, iv_close, vheader. If iv_back and iv_close
        // are both absent, only iv_back is reported.
        missingId: {
            id = R.id.ble_title;
            TextView bleTitle = (TextView) rootView.findViewById(id);
            if (bleTitle == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // vheader is found by id like the other views, not taken from the root. findViewById
            // also checks the root itself, so the root matches if it carries this id.
            id = R.id.vheader;
            RelativeLayout vheader = (RelativeLayout) rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }

            // A root of any type other than RelativeLayout throws ClassCastException here.
            return new ItemBleHeaderBinding((RelativeLayout) rootView, bleTitle, ivBack, ivClose,
                    vheader);
        }
        // getResourceName turns the saved id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
