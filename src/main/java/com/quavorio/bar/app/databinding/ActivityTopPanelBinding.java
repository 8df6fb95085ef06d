/*
 * Holds typed references to the views of the activity_top_panel layout. inflate inflates the
 * layout, adds it to the parent only when asked, and passes it to bind. bind finds appbar,
 * mtpivPanel and recycle_view in that order and throws with the first missing id. rlContainer is
 * not looked up at all: it is the root view itself, so rlContainer and getRoot return the same
 * object.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.MultiTapPointImageView;

public final class ActivityTopPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewAppbarBinding appbar;

    @NonNull
    public final MultiTapPointImageView mtpivPanel;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * The same LinearLayout as rootView, not a separate child.
     */
    @NonNull
    public final LinearLayout rlContainer;

    private ActivityTopPanelBinding(@NonNull LinearLayout rootView, @NonNull ViewAppbarBinding appbar,
            @NonNull MultiTapPointImageView mtpivPanel, @NonNull RecyclerView recycleView,
            @NonNull LinearLayout rlContainer) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.mtpivPanel = mtpivPanel;
        this.recycleView = recycleView;
        this.rlContainer = rlContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added afterwards only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_top_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopPanelBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the first view that is missing.
        int id;
        // A failed lookup breaks out with id naming the missing view, and the code after the block
        // uses it in the exception message.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar != null) {
                ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);
                id = R.id.mtpivPanel;
                MultiTapPointImageView mtpivPanel = ViewBindings.findChildViewById(rootView, id);
                if (mtpivPanel == null) {
                    break missingId;
                }

                id = R.id.recycle_view;
                RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
                if (recycleView == null) {
                    break missingId;
                }

                // The container is the root itself, so it has no lookup and cannot be missing; the
                // root must still be a LinearLayout, or the cast throws.
                LinearLayout rlContainer = (LinearLayout) rootView;

                return new ActivityTopPanelBinding((LinearLayout) rootView, binding_appbar, mtpivPanel, recycleView,
                        rlContainer);
            }
        }
        // Reached only through a missing view; the message carries the resource name for the last
        // id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
