/*
 * Binds a RelativeLayout-rooted item exposing one TextView, vtitle. inflate creates the view
 * unattached and attaches it only when asked. bind looks up vtitle and returns the binding, or
 * throws with that id's name.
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
public final class ItemMediaServerViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView vtitle;

    private ItemMediaServerViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView vtitle) {
        this.rootView = rootView;
        this.vtitle = vtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaServerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaServerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment happens on the next lines, so
        // the binding always wraps the inflated root itself.
        View root = inflater.inflate(R.layout.item_media_server_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaServerViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then names it.
        int id;
        missingId:
        {
            // With a single required child, a missing-view error always names vtitle.
            id = R.id.vtitle;
            TextView vtitle = ViewBindings.findChildViewById(rootView, id);
            if (vtitle == null) {
                break missingId;
            }

            // The cast needs a RelativeLayout root; any other root type throws ClassCastException.
            return new ItemMediaServerViewBinding((RelativeLayout) rootView, vtitle);
        }
        // getResourceName turns the id into package:type/name text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
