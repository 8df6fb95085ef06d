/*
 * Binds the views of the item_current_playing_queue row layout to final typed fields: a container,
 * two image views and three text views. Both inflate overloads build the layout and pass its root
 * to bind. bind finds each child by ID and hands them all to the private constructor. bind can
 * also be called on a root view inflated elsewhere. A binding stays tied to the one view tree it
 * was built from, and a missing child stops construction with an exception naming the absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemCurrentPlayingQueueBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout
     * rather than as a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout listDisplayViewContainer;

    @NonNull
    public final ImageView vbeat;

    @NonNull
    public final TextView vduration;

    @NonNull
    public final ImageView vimgDel;

    @NonNull
    public final TextView vsingerName;

    @NonNull
    public final TextView vsongName;

    /**
     * Private, so instances come only from bind, after all six child lookups have succeeded; the
     * arguments are stored as given, with no checks.
     */
    private ItemCurrentPlayingQueueBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout listDisplayViewContainer, @NonNull ImageView vbeat,
            @NonNull TextView vduration, @NonNull ImageView vimgDel, @NonNull TextView vsingerName,
            @NonNull TextView vsongName) {
        this.rootView = rootView;
        this.listDisplayViewContainer = listDisplayViewContainer;
        this.vbeat = vbeat;
        this.vduration = vduration;
        this.vimgDel = vimgDel;
        this.vsingerName = vsingerName;
        this.vsongName = vsongName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCurrentPlayingQueueBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach means the root gets no layout parameters from a parent, and
        // the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCurrentPlayingQueueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the layout's own root rather than the
        // parent. The parent, when given, still shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.item_current_playing_queue, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCurrentPlayingQueueBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below, with id
        // still holding the ID just tried; reaching the return skips that path.
        missingId: {
            id = R.id.list_display_view_container;
            RelativeLayout listDisplayViewContainer = rootView.findViewById(id);
            if (listDisplayViewContainer == null) {
                break missingId;
            }

            id = R.id.vbeat;
            ImageView vbeat = rootView.findViewById(id);
            if (vbeat == null) {
                break missingId;
            }

            id = R.id.vduration;
            TextView vduration = rootView.findViewById(id);
            if (vduration == null) {
                break missingId;
            }

            id = R.id.vimg_del;
            ImageView vimgDel = rootView.findViewById(id);
            if (vimgDel == null) {
                break missingId;
            }

            id = R.id.vsinger_name;
            TextView vsingerName = rootView.findViewById(id);
            if (vsingerName == null) {
                break missingId;
            }

            id = R.id.vsong_name;
            TextView vsongName = rootView.findViewById(id);
            if (vsongName == null) {
                break missingId;
            }

            // The cast requires the given root to be a RelativeLayout and throws
            // ClassCastException otherwise, even when all six children were found.
            return new ItemCurrentPlayingQueueBinding((RelativeLayout) rootView,
                    listDisplayViewContainer, vbeat, vduration, vimgDel, vsingerName, vsongName);
        }
        // Turns the numeric ID into its package:type/entry resource name, so a missing vduration
        // is reported by name instead of as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
