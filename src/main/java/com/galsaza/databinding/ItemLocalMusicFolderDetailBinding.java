/*
 * Binds the item_local_music_folder_detail layout, whose root is a LinearLayout holding a
 * RelativeLayout, three text views, an ImageView icon, a RoundImageView and a second ImageView.
 * inflate produces the view tree and hands it to bind. bind looks up all seven ids in turn and
 * passes the results to the private constructor, so an instance exists only when every view was
 * found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.R;

public final class ItemLocalMusicFolderDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout relayout1;

    @NonNull
    public final TextView tvCatalog;

    @NonNull
    public final ImageView vicon;

    /**
     * vicon1 is a RoundImageView rather than a plain ImageView, and bind requires it to be present
     * just like the other views.
     */
    @NonNull
    public final RoundImageView vicon1;

    @NonNull
    public final ImageView vmore;

    @NonNull
    public final TextView vsongs;

    @NonNull
    public final TextView vtitle;

    private ItemLocalMusicFolderDetailBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout relayout1, @NonNull TextView tvCatalog, @NonNull ImageView vicon,
            @NonNull RoundImageView vicon1, @NonNull ImageView vmore, @NonNull TextView vsongs,
            @NonNull TextView vtitle) {
        this.rootView = rootView;
        this.relayout1 = relayout1;
        this.tvCatalog = tvCatalog;
        this.vicon = vicon;
        this.vicon1 = vicon1;
        this.vmore = vmore;
        this.vsongs = vsongs;
        this.vtitle = vtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalMusicFolderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the root's layout_ attributes
        // unresolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalMusicFolderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachment disabled gives the root parent-generated layout
        // parameters; the explicit addView below then attaches it only on request.
        View root = inflater.inflate(R.layout.item_local_music_folder_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalMusicFolderDetailBinding bind(@NonNull View rootView) {
        int id;
        // The seven lookups go relayout1, tv_catalog, vicon, vicon1, vmore, vsongs, vtitle; on the
        // first null, break exits the block with id holding that view's id.
        missingId: {
            id = R.id.relayout1;
            RelativeLayout relayout1 = rootView.findViewById(id);
            if (relayout1 == null) {
                break missingId;
            }

            id = R.id.tv_catalog;
            TextView tvCatalog = rootView.findViewById(id);
            if (tvCatalog == null) {
                break missingId;
            }

            id = R.id.vicon;
            ImageView vicon = rootView.findViewById(id);
            if (vicon == null) {
                break missingId;
            }

            id = R.id.vicon1;
            RoundImageView vicon1 = rootView.findViewById(id);
            if (vicon1 == null) {
                break missingId;
            }

            id = R.id.vmore;
            ImageView vmore = rootView.findViewById(id);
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

            // The cast requires the layout's root to be a LinearLayout, which getRoot then returns
            // with that type.
            return new ItemLocalMusicFolderDetailBinding((LinearLayout) rootView, relayout1,
                    tvCatalog, vicon, vicon1, vmore, vsongs, vtitle);
        }
        // Runs only after a break, so id here is always the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
