/*
 * Wraps an inflated item_key_preset_view_new layout and keeps direct references to six identified
 * child views, so callers avoid repeated lookups. Both inflate overloads end in bind. bind
 * resolves every view by id and then either builds the instance through the private constructor or
 * throws when a view is absent. The fields are final and set once, so a binding stays tied to the
 * view tree it was created from.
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
import com.galsaza.view.custom_view.MarqueeTextView;

public final class ItemKeyPresetViewNewBinding implements ViewBinding {
    /**
     * The layout root is kept private and returned by getRoot; its declared type must match the
     * cast performed in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout iconLayout;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final ImageView vpresetImg;

    @NonNull
    public final TextView vpresetIndex;

    @NonNull
    public final MarqueeTextView vpresetName;

    @NonNull
    public final TextView vsourceName;

    private ItemKeyPresetViewNewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout iconLayout, @NonNull TextView tvNum,
            @NonNull ImageView vpresetImg, @NonNull TextView vpresetIndex,
            @NonNull MarqueeTextView vpresetName, @NonNull TextView vsourceName) {
        this.rootView = rootView;
        this.iconLayout = iconLayout;
        this.tvNum = tvNum;
        this.vpresetImg = vpresetImg;
        this.vpresetIndex = vpresetIndex;
        this.vpresetName = vpresetName;
        this.vsourceName = vsourceName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeyPresetViewNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeyPresetViewNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment disabled so the parent can still supply layout parameters, then
        // attaches manually below; when attachToParent is true, parent must be non-null or addView
        // fails.
        View root = inflater.inflate(R.layout.item_key_preset_view_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKeyPresetViewNewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a break leaves this block, id names
        // the first missing view in this order; if icon_layout is found but tv_num is not, the
        // message reports tv_num.
        missingId: {
            id = R.id.icon_layout;
            RelativeLayout iconLayout = rootView.findViewById(id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.vpreset_img;
            ImageView vpresetImg = rootView.findViewById(id);
            if (vpresetImg == null) {
                break missingId;
            }

            id = R.id.vpreset_index;
            TextView vpresetIndex = rootView.findViewById(id);
            if (vpresetIndex == null) {
                break missingId;
            }

            id = R.id.vpreset_name;
            MarqueeTextView vpresetName = rootView.findViewById(id);
            if (vpresetName == null) {
                break missingId;
            }

            id = R.id.vsource_name;
            TextView vsourceName = rootView.findViewById(id);
            if (vsourceName == null) {
                break missingId;
            }

            // This cast assumes the layout's root is a RelativeLayout; any other root type raises
            // ClassCastException here.
            return new ItemKeyPresetViewNewBinding((RelativeLayout) rootView, iconLayout, tvNum,
                    vpresetImg, vpresetIndex, vpresetName, vsourceName);
        }
        // getResourceName returns the full package:type/entry name, which is appended to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
