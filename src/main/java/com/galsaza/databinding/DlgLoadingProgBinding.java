/*
 * Binds the dlg_loading_prog layout: a RelativeLayout root with a required ImageView and a
 * required TextView. Inflating through either inflate overload ends in bind, which resolves both
 * children and throws an exception naming the first one that is missing.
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

public final class DlgLoadingProgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as the root view, because bind assigns the root itself here rather than
     * looking it up by ID.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView vimg;

    @NonNull
    public final TextView vtitle;

    private DlgLoadingProgBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rootLayout, @NonNull ImageView vimg, @NonNull TextView vtitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.vimg = vimg;
        this.vtitle = vtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgLoadingProgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgLoadingProgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_loading_prog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The rootLayout cast comes first, so a root of the wrong class fails with ClassCastException
     * before any lookup. vimg is checked before vtitle, and id tracks the current lookup so the
     * break path reports the right name.
     */
    @NonNull
    public static DlgLoadingProgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.vimg;
            ImageView vimg = (ImageView) rootView.findViewById(id);
            if (vimg == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = (TextView) rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            return new DlgLoadingProgBinding((RelativeLayout) rootView, rootLayout, vimg, vtitle);
        }
        // Reached only through break, when id holds the ID of the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
