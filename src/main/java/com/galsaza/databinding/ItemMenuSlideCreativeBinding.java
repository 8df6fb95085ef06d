/*
 * Holds the selection marker, "more" button, icon, inner layout and title of one creative-style
 * slide menu row. Rows are made by inflate, which calls bind, or by passing an existing row
 * straight to bind. bind fills five fields in a set order and rejects the row at the first missing
 * child. The resulting fields are final and public, and they are set only in the private
 * constructor.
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

public final class ItemMenuSlideCreativeBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Despite its name, this field is an ImageView reference, not a boolean flag.
     */
    public final ImageView isSelected;

    public final ImageView itemMore;

    public final ImageView vicon;

    public final RelativeLayout vlayout;

    public final TextView vtitle;

    private ItemMenuSlideCreativeBinding(RelativeLayout rootView, ImageView isSelected,
            ImageView itemMore, ImageView vicon, RelativeLayout vlayout, TextView vtitle) {
        this.rootView = rootView;
        this.isSelected = isSelected;
        this.itemMore = itemMore;
        this.vicon = vicon;
        this.vlayout = vlayout;
        this.vtitle = vtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the row's root layout_ attributes are not turned into layout
     * parameters.
     */
    public static ItemMenuSlideCreativeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false returns the row view, which is what bind needs as its root. When
     * attachToParent is true, the row is then added with addView, which requires a non-null
     * parent.
     */
    public static ItemMenuSlideCreativeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_slide_creative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks isSelected, item_more, vicon, vlayout and vtitle in that order. Only the first absent
     * ID is reported because the block is left immediately. If isSelected and item_more exist but
     * vicon does not, the message names R.id.vicon even if vtitle is also missing.
     */
    public static ItemMenuSlideCreativeBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.isSelected;
            ImageView isSelected = rootView.findViewById(id);
            if (isSelected == null) {
                break missingId;
            }

            id = R.id.item_more;
            ImageView itemMore = rootView.findViewById(id);
            if (itemMore == null) {
                break missingId;
            }

            id = R.id.vicon;
            ImageView vicon = rootView.findViewById(id);
            if (vicon == null) {
                break missingId;
            }

            id = R.id.vlayout;
            // The generic lookup casts to RelativeLayout. A different view type under this ID
            // throws ClassCastException rather than taking the missing-ID path.
            RelativeLayout vlayout = rootView.findViewById(id);
            if (vlayout == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            // Reached only with all five children non-null. The root cast succeeds only for a
            // RelativeLayout root.
            return new ItemMenuSlideCreativeBinding((RelativeLayout) rootView, isSelected, itemMore,
                    vicon, vlayout, vtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
