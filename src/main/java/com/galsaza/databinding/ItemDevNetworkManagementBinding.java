/*
 * Binds the body container, more-indicator image and title text of the item_dev_network_management
 * layout to final fields. The inflate overloads create the layout and pass its root into bind.
 * bind finds each child by ID and calls the private constructor only when all three are present.
 * Otherwise it throws an exception naming the first missing ID.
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

public final class ItemDevNetworkManagementBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed RelativeLayout, so body_layout must be that class in this layout, even though the same
     * ID is bound as a LinearLayout in the remote-action binding.
     */
    @NonNull
    public final RelativeLayout bodyLayout;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller, after every lookup succeeds.
     */
    private ItemDevNetworkManagementBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bodyLayout, @NonNull ImageView ivMore,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.ivMore = ivMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDevNetworkManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller must add the root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDevNetworkManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the layout root. A given parent still supplies the
        // root's layout parameters.
        View root = inflater.inflate(R.layout.item_dev_network_management, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevNetworkManagementBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Each null result jumps to the error path with id left at the ID that failed.
        missingId: {
            id = R.id.body_layout;
            RelativeLayout bodyLayout = rootView.findViewById(id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout; a root of another type throws ClassCastException.
            return new ItemDevNetworkManagementBinding((RelativeLayout) rootView, bodyLayout, ivMore,
                    tvTitle);
        }
        // The message carries the ID's resource name, not the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
