/*
 * Binds the body container, subtitle and title text views of the item_dev_network_status layout to
 * final fields. inflate builds the layout and passes its root to bind. bind finds all three
 * children by ID before constructing the binding. If any child is absent, bind throws an exception
 * naming the first ID that failed, in lookup order.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemDevNetworkStatusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bodyLayout;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; instances come only from bind after all three views are found.
     */
    private ItemDevNetworkStatusBinding(@NonNull RelativeLayout rootView,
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
    public static ItemDevNetworkStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root gets no parent-derived layout parameters and must be
        // attached by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDevNetworkStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind sees the layout root and not the parent; the parent, if any,
        // shapes the layout parameters.
        View root = inflater.inflate(R.layout.item_dev_network_status, parent, false);
        // Requires parent to be non-null when attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevNetworkStatusBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // A failed lookup breaks to the error path with id holding that ID. If body_layout is
        // missing, neither text view is looked up.
        missingId: {
            id = R.id.body_layout;
            RelativeLayout bodyLayout = rootView.findViewById(id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new ItemDevNetworkStatusBinding((RelativeLayout) rootView, bodyLayout, tvSubTitle,
                    tvTitle);
        }
        // Looks up the resource name of the failing ID for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
