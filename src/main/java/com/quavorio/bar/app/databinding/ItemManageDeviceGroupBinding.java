/*
 * Binds a RelativeLayout-rooted group row with a title and a subtitle. inflate builds the tree
 * unattached, optionally adds it to the parent, and calls bind. bind resolves body_layout,
 * tv_sub_title and tv_title by id in that order and throws, naming the first one it cannot find.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * @noinspection ALL
 */
public final class ItemManageDeviceGroupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A child looked up by the id body_layout, not the root itself, so it is a different view from
     * rootView.
     */
    @NonNull
    public final RelativeLayout bodyLayout;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private ItemManageDeviceGroupBinding(@NonNull RelativeLayout rootView,
                                         @NonNull RelativeLayout bodyLayout, @NonNull TextView tvSubTitle,
                                         @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemManageDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemManageDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_manage_device_group, parent, false);
        // parent must be non-null when attachToParent is true; the no-parent overload passes
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemManageDeviceGroupBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then names it.
        int id;
        missingId:
        {
            // Lookups run top to bottom; if body_layout and tv_title are both absent, the
            // exception reports body_layout.
            id = R.id.body_layout;
            RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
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

            // Runs only after all three children were found; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ItemManageDeviceGroupBinding((RelativeLayout) rootView, bodyLayout, tvSubTitle,
                    tvTitle);
        }
        // getResourceName converts the numeric id to its package:type/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
