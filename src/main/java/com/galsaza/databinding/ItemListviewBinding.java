/*
 * Holds references into the item_listview layout: a RelativeLayout root, two nested
 * RelativeLayouts, an image, two text views and an ExpendListView. Callers get an instance from
 * either inflate overload or by binding a view that is already inflated. Every route ends in bind,
 * which either returns a fully populated binding or throws before any instance exists.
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
import com.galsaza.view.custom_view.ExpendListView;

public final class ItemListviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout idLayout;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final RelativeLayout vlayout;

    /**
     * bind only checks that a view with id vlist exists; a view of another class under that id
     * would fail with ClassCastException at the assignment in bind.
     */
    @NonNull
    public final ExpendListView vlist;

    @NonNull
    public final TextView vmore;

    @NonNull
    public final TextView vtxtGroupname;

    private ItemListviewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout idLayout,
            @NonNull ImageView ivMore, @NonNull RelativeLayout vlayout,
            @NonNull ExpendListView vlist, @NonNull TextView vmore,
            @NonNull TextView vtxtGroupname) {
        this.rootView = rootView;
        this.idLayout = idLayout;
        this.ivMore = ivMore;
        this.vlayout = vlayout;
        this.vlist = vlist;
        this.vmore = vmore;
        this.vtxtGroupname = vtxtGroupname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListviewBinding inflate(@NonNull LayoutInflater inflater) {
        // The shorter overload inflates without a parent, so no container-derived layout
        // parameters are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attachToParent is true; attachment happens through
        // addView so that parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListviewBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in a fixed order; if id_layout, iv_more and vlayout are found but vlist
        // is absent, id still holds R.id.vlist when the break runs and the error names vlist.
        missingId: {
            id = R.id.id_layout;
            RelativeLayout idLayout = rootView.findViewById(id);
            if (idLayout == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.vlayout;
            RelativeLayout vlayout = rootView.findViewById(id);
            if (vlayout == null) {
                break missingId;
            }

            id = R.id.vlist;
            ExpendListView vlist = rootView.findViewById(id);
            if (vlist == null) {
                break missingId;
            }

            id = R.id.vmore;
            TextView vmore = rootView.findViewById(id);
            if (vmore == null) {
                break missingId;
            }

            id = R.id.vtxt_groupname;
            TextView vtxtGroupname = rootView.findViewById(id);
            if (vtxtGroupname == null) {
                break missingId;
            }

            // All six views are non-null here, matching the @NonNull contract on the public
            // fields.
            return new ItemListviewBinding((RelativeLayout) rootView, idLayout, ivMore, vlayout,
                    vlist, vmore, vtxtGroupname);
        }
        // Throwing instead of returning null guarantees callers never hold a partially bound
        // instance.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
