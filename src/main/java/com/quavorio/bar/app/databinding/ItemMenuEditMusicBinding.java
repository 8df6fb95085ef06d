/*
 * Binds a RelativeLayout-rooted music row with two image views, vdel and vedit, and two text
 * views, vsongs and vtitle. inflate builds the view unattached, optionally attaches it to the
 * parent, and passes the root to bind. bind resolves the four children by id in the order vdel,
 * vedit, vsongs, vtitle. It returns a binding only if every one is found; otherwise it throws,
 * naming the first missing id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class ItemMenuEditMusicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView vdel;

    @NonNull
    public final ImageView vedit;

    @NonNull
    public final TextView vsongs;

    @NonNull
    public final TextView vtitle;

    private ItemMenuEditMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vdel,
                                     @NonNull ImageView vedit, @NonNull TextView vsongs,
                                     @NonNull TextView vtitle) {
        this.rootView = rootView;
        this.vdel = vdel;
        this.vedit = vedit;
        this.vsongs = vsongs;
        this.vtitle = vtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuEditMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuEditMusicBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives correct layout params while keeping
        // the returned root as the item view itself.
        View root = inflater.inflate(R.layout.item_menu_edit_music, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; the one-argument inflate never gets here, since it
            // passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuEditMusicBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then names it.
        int id;
        missingId:
        {
            // With vdel and vedit present but vsongs and vtitle both missing, the block exits at
            // vsongs and the message names vsongs, not vtitle.
            id = R.id.vdel;
            ImageView vdel = ViewBindings.findChildViewById(rootView, id);
            if (vdel == null) {
                break missingId;
            }

            id = R.id.vedit;
            ImageView vedit = ViewBindings.findChildViewById(rootView, id);
            if (vedit == null) {
                break missingId;
            }

            id = R.id.vsongs;
            TextView vsongs = ViewBindings.findChildViewById(rootView, id);
            if (vsongs == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = ViewBindings.findChildViewById(rootView, id);
            if (vtitle == null) {
                break missingId;
            }

            // All four lookups succeeded; the cast throws ClassCastException if the root is not a
            // RelativeLayout.
            return new ItemMenuEditMusicBinding((RelativeLayout) rootView, vdel, vedit, vsongs, vtitle);
        }
        // getResourceName yields the package:type/name text for id, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
