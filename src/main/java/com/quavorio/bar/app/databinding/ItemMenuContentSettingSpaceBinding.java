/*
 * Binds a RelativeLayout-rooted spacer row that still carries a title. inflate produces the view
 * unattached and adds it to the parent only when attachToParent is true. bind takes the root as
 * bodyLayout and requires a tv_title child, throwing with its resource name if it is absent.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * @noinspection ALL
 */
public final class ItemMenuContentSettingSpaceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not a separate child: it holds the root view cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout bodyLayout;

    @NonNull
    public final TextView tvTitle;

    private ItemMenuContentSettingSpaceBinding(@NonNull RelativeLayout rootView,
                                               @NonNull RelativeLayout bodyLayout, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuContentSettingSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuContentSettingSpaceBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the view is attached below, if at all.
        View root = inflater.inflate(R.layout.item_menu_content_setting_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuContentSettingSpaceBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then names it.
        int id;
        missingId:
        {
            // Cast before any lookup, so a root of another type throws ClassCastException rather
            // than the missing-view error.
            RelativeLayout bodyLayout = (RelativeLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // bodyLayout and rootView end up as the same view.
            return new ItemMenuContentSettingSpaceBinding((RelativeLayout) rootView, bodyLayout, tvTitle);
        }
        // The only value ever assigned to id is R.id.tv_title, so this message always names
        // tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
