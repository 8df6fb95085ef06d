/*
 * Binds a ConstraintLayout-rooted layout holding a ComponentButton, a logo ImageView, a nested
 * ConstraintLayout and a TextView. inflate builds the view tree without attaching it, adds it to
 * the parent only on request, then passes the root to bind. bind looks up each required child by
 * id in a fixed order. It either returns a binding holding all four or throws, naming the first id
 * it could not find.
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
import com.galsaza.view.component.ComponentButton;

/**
 * @noinspection ALL
 */
public final class ItemLogoutButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComponentButton btnLogOut;

    @NonNull
    public final ImageView ivAmazonAlexaLogo;

    @NonNull
    public final ConstraintLayout layoutOpenAmazonAlexa;

    @NonNull
    public final TextView tvOpenAmazonAlexa;

    private ItemLogoutButtonBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ComponentButton btnLogOut, @NonNull ImageView ivAmazonAlexaLogo,
                                    @NonNull ConstraintLayout layoutOpenAmazonAlexa,
                                    @NonNull TextView tvOpenAmazonAlexa) {
        this.rootView = rootView;
        this.btnLogOut = btnLogOut;
        this.ivAmazonAlexaLogo = ivAmazonAlexaLogo;
        this.layoutOpenAmazonAlexa = layoutOpenAmazonAlexa;
        this.tvOpenAmazonAlexa = tvOpenAmazonAlexa;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLogoutButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLogoutButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent is used only to create layout params, so the root
        // passed to bind is always the layout's own root, never the parent.
        View root = inflater.inflate(R.layout.item_logout_button, parent, false);
        if (attachToParent) {
            // parent must be non-null here; inflate(inflater) passes false, so it never reaches
            // this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLogoutButtonBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then names it.
        int id;
        missingId:
        {
            // Order decides the error message: if btn_log_out and a later child are both absent,
            // the exception names btn_log_out, since the first failed lookup ends the block.
            id = R.id.btn_log_out;
            ComponentButton btnLogOut = ViewBindings.findChildViewById(rootView, id);
            if (btnLogOut == null) {
                break missingId;
            }

            id = R.id.iv_amazon_alexa_logo;
            ImageView ivAmazonAlexaLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivAmazonAlexaLogo == null) {
                break missingId;
            }

            id = R.id.layout_open_amazon_alexa;
            ConstraintLayout layoutOpenAmazonAlexa = ViewBindings.findChildViewById(rootView, id);
            if (layoutOpenAmazonAlexa == null) {
                break missingId;
            }

            id = R.id.tv_open_amazon_alexa;
            TextView tvOpenAmazonAlexa = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenAmazonAlexa == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast assumes the root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new ItemLogoutButtonBinding((ConstraintLayout) rootView, btnLogOut,
                    ivAmazonAlexaLogo, layoutOpenAmazonAlexa, tvOpenAmazonAlexa);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
