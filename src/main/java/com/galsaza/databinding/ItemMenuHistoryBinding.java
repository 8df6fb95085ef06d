/*
 * Holds direct references to the icon and title views of one history menu row. A caller either
 * inflates the row through inflate, which ends in bind, or hands an existing row to bind. bind
 * checks every required child and then builds the holder once, with no later lookups.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemMenuHistoryBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView vicon;

    public final TextView vtitle;

    private ItemMenuHistoryBinding(RelativeLayout rootView, ImageView vicon, TextView vtitle) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vtitle = vtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemMenuHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attach set to false, so the parent only supplies layout
     * parameters. The row is then added to the parent only when asked. Passing true with a null
     * parent fails at addView with a NullPointerException.
     */
    public static ItemMenuHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in a fixed order and keeps the current ID in id. The first null lookup
     * breaks out of the block, so the message names that ID. For example, if vicon is found but
     * vtitle is not, id still holds R.id.vtitle when the exception is built.
     */
    public static ItemMenuHistoryBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.vicon;
            ImageView vicon = rootView.findViewById(id);
            if (vicon == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            // The cast requires the row's root to be a RelativeLayout, or a ClassCastException is
            // thrown here.
            return new ItemMenuHistoryBinding((RelativeLayout) rootView, vicon, vtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
