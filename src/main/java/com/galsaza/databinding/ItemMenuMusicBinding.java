/*
 * Binds the icon, title, song-count and "more" text views of one music menu row into a single
 * holder. A row is inflated through inflate and passed to bind, or an already inflated row is
 * given to bind directly. bind resolves all four children before it builds the object, so a holder
 * never exists with a missing view.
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

public final class ItemMenuMusicBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView vicon;

    public final TextView vmore;

    public final TextView vsongs;

    public final TextView vtitle;

    private ItemMenuMusicBinding(RelativeLayout rootView, ImageView vicon, TextView vmore,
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
     * Passes a null parent, so the inflater has no root to build layout parameters from. The
     * layout_ attributes on the row's root are then ignored until some container adds the row.
     */
    public static ItemMenuMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and adding the row afterwards returns the row itself
     * rather than the parent. This lets bind receive the row as its root. A true flag needs a
     * non-null parent.
     */
    public static ItemMenuMusicBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks vicon, vmore, vsongs and vtitle in that order. When several are missing, only the
     * first absent one is reported, because the block is left at the first null. If vicon and
     * vmore exist but vsongs does not, the error names R.id.vsongs.
     */
    public static ItemMenuMusicBinding bind(View rootView) {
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

            id = R.id.vtitle;
            TextView vtitle = rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            // Reached only after all four lookups have returned non-null. The root must be a
            // RelativeLayout for this cast to succeed.
            return new ItemMenuMusicBinding((RelativeLayout) rootView, vicon, vmore, vsongs, vtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
