/*
 * Holds the views of a product item: an image, a register text and two title texts, all under a
 * ConstraintLayout root. inflate builds the tree, attaches it only on request, and passes the root
 * to bind. bind looks up each child by id and throws with the first missing one. rootLayout is not
 * looked up at all: it is the root view under a second name.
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

public final class ItemToBeRegisteredProductLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivProductImage;

    /**
     * Same object as rootView; bind sets it from the root rather than finding it by id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleDesc;

    private ItemToBeRegisteredProductLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivProductImage, @NonNull ConstraintLayout rootLayout,
            @NonNull TextView tvRegister, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleDesc) {
        this.rootView = rootView;
        this.ivProductImage = ivProductImage;
        this.rootLayout = rootLayout;
        this.tvRegister = tvRegister;
        this.tvTitle = tvTitle;
        this.tvTitleDesc = tvTitleDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemToBeRegisteredProductLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved, so the caller must
        // attach the view and give it layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemToBeRegisteredProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so the root handed to bind is always the item; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_to_be_registered_product_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemToBeRegisteredProductLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.iv_product_image;
            ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
            if (ivProductImage == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the root itself is taken by cast.
            // A root that is not a ConstraintLayout throws ClassCastException here, before
            // tv_register is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Reached only if iv_product_image was found, so a failure from here on names a text
            // view.
            id = R.id.tv_register;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_desc;
            TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDesc == null) {
                break missingId;
            }

            // rootView and rootLayout receive the same object.
            return new ItemToBeRegisteredProductLayoutBinding((ConstraintLayout) rootView,
                    ivProductImage, rootLayout, tvRegister, tvTitle, tvTitleDesc);
        }
        // id still holds the id of the lookup that failed, because each id is assigned just before
        // its search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
