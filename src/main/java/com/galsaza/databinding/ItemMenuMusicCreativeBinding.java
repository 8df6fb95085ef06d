/*
 * Gives typed access to the icon and three text views of a creative-style music menu row. inflate
 * produces the row view and delegates to bind. bind finds each child by ID, refuses to continue if
 * any is absent, and stores the results in final public fields. The fields are set once in the
 * private constructor and never change.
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

public final class ItemMenuMusicCreativeBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView vicon;

    public final TextView vmore;

    public final TextView vsongs;

    public final TextView vtitle;

    private ItemMenuMusicCreativeBinding(RelativeLayout rootView, ImageView vicon, TextView vmore,
            TextView vsongs, TextView vtitle) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vmore = vmore;
        this.vsongs = vsongs;
        this.vtitle = vtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Has no parent, so the row gets no layout parameters from a container here. Whatever view
     * later adds it decides its size parameters.
     */
    public static ItemMenuMusicCreativeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the row is added with addView after inflation instead of by the
     * inflater. The method still returns a binding for the row, not for the parent. A null parent
     * together with true throws at addView.
     */
    public static ItemMenuMusicCreativeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_music_creative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order fixes which ID appears in the error. id is overwritten before each search,
     * so after a break it holds the ID that failed. With all four views present, control never
     * reaches the code after the block.
     */
    public static ItemMenuMusicCreativeBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.vicon;
            ImageView vicon = rootView.findViewById(id);
            if (vicon == null) {
                break missingId;
            }

            id = R.id.vmore;
            TextView vmore = rootView.findViewById(id);
            if (vmore == null) {
                break missingId;
            }

            id = R.id.vsongs;
            TextView vsongs = rootView.findViewById(id);
            if (vsongs == null) {
                break missingId;
            }

            // Each assignment relies on findViewById's generic return. A view with this ID that is
            // not a TextView makes the assignment throw ClassCastException instead of returning
            // null.
            id = R.id.vtitle;
            TextView vtitle = rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            return new ItemMenuMusicCreativeBinding((RelativeLayout) rootView, vicon, vmore, vsongs,
                    vtitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message is
        // readable. It runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
