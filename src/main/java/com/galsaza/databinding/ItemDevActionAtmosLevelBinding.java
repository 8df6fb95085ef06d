/*
 * Binds the item_dev_action_atmos_level layout: a switch, four text views, one linear and three
 * relative containers, all held in final fields. The inflate overloads build the layout and pass
 * its root to bind. bind looks up all eight children by ID in a fixed order and constructs the
 * binding only when every one is found. A binding is tied for life to the view tree it came from.
 * A missing child throws an exception naming the first ID that failed.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemDevActionAtmosLevelBinding implements ViewBinding {
    /**
     * Returned by getRoot and used as the layout's top view; bind casts the view it receives to
     * this type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout atmosLayout;

    @NonNull
    public final RelativeLayout bodyLayout;

    @NonNull
    public final RelativeLayout layout1;

    @NonNull
    public final RelativeLayout radiogroupLayout;

    /**
     * Uses android.widget.Switch, so the layout's sw_atmos view must be that class or a subclass;
     * another type fails on assignment in bind.
     */
    @NonNull
    public final Switch swAtmos;

    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvLabel2;

    @NonNull
    public final TextView tvLabel3;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; reached only from bind once all eight lookups have returned views. It stores each
     * one as given.
     */
    private ItemDevActionAtmosLevelBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout atmosLayout, @NonNull RelativeLayout bodyLayout,
            @NonNull RelativeLayout layout1, @NonNull RelativeLayout radiogroupLayout,
            @NonNull Switch swAtmos, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
            @NonNull TextView tvLabel3, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.atmosLayout = atmosLayout;
        this.bodyLayout = bodyLayout;
        this.layout1 = layout1;
        this.radiogroupLayout = radiogroupLayout;
        this.swAtmos = swAtmos;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDevActionAtmosLevelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller places the root into a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDevActionAtmosLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflated layout root, not the parent, is what bind receives. A
        // given parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.item_dev_action_atmos_level, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevActionAtmosLevelBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Each null lookup breaks to the error path with id holding the failing ID. Lookups run in
        // the order listed, so the earliest missing one is reported. If sw_atmos and tv_title are
        // both absent, the message names sw_atmos, because the lookup stops there.
        missingId: {
            id = R.id.atmos_layout;
            LinearLayout atmosLayout = rootView.findViewById(id);
            if (atmosLayout == null) {
                break missingId;
            }

            id = R.id.body_layout;
            RelativeLayout bodyLayout = rootView.findViewById(id);
            if (bodyLayout == null) {
                break missingId;
            }

            // Resource ID layout_1 maps to the field layout1.
            id = R.id.layout_1;
            RelativeLayout layout1 = rootView.findViewById(id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.radiogroup_layout;
            RelativeLayout radiogroupLayout = rootView.findViewById(id);
            if (radiogroupLayout == null) {
                break missingId;
            }

            // findViewById infers Switch from the target variable, so a view of another class
            // under this ID throws ClassCastException here rather than returning null.
            id = R.id.sw_atmos;
            Switch swAtmos = rootView.findViewById(id);
            if (swAtmos == null) {
                break missingId;
            }

            id = R.id.tv_label_1;
            TextView tvLabel1 = rootView.findViewById(id);
            if (tvLabel1 == null) {
                break missingId;
            }

            id = R.id.tv_label_2;
            TextView tvLabel2 = rootView.findViewById(id);
            if (tvLabel2 == null) {
                break missingId;
            }

            id = R.id.tv_label_3;
            TextView tvLabel3 = rootView.findViewById(id);
            if (tvLabel3 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast demands a RelativeLayout root and fails with ClassCastException otherwise,
            // even after every child is found.
            return new ItemDevActionAtmosLevelBinding((RelativeLayout) rootView, atmosLayout,
                    bodyLayout, layout1, radiogroupLayout, swAtmos, tvLabel1, tvLabel2, tvLabel3,
                    tvTitle);
        }
        // Gives the ID's package:type/entry name for the message instead of the bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
