/*
 * Holds typed references to the views of the what's-new dialog layout; the views are looked up by
 * id, with no data binding or observation. inflate creates the layout and hands it to bind. bind
 * looks up five required children and fails with the resource name of the first one that is
 * absent.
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
import com.quavorio.widget.ComponentSmallButton;

public final class DialogWhatsNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final TextView tvContentsContent;

    @NonNull
    public final TextView tvContentsTitle;

    @NonNull
    public final ComponentSmallButton tvNewVersion;

    private DialogWhatsNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivProduct, @NonNull TextView tvContentsContent,
            @NonNull TextView tvContentsTitle, @NonNull ComponentSmallButton tvNewVersion) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivProduct = ivProduct;
        this.tvContentsContent = tvContentsContent;
        this.tvContentsTitle = tvContentsTitle;
        this.tvNewVersion = tvNewVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout parameters, but attach is false here; attachToParent
        // adds the view afterwards, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_whats_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWhatsNewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view
        int id;
        // The lookups run in a fixed order, and id is set before each one, so after a break id
        // holds the first missing view. For example, if ivClose is found but ivProduct is not, the
        // message names ivProduct.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivProduct;
            ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = R.id.tv_contents_content;
            TextView tvContentsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContentsContent == null) {
                break missingId;
            }

            id = R.id.tv_contents_title;
            TextView tvContentsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContentsTitle == null) {
                break missingId;
            }

            id = R.id.tvNewVersion;
            ComponentSmallButton tvNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvNewVersion == null) {
                break missingId;
            }

            // Reached only when all five views exist. The cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new DialogWhatsNewBinding((ConstraintLayout) rootView, ivClose, ivProduct,
                    tvContentsContent, tvContentsTitle, tvNewVersion);
        }
        // getResourceName turns the missing numeric id into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
