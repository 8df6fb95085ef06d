/*
 * Gives typed access to the choose, drag and icon images, the name text and the content layout of
 * one more-service item. inflate creates the item and delegates to bind. bind resolves the five
 * children by ID and builds the holder only when every one is present. The fields are final, so a
 * holder stays tied to the row it was built from.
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

public final class ItemMoreServiceContentViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivChooseBle;

    public final ImageView ivDrag;

    public final ImageView ivIcon;

    public final TextView tvName;

    public final RelativeLayout vcontent;

    private ItemMoreServiceContentViewBinding(RelativeLayout rootView, ImageView ivChooseBle,
            ImageView ivDrag, ImageView ivIcon, TextView tvName, RelativeLayout vcontent) {
        this.rootView = rootView;
        this.ivChooseBle = ivChooseBle;
        this.ivDrag = ivDrag;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.vcontent = vcontent;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Supplying no parent means the item's root layout_ attributes are not applied as layout
     * parameters.
     */
    public static ItemMoreServiceContentViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the item itself. It is added to the parent afterwards only when
     * attachToParent is true, so the return value always wraps the item. A null parent with true
     * throws NullPointerException at addView.
     */
    public static ItemMoreServiceContentViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_more_service_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is iv_choose_ble, iv_drag, iv_icon, tv_name, vcontent. The first null breaks
     * out with id still set to that entry. An item that has the three images but no tv_name
     * reports R.id.tv_name, even if vcontent is also absent.
     */
    public static ItemMoreServiceContentViewBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.iv_choose_ble;
            ImageView ivChooseBle = rootView.findViewById(id);
            if (ivChooseBle == null) {
                break missingId;
            }

            id = R.id.iv_drag;
            ImageView ivDrag = rootView.findViewById(id);
            if (ivDrag == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.vcontent;
            // If this ID refers to a view that is not a RelativeLayout, the assignment throws
            // ClassCastException instead of reporting a missing view.
            RelativeLayout vcontent = rootView.findViewById(id);
            if (vcontent == null) {
                break missingId;
            }

            // All five children are non-null here. The cast requires the item's root to be a
            // RelativeLayout.
            return new ItemMoreServiceContentViewBinding((RelativeLayout) rootView, ivChooseBle,
                    ivDrag, ivIcon, tvName, vcontent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
