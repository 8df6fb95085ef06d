/*
 * Binds the body container, icon image and title text of the item_dev_network_status_header layout
 * to final fields. The inflate overloads create the layout and send its root to bind. bind looks
 * up each child by ID and constructs the binding only when all three exist. A missing child ends
 * in an exception naming its resource ID.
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

public final class ItemDevNetworkStatusHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bodyLayout;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; reached only through bind after every child view is found.
     */
    private ItemDevNetworkStatusHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bodyLayout, @NonNull ImageView ivIcon,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDevNetworkStatusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no parent-derived layout parameters and the caller
        // must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDevNetworkStatusHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value the layout root. A supplied parent still sets its
        // layout parameters.
        View root = inflater.inflate(R.layout.item_dev_network_status_header, parent, false);
        // attachToParent true is valid only with a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevNetworkStatusHeaderBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Breaking from this block sends control to the error path with id at the failing lookup.
        // If iv_icon is missing, the message names iv_icon and tv_title is never checked.
        missingId: {
            id = R.id.body_layout;
            RelativeLayout bodyLayout = rootView.findViewById(id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root.
            return new ItemDevNetworkStatusHeaderBinding((RelativeLayout) rootView, bodyLayout,
                    ivIcon, tvTitle);
        }
        // Gives the failing ID's resource name so the exception names the view, not an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
