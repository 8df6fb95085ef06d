/*
 * Wraps one slide-menu row: an icon, a nested layout, a "more" image and a title. bind pulls each
 * from the row by ID, and inflate creates the row from its layout before calling bind. Callers use
 * the public final fields instead of repeating findViewById. getRoot exposes the row itself for
 * adding to lists or containers.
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

public final class ItemMenuSlideBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView vicon;

    public final RelativeLayout vlayout;

    public final ImageView vmore;

    public final TextView vtitle;

    private ItemMenuSlideBinding(RelativeLayout rootView, ImageView vicon, RelativeLayout vlayout,
            ImageView vmore, TextView vtitle) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vlayout = vlayout;
        this.vmore = vmore;
        this.vtitle = vtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the row's root layout_ attributes are not applied. Use the three-argument
     * form when a container is known.
     */
    public static ItemMenuSlideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is passed as false to the inflater, so it returns the inflated row. That row is added
     * to the parent by hand only when attachToParent is true.
     */
    public static ItemMenuSlideBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the row and its descendants for four IDs in a fixed order. A null result jumps past
     * the constructor to the exception, carrying the ID in id at that moment. If vicon and vlayout
     * are found but vmore is missing, the message names R.id.vmore.
     */
    public static ItemMenuSlideBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.vicon;
            ImageView vicon = rootView.findViewById(id);
            if (vicon == null) {
                break missingId;
            }

            id = R.id.vlayout;
            // The lookup's result type follows the variable. If the view with this ID is not a
            // RelativeLayout, a ClassCastException is thrown here, not the missing-view error.
            RelativeLayout vlayout = rootView.findViewById(id);
            if (vlayout == null) {
                break missingId;
            }

            id = R.id.vmore;
            ImageView vmore = rootView.findViewById(id);
            if (vmore == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            // All four children are known non-null at this point. The root cast assumes the row's
            // top element is a RelativeLayout.
            return new ItemMenuSlideBinding((RelativeLayout) rootView, vicon, vlayout, vmore,
                    vtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
