/*
 * Binds the two title text views and the inner layout of a slide box header row. inflate creates
 * the row and hands it to bind. bind verifies that each child exists and returns an immutable
 * holder. A row missing any of the three views produces an exception that names the missing ID
 * rather than a holder with null fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemMenuSlideBoxTopTitleBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView browseBoxTopTitleRTv;

    public final TextView browseBoxTopTitleTv;

    public final RelativeLayout vlayout;

    private ItemMenuSlideBoxTopTitleBinding(RelativeLayout rootView, TextView browseBoxTopTitleRTv,
            TextView browseBoxTopTitleTv, RelativeLayout vlayout) {
        this.rootView = rootView;
        this.browseBoxTopTitleRTv = browseBoxTopTitleRTv;
        this.browseBoxTopTitleTv = browseBoxTopTitleTv;
        this.vlayout = vlayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passing no parent means the root's layout_ attributes are discarded. The caller must set
     * layout parameters or let the container supply defaults.
     */
    public static ItemMenuSlideBoxTopTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The row is inflated unattached and optionally added afterwards. The returned binding
     * therefore always wraps the row, whatever the flag. attachToParent true with a null parent
     * throws NullPointerException at addView.
     */
    public static ItemMenuSlideBoxTopTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_slide_box_top_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves browse_box_top_title_r_tv, then browse_box_top_title_tv, then vlayout. id always
     * holds the ID of the current search, so a break leaves it pointing at the missing view. For
     * example, a row lacking only vlayout yields an error naming R.id.vlayout.
     */
    public static ItemMenuSlideBoxTopTitleBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.browse_box_top_title_r_tv;
            TextView browseBoxTopTitleRTv = rootView.findViewById(id);
            if (browseBoxTopTitleRTv == null) {
                break missingId;
            }

            id = R.id.browse_box_top_title_tv;
            TextView browseBoxTopTitleTv = rootView.findViewById(id);
            if (browseBoxTopTitleTv == null) {
                break missingId;
            }

            id = R.id.vlayout;
            // If the view found under this ID is not a RelativeLayout, the assignment throws
            // ClassCastException.
            RelativeLayout vlayout = rootView.findViewById(id);
            if (vlayout == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout for this cast. Any other root class fails
            // here even when all three children were found.
            return new ItemMenuSlideBoxTopTitleBinding((RelativeLayout) rootView,
                    browseBoxTopTitleRTv, browseBoxTopTitleTv, vlayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
