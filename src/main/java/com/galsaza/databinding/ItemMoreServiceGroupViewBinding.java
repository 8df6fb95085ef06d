/*
 * Binds the container layout and title text of one more-service group header. inflate creates the
 * header and hands it to bind, which looks up both children. bind refuses to build a holder when
 * either child is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemMoreServiceGroupViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout container;

    public final TextView tvTitle;

    private ItemMoreServiceGroupViewBinding(RelativeLayout rootView, RelativeLayout container,
            TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemMoreServiceGroupViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds the header to the parent only on request. A true flag with a
     * null parent fails at addView.
     */
    public static ItemMoreServiceGroupViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_more_service_group_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds container first, then tv_title. If container is missing, the error names
     * R.id.container and tv_title is never searched. If only tv_title is missing, the error names
     * R.id.tv_title.
     */
    public static ItemMoreServiceGroupViewBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.container;
            RelativeLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root. Any other root type throws
            // ClassCastException after both children were found.
            return new ItemMoreServiceGroupViewBinding((RelativeLayout) rootView, container,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
