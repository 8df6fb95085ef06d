/*
 * Wraps the item_create_playlist layout and exposes a title TextView, an icon ImageView, and the
 * root RelativeLayout as the vlayout field. Both inflate overloads end in bind. bind finds the two
 * children by id and reuses the root for vlayout, then creates the binding only when both children
 * exist.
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

public final class ItemCreatePlaylistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView addFavTitle;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final RelativeLayout vlayout;

    private ItemCreatePlaylistBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView addFavTitle, @NonNull ImageView addIcon,
            @NonNull RelativeLayout vlayout) {
        this.rootView = rootView;
        this.addFavTitle = addFavTitle;
        this.addIcon = addIcon;
        this.vlayout = vlayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout root that bind expects.
        // A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_create_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCreatePlaylistBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // add_fav_title is checked before add_icon, so if both are missing, the message names
        // add_fav_title.
        missingId: {
            id = R.id.add_fav_title;
            TextView addFavTitle = (TextView) rootView.findViewById(id);
            if (addFavTitle == null) {
                break missingId;
            }

            id = R.id.add_icon;
            ImageView addIcon = (ImageView) rootView.findViewById(id);
            if (addIcon == null) {
                break missingId;
            }

            // vlayout is the root itself, so it cannot be missing and has no check. vlayout and
            // rootView refer to the same object.
            RelativeLayout vlayout = (RelativeLayout) rootView;

            // A root that is not a RelativeLayout throws ClassCastException here.
            return new ItemCreatePlaylistBinding((RelativeLayout) rootView, addFavTitle, addIcon,
                    vlayout);
        }
        // Only add_fav_title or add_icon can reach this line, because vlayout never breaks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
