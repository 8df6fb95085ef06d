/*
 * Wraps the item_ct_header layout and exposes the root RelativeLayout as itemCtHeader, two
 * ImageViews and a TextView. Both inflate overloads inflate the layout, optionally add it to a
 * parent, and then call bind. bind takes the root as itemCtHeader, finds the three children by id,
 * and creates the binding only when all three exist.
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

public final class ItemCtHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout itemCtHeader;

    @NonNull
    public final ImageView ivDevicehome;

    @NonNull
    public final ImageView ivSourcehome;

    @NonNull
    public final TextView tvDevName;

    private ItemCtHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemCtHeader, @NonNull ImageView ivDevicehome,
            @NonNull ImageView ivSourcehome, @NonNull TextView tvDevName) {
        this.rootView = rootView;
        this.itemCtHeader = itemCtHeader;
        this.ivDevicehome = ivDevicehome;
        this.ivSourcehome = ivSourcehome;
        this.tvDevName = tvDevName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCtHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no container layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCtHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root. addView attaches it instead and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_ct_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCtHeaderBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            // The root alias is taken before any id is assigned, which works only because this
            // step never breaks. A break placed ahead of the first id assignment would not
            // compile, because id would not be definitely assigned where the resource name is
            // read.
            RelativeLayout itemCtHeader = (RelativeLayout) rootView;

            // The three lookups stop at the first miss. If iv_sourcehome and tv_dev_name are both
            // absent, iv_sourcehome is reported.
            id = R.id.iv_devicehome;
            ImageView ivDevicehome = (ImageView) rootView.findViewById(id);
            if (ivDevicehome == null) {
                break missingId;
            }

            id = R.id.iv_sourcehome;
            ImageView ivSourcehome = (ImageView) rootView.findViewById(id);
            if (ivSourcehome == null) {
                break missingId;
            }

            id = R.id.tv_dev_name;
            TextView tvDevName = (TextView) rootView.findViewById(id);
            if (tvDevName == null) {
                break missingId;
            }

            // itemCtHeader and rootView are the same object. The cast throws ClassCastException
            // unless the root is a RelativeLayout.
            return new ItemCtHeaderBinding((RelativeLayout) rootView, itemCtHeader, ivDevicehome,
                    ivSourcehome, tvDevName);
        }
        // Only the three looked-up ids can appear in this message, because the root alias cannot
        // fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
