/*
 * Binds the views of the fragment_ota_2_timeout layout: a bottom container, a help text, a button,
 * three images, a container, a guideline and an info text. Either inflate overload inflates the
 * layout and hands the root to bind. bind searches for the nine children in a set order and
 * constructs the binding only when all are found. The first one missing stops the search and
 * raises a NullPointerException with its resource name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragmentOta2TimeoutBinding implements ViewBinding {
    /**
     * This is cast from the view passed to bind and returned by getRoot. The layout's root must be
     * a RelativeLayout, or the cast fails.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout btmLayout;

    /**
     * This is typed as TextView, not Button. Button extends TextView, so either class under
     * btn_get_help satisfies this lookup.
     */
    @NonNull
    public final TextView btnGetHelp;

    @NonNull
    public final Button btnShoot;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivDeviceLogo;

    @NonNull
    public final ImageView ivDeviceWarn;

    @NonNull
    public final ImageView ivForward;

    @NonNull
    public final TextView tvInfo1;

    /**
     * The constructor is private, so instances come only from bind, after each view has been
     * found.
     */
    private FragmentOta2TimeoutBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout btmLayout,
            @NonNull TextView btnGetHelp, @NonNull Button btnShoot, @NonNull ConstraintLayout container,
            @NonNull Guideline guideline, @NonNull ImageView ivDeviceLogo, @NonNull ImageView ivDeviceWarn,
            @NonNull ImageView ivForward, @NonNull TextView tvInfo1) {
        this.rootView = rootView;
        this.btmLayout = btmLayout;
        this.btnGetHelp = btnGetHelp;
        this.btnShoot = btnShoot;
        this.container = container;
        this.guideline = guideline;
        this.ivDeviceLogo = ivDeviceLogo;
        this.ivDeviceWarn = ivDeviceWarn;
        this.ivForward = ivForward;
        this.tvInfo1 = tvInfo1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOta2TimeoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOta2TimeoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here, since attach is false. Adding to the parent
        // happens in the next step.
        View root = inflater.inflate(R.layout.fragment_ota_2_timeout, parent, false);
        // This requires a non-null parent when the flag is true. The view is added before bind, so
        // it stays attached even if a lookup then fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOta2TimeoutBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // A lookup that returns null breaks out of this block, leaving id set to the view that was
        // not found, and control skips to the throw below.
        missingId: {
            id = R.id.btm_layout;
            ConstraintLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
            if (btmLayout == null) {
                break missingId;
            }

            id = R.id.btn_get_help;
            TextView btnGetHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnGetHelp == null) {
                break missingId;
            }

            id = R.id.btn_shoot;
            Button btnShoot = ViewBindings.findChildViewById(rootView, id);
            if (btnShoot == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_device_logo;
            ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceLogo == null) {
                break missingId;
            }

            id = R.id.iv_device_warn;
            ImageView ivDeviceWarn = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceWarn == null) {
                break missingId;
            }

            id = R.id.iv_forward;
            ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.tv_info1;
            TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo1 == null) {
                break missingId;
            }

            // All nine lookups succeeded. If btm_layout and tv_info1 were both missing, btm_layout
            // would have been reported, since it is searched first.
            return new FragmentOta2TimeoutBinding((RelativeLayout) rootView, btmLayout, btnGetHelp, btnShoot, container,
                    guideline, ivDeviceLogo, ivDeviceWarn, ivForward, tvInfo1);
        }
        // getResourceName gives the id's full name, for example ending in id/iv_forward, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
