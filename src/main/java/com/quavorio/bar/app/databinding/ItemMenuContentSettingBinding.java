/*
 * Binds a FrameLayout-rooted settings row whose content sits in a ConstraintLayout with an icon, a
 * more indicator, a title and a subtitle. inflate creates the tree unattached, optionally attaches
 * it to the parent, and passes the root to bind. bind resolves body_layout, ic_more, iv_icon,
 * tv_sub_title and tv_title by id in that order. The first failed lookup stops binding and throws
 * with that id's resource name; otherwise all five views plus the root are stored.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * @noinspection ALL
 */
public final class ItemMenuContentSettingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A child found by id, distinct from the FrameLayout root.
     */
    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ImageView icMore;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private ItemMenuContentSettingBinding(@NonNull FrameLayout rootView,
                                          @NonNull ConstraintLayout bodyLayout, @NonNull ImageView icMore,
                                          @NonNull ImageView ivIcon, @NonNull TextView tvSubTitle,
                                          @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.icMore = icMore;
        this.ivIcon = ivIcon;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuContentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuContentSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_content_setting, parent, false);
        if (attachToParent) {
            // Only valid with a non-null parent; inflate(inflater) passes null and false, so it
            // skips this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuContentSettingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then names it.
        int id;
        missingId:
        {
            // Order decides the message: with ic_more and tv_title both absent, the error names
            // ic_more, because its check comes first.
            id = R.id.body_layout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.ic_more;
            ImageView icMore = ViewBindings.findChildViewById(rootView, id);
            if (icMore == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only once all five lookups succeeded; the root cast requires a FrameLayout
            // and throws ClassCastException otherwise.
            return new ItemMenuContentSettingBinding((FrameLayout) rootView, bodyLayout, icMore, ivIcon,
                    tvSubTitle, tvTitle);
        }
        // The numeric id is turned into package:type/name form, so the exception names the view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
