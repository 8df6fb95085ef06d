/*
 * Holds an icon ImageView and a title TextView inside a RelativeLayout root. inflate builds the
 * tree and hands its root to bind. bind finds vicon and then vtitle by id, and throws naming the
 * id if either is absent.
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

public final class ItemTimerOnoffBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView vicon;

    @NonNull
    public final TextView vtitle;

    private ItemTimerOnoffBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
            @NonNull TextView vtitle) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vtitle = vtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimerOnoffBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes stay unresolved until the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimerOnoffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards, so bind and the result always get the
        // item root and not the parent.
        View root = inflater.inflate(R.layout.item_timer_onoff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimerOnoffBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // vicon is checked first, so if both views are missing the message names vicon.
        missingId: {
            id = R.id.vicon;
            ImageView vicon = ViewBindings.findChildViewById(rootView, id);
            if (vicon == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = ViewBindings.findChildViewById(rootView, id);
            if (vtitle == null) {
                break missingId;
            }

            // Requires a RelativeLayout root, or the cast throws ClassCastException.
            return new ItemTimerOnoffBinding((RelativeLayout) rootView, vicon, vtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
