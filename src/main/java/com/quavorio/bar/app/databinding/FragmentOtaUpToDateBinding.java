/*
 * Binds the views of the fragment_ota_up_to_date layout: a bottom RelativeLayout, a done button, a
 * container, an image, an animation view and a hint text. The inflate overloads create the tree
 * and call bind, which resolves the six children in order. bind constructs the binding only when
 * none is missing. Otherwise it throws a NullPointerException with the first missing id's name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class FragmentOtaUpToDateBinding implements ViewBinding {
    /**
     * getRoot returns this. bind fills it by casting the given view, so the layout's root must be
     * a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The id btm_layout is looked up here as a RelativeLayout, while the timeout binding treats
     * the same id as a ConstraintLayout. Each binding's type must match its own layout.
     */
    @NonNull
    public final RelativeLayout btmLayout;

    @NonNull
    public final RoundCornerButton btnDone;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivDeviceLogo;

    /**
     * This is an animation view from the Lottie library. Like the other fields, it is final and
     * non-null once bind succeeds.
     */
    @NonNull
    public final LottieAnimationView lavUpDataAnimation;

    @NonNull
    public final TextView tvHint;

    /**
     * The constructor is only called by bind, after every argument has been checked against null.
     */
    private FragmentOtaUpToDateBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btmLayout,
            @NonNull RoundCornerButton btnDone, @NonNull ConstraintLayout container,
            @NonNull ImageView ivDeviceLogo, @NonNull LottieAnimationView lavUpDataAnimation,
            @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.btmLayout = btmLayout;
        this.btnDone = btnDone;
        this.container = container;
        this.ivDeviceLogo = ivDeviceLogo;
        this.lavUpDataAnimation = lavUpDataAnimation;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOtaUpToDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOtaUpToDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build matching layout params, and attach stays false so
        // the view is not added twice.
        View root = inflater.inflate(R.layout.fragment_ota_up_to_date, parent, false);
        // A true flag with a null parent throws at addView. Since adding comes before bind, a
        // failed bind leaves the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOtaUpToDateBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out here with id still set to the view that was just searched,
        // so the constructor call is skipped.
        missingId: {
            id = R.id.btm_layout;
            RelativeLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
            if (btmLayout == null) {
                break missingId;
            }

            id = R.id.btn_done;
            RoundCornerButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_device_logo;
            ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceLogo == null) {
                break missingId;
            }

            id = R.id.lav_up_data_animation;
            LottieAnimationView lavUpDataAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lavUpDataAnimation == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // This is reached only when all six lookups returned a view. Only the RelativeLayout
            // cast of the root can still fail.
            return new FragmentOtaUpToDateBinding((RelativeLayout) rootView, btmLayout, btnDone, container, ivDeviceLogo,
                    lavUpDataAnimation, tvHint);
        }
        // The int id is turned into a name, for example ending in id/btn_done, so the error says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
