/*
 * Binds a LinearLayout-rooted row with an icon, a title, a subtitle and a send-opt-in switch
 * inside its own LinearLayout. inflate creates the tree unattached, attaches it to the parent only
 * on request, and hands the root to bind. bind takes the root itself as bodyLayout, then looks up
 * five children in order. It either builds the binding or throws with the first missing id's
 * resource name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * @noinspection ALL
 */
public final class ItemManageDeviceContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same view as rootView, because bind casts the root instead of looking up a
     * child.
     */
    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout layoutSendOptin;

    @NonNull
    public final Switch switchSendOptin;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private ItemManageDeviceContentBinding(@NonNull LinearLayout rootView,
                                           @NonNull LinearLayout bodyLayout, @NonNull ImageView ivIcon,
                                           @NonNull LinearLayout layoutSendOptin,
                                           @NonNull Switch switchSendOptin, @NonNull TextView tvSubTitle,
                                           @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.ivIcon = ivIcon;
        this.layoutSendOptin = layoutSendOptin;
        this.switchSendOptin = switchSendOptin;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemManageDeviceContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemManageDeviceContentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false gives the root its layout params from the
        // parent without adding it yet.
        View root = inflater.inflate(R.layout.item_manage_device_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemManageDeviceContentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then names it.
        int id;
        missingId:
        {
            // This cast happens before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException rather than the missing-view error.
            LinearLayout bodyLayout = (LinearLayout) rootView;

            // Children are checked in the order iv_icon, layout_send_optin, switch_send_optin,
            // tv_sub_title, tv_title; with both iv_icon and tv_title missing, the message names
            // iv_icon.
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layout_send_optin;
            LinearLayout layoutSendOptin = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendOptin == null) {
                break missingId;
            }

            id = R.id.switch_send_optin;
            Switch switchSendOptin = ViewBindings.findChildViewById(rootView, id);
            if (switchSendOptin == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All five children were found; rootView and bodyLayout are passed as the same object.
            return new ItemManageDeviceContentBinding((LinearLayout) rootView, bodyLayout, ivIcon,
                    layoutSendOptin, switchSendOptin, tvSubTitle, tvTitle);
        }
        // getResourceName gives the package:type/name form of the numeric id, so the message names
        // the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
