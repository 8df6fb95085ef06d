/*
 * Binds the item_localmenu_setting layout: a RelativeLayout root containing two RelativeLayouts, a
 * divider view, an icon, a label and a Switch. inflate and bind cooperate so that a binding is
 * produced only after all six child ids are resolved from the root. If any id is missing, bind
 * throws and no instance is created.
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

public final class ItemLocalmenuSettingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout itemContent;

    /**
     * vdivider is typed as plain View, so bind accepts any view class under that id.
     */
    @NonNull
    public final View vdivider;

    @NonNull
    public final ImageView vicon;

    @NonNull
    public final RelativeLayout vitemLayout;

    @NonNull
    public final TextView vname;

    /**
     * vonoff must be an android.widget.Switch; another widget type under this id would fail with
     * ClassCastException at the assignment in bind.
     */
    @NonNull
    public final Switch vonoff;

    private ItemLocalmenuSettingBinding(@NonNull RelativeLayout rootView,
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
    public static ItemLocalmenuSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller must attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalmenuSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the addView below does so when requested, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_localmenu_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalmenuSettingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go item_content, vdivider, vicon, vitem_layout, vname, vonoff; id is reassigned
        // before each, so a missing vname, for example, leaves id equal to R.id.vname at the
        // break.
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

            // The root is cast to RelativeLayout to match the private rootView field and the
            // return type of getRoot.
            return new ItemLocalmenuSettingBinding((RelativeLayout) rootView, itemContent, vdivider,
                    vicon, vitemLayout, vname, vonoff);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
