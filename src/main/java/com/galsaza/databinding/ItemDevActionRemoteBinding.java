/*
 * Binds the body container and two text views of the item_dev_action_remote layout to final
 * fields. inflate creates the layout and passes its root to bind. bind finds each child by ID and
 * builds the binding only when all three exist; otherwise it throws an exception naming the
 * missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemDevActionRemoteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed LinearLayout here, so body_layout in this layout must be a LinearLayout. A view of
     * another type under this ID fails with ClassCastException in bind.
     */
    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; only bind constructs instances, after all lookups succeed.
     */
    private ItemDevActionRemoteBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bodyLayout, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDevActionRemoteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-derived layout parameters; the caller must attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDevActionRemoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view the layout root, while a supplied parent still
        // sizes its layout parameters.
        View root = inflater.inflate(R.layout.item_dev_action_remote, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevActionRemoteBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Breaking out of this labeled block sends control to the error path with id set to the
        // lookup that failed, e.g. tv_more when only the title follows it.
        missingId: {
            id = R.id.body_layout;
            LinearLayout bodyLayout = rootView.findViewById(id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires the root to be a RelativeLayout.
            return new ItemDevActionRemoteBinding((RelativeLayout) rootView, bodyLayout, tvMore,
                    tvTitle);
        }
        // Resolves the ID's resource name so the exception message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
