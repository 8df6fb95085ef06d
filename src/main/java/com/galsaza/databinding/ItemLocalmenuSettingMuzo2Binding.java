/*
 * Binds the item_localmenu_setting_muzo2 layout. The binding holds a RelativeLayout root with two
 * nested RelativeLayouts, a divider, an icon, a label and a Switch. Every creation path passes
 * through bind, which resolves the six ids in a fixed sequence and calls the private constructor
 * only when none is missing. A missing id makes bind throw, so the public final fields never hold
 * null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemLocalmenuSettingMuzo2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout itemContent;

    /**
     * Declared as plain View, so whatever view class carries the vdivider id is accepted.
     */
    @NonNull
    public final View vdivider;

    @NonNull
    public final ImageView vicon;

    @NonNull
    public final RelativeLayout vitemLayout;

    @NonNull
    public final TextView vname;

    @NonNull
    public final Switch vonoff;

    private ItemLocalmenuSettingMuzo2Binding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemContent, @NonNull View vdivider, @NonNull ImageView vicon,
            @NonNull RelativeLayout vitemLayout, @NonNull TextView vname, @NonNull Switch vonoff) {
        this.rootView = rootView;
        this.itemContent = itemContent;
        this.vdivider = vdivider;
        this.vicon = vicon;
        this.vitemLayout = vitemLayout;
        this.vname = vname;
        this.vonoff = vonoff;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalmenuSettingMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so layout_ attributes on the root are not turned into layout
        // parameters and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalmenuSettingMuzo2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached with parent only as a source of layout parameters; the conditional
        // addView then attaches it, which fails if parent is null.
        View root = inflater.inflate(R.layout.item_localmenu_setting_muzo2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalmenuSettingMuzo2Binding bind(@NonNull View rootView) {
        int id;
        // A break from any check skips the constructor; since id was set just before the failing
        // lookup, a tree that lacks vicon reports vicon, not an earlier or later view.
        missingId: {
            id = R.id.item_content;
            RelativeLayout itemContent = rootView.findViewById(id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.vdivider;
            View vdivider = rootView.findViewById(id);
            if (vdivider == null) {
                break missingId;
            }

            id = R.id.vicon;
            ImageView vicon = rootView.findViewById(id);
            if (vicon == null) {
                break missingId;
            }

            id = R.id.vitem_layout;
            RelativeLayout vitemLayout = rootView.findViewById(id);
            if (vitemLayout == null) {
                break missingId;
            }

            id = R.id.vname;
            TextView vname = rootView.findViewById(id);
            if (vname == null) {
                break missingId;
            }

            id = R.id.vonoff;
            Switch vonoff = rootView.findViewById(id);
            if (vonoff == null) {
                break missingId;
            }

            // Success requires a RelativeLayout root; any other root type throws
            // ClassCastException at this cast.
            return new ItemLocalmenuSettingMuzo2Binding((RelativeLayout) rootView, itemContent,
                    vdivider, vicon, vitemLayout, vname, vonoff);
        }
        // The message takes its resource name from the root's Resources for the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
