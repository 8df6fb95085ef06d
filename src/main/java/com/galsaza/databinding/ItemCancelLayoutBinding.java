/*
 * Wraps the item_cancel_layout layout and exposes a RelativeLayout found by the id_layout id and a
 * TextView, vtitle, under a RelativeLayout root. The inflate overloads inflate the layout,
 * optionally add it to a parent, and then call bind. bind finds both views and creates the binding
 * only when both exist.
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

public final class ItemCancelLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout idLayout;

    @NonNull
    public final TextView vtitle;

    private ItemCancelLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout idLayout, @NonNull TextView vtitle) {
        this.rootView = rootView;
        this.idLayout = idLayout;
        this.vtitle = vtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCancelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so there are no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCancelLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that bind receives the layout root. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_cancel_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCancelLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // id_layout is checked before vtitle, so if both are missing, the message names id_layout.
        missingId: {
            id = R.id.id_layout;
            // id_layout is found by lookup rather than taken from the root. The cast throws
            // ClassCastException if a view with this id is not a RelativeLayout.
            RelativeLayout idLayout = (RelativeLayout) rootView.findViewById(id);
            if (idLayout == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = (TextView) rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException unless the bound view is a
            // RelativeLayout.
            return new ItemCancelLayoutBinding((RelativeLayout) rootView, idLayout, vtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
