/*
 * Binds the item_local_music_folder_detail_zolo layout: a LinearLayout root with a divide text
 * view, a RelativeLayout, three further text views, two ImageViews and a RoundImageView. Both
 * inflate overloads hand the inflated root to bind. bind resolves eight ids in sequence and
 * constructs the binding only if all are found; otherwise it throws naming the first missing id.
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

public final class ItemLocalMusicFolderDetailZoloBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * divide is the first view bind looks for, so a layout without it reports divide even if later
     * views are also absent.
     */
    @NonNull
    public final TextView divide;

    @NonNull
    public final RelativeLayout relayout1;

    @NonNull
    public final TextView tvCatalog;

    @NonNull
    public final ImageView vicon;

    @NonNull
    public final RoundImageView vicon1;

    @NonNull
    public final ImageView vmore;

    @NonNull
    public final TextView vsongs;

    @NonNull
    public final TextView vtitle;

    private ItemLocalMusicFolderDetailZoloBinding(@NonNull LinearLayout rootView,
            @NonNull TextView divide, @NonNull RelativeLayout relayout1, @NonNull TextView tvCatalog,
            @NonNull ImageView vicon, @NonNull RoundImageView vicon1, @NonNull ImageView vmore,
            @NonNull TextView vsongs, @NonNull TextView vtitle) {
        this.rootView = rootView;
        this.divide = divide;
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
    public static ItemLocalMusicFolderDetailZoloBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the returned root is detached and lacks container-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalMusicFolderDetailZoloBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to the addView call below; if attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.item_local_music_folder_detail_zolo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalMusicFolderDetailZoloBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. The id
        // variable keeps the last id tried, so if divide through vicon1 are found and vmore is
        // missing, the message names vmore.
        missingId: {
            id = R.id.divide;
            TextView divide = rootView.findViewById(id);
            if (divide == null) {
                break missingId;
            }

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

            // At this point all eight references are non-null; the root must be a LinearLayout or
            // this cast throws ClassCastException.
            return new ItemLocalMusicFolderDetailZoloBinding((LinearLayout) rootView, divide,
                    relayout1, tvCatalog, vicon, vicon1, vmore, vsongs, vtitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
