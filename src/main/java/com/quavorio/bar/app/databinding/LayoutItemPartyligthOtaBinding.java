/*
 * Holds direct references to the views of the party light OTA row, looked up by ID. bind checks
 * the eleven required children in turn and throws with the resource name of the first one absent,
 * so an instance exists only when all are found. The inflate overloads inflate the layout,
 * optionally attach it and then go through bind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quavorio.bar.app.R;
import com.galsaza.view.component.CircleProgress;

public final class LayoutItemPartyligthOtaBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the given view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrierRight;

    @NonNull
    public final ConstraintLayout clDevice;

    @NonNull
    public final CircularProgressIndicator cpi;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LottieAnimationView lavReadyUpdate;

    @NonNull
    public final CircleProgress pb;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvGroup;

    @NonNull
    public final TextView tvLowPowerWarning;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRightBtn;

    /**
     * Private, so the only way to get an instance is bind after every lookup has succeeded.
     */
    private LayoutItemPartyligthOtaBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierRight, @NonNull ConstraintLayout clDevice,
            @NonNull CircularProgressIndicator cpi, @NonNull ImageView ivIcon,
            @NonNull LottieAnimationView lavReadyUpdate, @NonNull CircleProgress pb,
            @NonNull TextView tvDesc, @NonNull TextView tvGroup,
            @NonNull TextView tvLowPowerWarning, @NonNull TextView tvName,
            @NonNull TextView tvRightBtn) {
        this.rootView = rootView;
        this.barrierRight = barrierRight;
        this.clDevice = clDevice;
        this.cpi = cpi;
        this.ivIcon = ivIcon;
        this.lavReadyUpdate = lavReadyUpdate;
        this.pb = pb;
        this.tvDesc = tvDesc;
        this.tvGroup = tvGroup;
        this.tvLowPowerWarning = tvLowPowerWarning;
        this.tvName = tvName;
        this.tvRightBtn = tvRightBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemPartyligthOtaBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so no layout params are generated for the root from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemPartyligthOtaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attachToParent is true, then adds the view itself. A true
        // attachToParent therefore needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_item_partyligth_ota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemPartyligthOtaBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so the error after the block names the view that
        // was not found.
        int id;
        // Every break leaves this labelled block, skipping the return and reaching the exception
        // below.
        missingId: {
            id = R.id.barrierRight;
            // Looks among the views beneath rootView, not rootView itself. The result is typed by
            // the assignment, so a view of another class throws ClassCastException.
            Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
            if (barrierRight == null) {
                break missingId;
            }

            id = R.id.clDevice;
            ConstraintLayout clDevice = ViewBindings.findChildViewById(rootView, id);
            if (clDevice == null) {
                break missingId;
            }

            id = R.id.cpi;
            CircularProgressIndicator cpi = ViewBindings.findChildViewById(rootView, id);
            if (cpi == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.lavReadyUpdate;
            LottieAnimationView lavReadyUpdate = ViewBindings.findChildViewById(rootView, id);
            if (lavReadyUpdate == null) {
                break missingId;
            }

            id = R.id.pb;
            CircleProgress pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvGroup;
            TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvGroup == null) {
                break missingId;
            }

            id = R.id.tvLowPowerWarning;
            TextView tvLowPowerWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvLowPowerWarning == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRightBtn;
            TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBtn == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new LayoutItemPartyligthOtaBinding((ConstraintLayout) rootView, barrierRight,
                    clDevice, cpi, ivIcon, lavReadyUpdate, pb, tvDesc, tvGroup, tvLowPowerWarning,
                    tvName, tvRightBtn);
        }
        // Turns the numeric ID into its full resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
