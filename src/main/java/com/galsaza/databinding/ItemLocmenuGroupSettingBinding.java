/*
 * Binds the item_locmenu_group_setting layout: a RelativeLayout root with an empty placeholder
 * view, a group label, a nested RelativeLayout, a line view and an ExpendListView. The inflate
 * overloads produce the tree and bind resolves five ids from it. The instance is constructed only
 * when all five lookups succeed; otherwise bind throws naming the first missing one.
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
import com.galsaza.view.custom_view.ExpendListView;

public final class ItemLocmenuGroupSettingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * emptyView and vline are typed as plain View, so any view class under their ids satisfies
     * bind.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final TextView vgroup;

    @NonNull
    public final RelativeLayout vlayout;

    @NonNull
    public final View vline;

    @NonNull
    public final ExpendListView vlist;

    private ItemLocmenuGroupSettingBinding(@NonNull RelativeLayout rootView,
            @NonNull View emptyView, @NonNull TextView vgroup, @NonNull RelativeLayout vlayout,
            @NonNull View vline, @NonNull ExpendListView vlist) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.vgroup = vgroup;
        this.vlayout = vlayout;
        this.vline = vline;
        this.vlist = vlist;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocmenuGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent leaves the root detached and without container-generated layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocmenuGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled by the addView below rather than by the inflater, so
        // attachToParent with a null parent fails there.
        View root = inflater.inflate(R.layout.item_locmenu_group_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocmenuGroupSettingBinding bind(@NonNull View rootView) {
        int id;
        // Order is empty_view, vgroup, vlayout, vline, vlist; if vgroup and all earlier views are
        // found but vlayout is not, id holds R.id.vlayout when the break runs.
        missingId: {
            id = R.id.empty_view;
            View emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.vgroup;
            TextView vgroup = rootView.findViewById(id);
            if (vgroup == null) {
                break missingId;
            }

            id = R.id.vlayout;
            RelativeLayout vlayout = rootView.findViewById(id);
            if (vlayout == null) {
                break missingId;
            }

            id = R.id.vline;
            View vline = rootView.findViewById(id);
            if (vline == null) {
                break missingId;
            }

            id = R.id.vlist;
            ExpendListView vlist = rootView.findViewById(id);
            if (vlist == null) {
                break missingId;
            }

            // The cast expects a RelativeLayout root; all five references passed here are known to
            // be non-null.
            return new ItemLocmenuGroupSettingBinding((RelativeLayout) rootView, emptyView, vgroup,
                    vlayout, vline, vlist);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
