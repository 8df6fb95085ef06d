/*
 * Holds one page's views: an ImageView and two TextViews, tv_desc1 and tv_desc2, under a
 * ConstraintLayout root. inflate builds the page and passes its root to bind. bind looks the three
 * views up by id in a fixed order and builds the holder, or throws naming the first id it could
 * not find.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemViewPagerLayoutPersonalListeningMode1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView tvDesc1;

    @NonNull
    public final TextView tvDesc2;

    private ItemViewPagerLayoutPersonalListeningMode1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewPagerLayoutPersonalListeningMode1Binding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the page root keeps unresolved layout_ attributes until a container adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewPagerLayoutPersonalListeningMode1Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view separately, so the returned binding's root
        // is the page and not the parent.
        View root = inflater.inflate(R.layout.item_view_pager_layout_personal_listening_mode_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewPagerLayoutPersonalListeningMode1Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Order is image_view, tv_desc1, tv_desc2. If only tv_desc2 is missing, the first two
        // lookups succeed and the message names tv_desc2.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tv_desc1;
            TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_desc2;
            TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root, or the cast throws ClassCastException.
            return new ItemViewPagerLayoutPersonalListeningMode1Binding((ConstraintLayout) rootView,
                    imageView, tvDesc1, tvDesc2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the type thrown for a missing view, so handlers must catch that
        // type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
