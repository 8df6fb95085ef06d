/*
 * Binds the seven child views of a slide menu row whose root is a LinearLayout, unlike the
 * RelativeLayout roots of the sibling rows. inflate creates the row and passes it to bind. bind
 * looks up each child by ID and stops at the first that is absent. A successful bind fills final
 * public fields, so callers reach every part of the row without further searches.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemMenuSlideMuzo2Binding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView betaTips;

    public final ImageView vicon;

    public final RelativeLayout vlayout;

    public final ImageView vmore;

    public final View vspilt;

    public final TextView vsubtitle;

    public final TextView vtitle;

    private ItemMenuSlideMuzo2Binding(LinearLayout rootView, TextView betaTips, ImageView vicon,
            RelativeLayout vlayout, ImageView vmore, View vspilt, TextView vsubtitle,
            TextView vtitle) {
        this.rootView = rootView;
        this.betaTips = betaTips;
        this.vicon = vicon;
        this.vlayout = vlayout;
        this.vmore = vmore;
        this.vspilt = vspilt;
        this.vsubtitle = vsubtitle;
        this.vtitle = vtitle;
    }

    /**
     * The covariant return type gives callers the LinearLayout directly, with no cast needed.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no layout parameters for the root, so its layout_
     * attributes are ignored.
     */
    public static ItemMenuSlideMuzo2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done here rather than by the inflater, so the method returns a binding for the
     * row in both cases. attachToParent true with a null parent fails at addView.
     */
    public static ItemMenuSlideMuzo2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_slide_muzo2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches beta_tips, vicon, vlayout, vmore, vspilt, vsubtitle and vtitle in that order. id is
     * rewritten before each search, so a break leaves the failing ID in it. If the first four are
     * found but vspilt is absent, the message names R.id.vspilt, and later IDs are never checked.
     */
    public static ItemMenuSlideMuzo2Binding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.beta_tips;
            TextView betaTips = rootView.findViewById(id);
            if (betaTips == null) {
                break missingId;
            }

            id = R.id.vicon;
            ImageView vicon = rootView.findViewById(id);
            if (vicon == null) {
                break missingId;
            }

            id = R.id.vlayout;
            RelativeLayout vlayout = rootView.findViewById(id);
            if (vlayout == null) {
                break missingId;
            }

            id = R.id.vmore;
            ImageView vmore = rootView.findViewById(id);
            if (vmore == null) {
                break missingId;
            }

            id = R.id.vspilt;
            // Typed as plain View, so any view class with this ID is accepted. The other lookups
            // can throw ClassCastException when the found view has the wrong type.
            View vspilt = rootView.findViewById(id);
            if (vspilt == null) {
                break missingId;
            }

            id = R.id.vsubtitle;
            TextView vsubtitle = rootView.findViewById(id);
            if (vsubtitle == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. A layout whose top element is any other class
            // throws ClassCastException here, after all seven children were found.
            return new ItemMenuSlideMuzo2Binding((LinearLayout) rootView, betaTips, vicon, vlayout,
                    vmore, vspilt, vsubtitle, vtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
