/*
 * Binds the check image and name label of the item_custom_radio_tunein row layout to final fields.
 * The inflate overloads create the layout and send its root through bind, which finds both
 * children by ID before calling the private constructor. A missing child aborts with an exception
 * naming its resource ID.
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

public final class ItemCustomRadioTuneinBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final TextView tvName;

    /**
     * Private; only bind calls it, after both lookups return non-null views.
     */
    private ItemCustomRadioTuneinBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivChecked, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivChecked = ivChecked;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomRadioTuneinBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no layout parameters from a parent, and the caller must
        // attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomRadioTuneinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root; with a parent, that root's
        // layout parameters are still sized for it.
        View root = inflater.inflate(R.layout.item_custom_radio_tunein, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomRadioTuneinBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // A failed lookup breaks out to the shared error path with id left at the ID that failed.
        // If iv_checked is missing, tv_name is never looked up.
        missingId: {
            id = R.id.iv_checked;
            ImageView ivChecked = rootView.findViewById(id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout.
            return new ItemCustomRadioTuneinBinding((RelativeLayout) rootView, ivChecked, tvName);
        }
        // The resource name, not the raw integer, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
