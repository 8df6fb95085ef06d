/*
 * Binds a RelativeLayout-rooted settings group header with one title. inflate builds the view
 * unattached and attaches it on request. bind uses the root itself as bodyLayout, then looks up
 * tv_title, returning the binding or throwing with tv_title's resource name.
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
public final class ItemMenuContentSettingGroupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; bind casts the root rather than searching for a child.
     */
    @NonNull
    public final RelativeLayout bodyLayout;

    @NonNull
    public final TextView tvTitle;

    private ItemMenuContentSettingGroupBinding(@NonNull RelativeLayout rootView,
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
    public static ItemMenuContentSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuContentSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_content_setting_group, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuContentSettingGroupBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then names it.
        int id;
        missingId:
        {
            // This cast runs first, so a root that is not a RelativeLayout throws
            // ClassCastException before tv_title is looked for.
            RelativeLayout bodyLayout = (RelativeLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and bodyLayout are passed as the same view.
            return new ItemMenuContentSettingGroupBinding((RelativeLayout) rootView, bodyLayout, tvTitle);
        }
        // Only tv_title can be missing, so id always holds R.id.tv_title here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
