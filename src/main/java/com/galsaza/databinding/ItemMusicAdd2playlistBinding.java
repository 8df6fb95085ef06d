/*
 * Holds the icon, item layout, name and count views of one add-to-playlist row. inflate creates
 * the row and delegates to bind, and bind resolves the four children before building the holder. A
 * row missing any child yields an exception naming that ID, never a partly filled binding.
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

public final class ItemMusicAdd2playlistBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView vicon;

    public final RelativeLayout vitemlayout;

    public final TextView vname;

    public final TextView vnums;

    private ItemMusicAdd2playlistBinding(RelativeLayout rootView, ImageView vicon,
            RelativeLayout vitemlayout, TextView vname, TextView vnums) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vitemlayout = vitemlayout;
        this.vname = vname;
        this.vnums = vnums;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the row's root layout_ attributes are not turned into layout
     * parameters.
     */
    public static ItemMusicAdd2playlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The row is inflated unattached and optionally added, so the binding wraps the row in both
     * cases. attachToParent true requires a non-null parent.
     */
    public static ItemMusicAdd2playlistBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_music_add2playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks vicon, vitemlayout, vname and vnums in order and keeps the current ID in id. The
     * first null ends the search, so only that ID is reported. For example, a row with vicon and
     * vitemlayout but no vname reports R.id.vname.
     */
    public static ItemMusicAdd2playlistBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.vicon;
            ImageView vicon = rootView.findViewById(id);
            if (vicon == null) {
                break missingId;
            }

            id = R.id.vitemlayout;
            // A view under this ID that is not a RelativeLayout makes the assignment throw
            // ClassCastException.
            RelativeLayout vitemlayout = rootView.findViewById(id);
            if (vitemlayout == null) {
                break missingId;
            }

            id = R.id.vname;
            TextView vname = rootView.findViewById(id);
            if (vname == null) {
                break missingId;
            }

            id = R.id.vnums;
            TextView vnums = rootView.findViewById(id);
            if (vnums == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The root cast requires a
            // RelativeLayout.
            return new ItemMusicAdd2playlistBinding((RelativeLayout) rootView, vicon, vitemlayout,
                    vname, vnums);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
