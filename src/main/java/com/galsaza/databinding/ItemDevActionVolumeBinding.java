/*
 * Binds the item_dev_action_volume layout: a body container, a seek bar and two text views held in
 * final fields. The inflate overloads build the layout and route its root through bind. bind looks
 * up all four children by ID and constructs the binding only when none is missing. It throws an
 * exception naming the first missing ID. Each binding stays tied to the single view tree it was
 * built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemDevActionVolumeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bodyLayout;

    /**
     * Declared as SeekBar, so sb_volume in the layout must be a SeekBar or subclass.
     */
    @NonNull
    public final SeekBar sbVolume;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVolume;

    /**
     * Private; only bind creates instances, once all four views are found.
     */
    private ItemDevActionVolumeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bodyLayout, @NonNull SeekBar sbVolume,
            @NonNull TextView tvTitle, @NonNull TextView tvVolume) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.sbVolume = sbVolume;
        this.tvTitle = tvTitle;
        this.tvVolume = tvVolume;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDevActionVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; layout parameters are not derived from one and the caller
        // attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDevActionVolumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind receives the layout root itself. With a non-null parent, the
        // root's layout parameters are still built for it.
        View root = inflater.inflate(R.layout.item_dev_action_volume, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevActionVolumeBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Any null lookup breaks here to the error path, with id at the ID just tried. Lookups run
        // body_layout, sb_volume, tv_title, tv_volume, so with both tv_title and tv_volume absent,
        // tv_title is reported.
        missingId: {
            id = R.id.body_layout;
            RelativeLayout bodyLayout = rootView.findViewById(id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.sb_volume;
            SeekBar sbVolume = rootView.findViewById(id);
            if (sbVolume == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_volume;
            TextView tvVolume = rootView.findViewById(id);
            if (tvVolume == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws.
            return new ItemDevActionVolumeBinding((RelativeLayout) rootView, bodyLayout, sbVolume,
                    tvTitle, tvVolume);
        }
        // Converts the integer ID to its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
