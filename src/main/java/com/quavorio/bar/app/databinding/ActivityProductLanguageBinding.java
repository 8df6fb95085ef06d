/*
 * Looks up the views of the product language layout and holds them as typed fields, failing at
 * once if a required child is missing. The inflate methods build the layout and pass its root to
 * bind. bind finds the app bar and the RecyclerView by id, wraps the app bar in its own
 * ViewAppbarBinding, and uses the root itself as layoutContainer.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityProductLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewAppbarBinding appbar;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final RecyclerView recycleView;

    private ActivityProductLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewAppbarBinding appbar, @NonNull ConstraintLayout layoutContainer,
            @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.layoutContainer = layoutContainer;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the root afterwards, so bind gets the
        // inflated root rather than the parent; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_product_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductLanguageBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the missing
        // view's id, and the code after the block uses it for the error.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

            // The root view is itself the container, so it needs no lookup and cannot be missing.
            ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            return new ActivityProductLanguageBinding((ConstraintLayout) rootView, binding_appbar,
                    layoutContainer, recycleView);
        }
        // Resolves the numeric id to its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
