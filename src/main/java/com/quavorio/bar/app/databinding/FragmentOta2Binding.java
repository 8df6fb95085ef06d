/*
 * Binds the views of the fragment_ota_2 layout to typed final fields, so callers reach them
 * without looking them up again. Both inflate overloads build the view tree and pass it to bind. A
 * caller that already has a tree calls bind directly. bind looks up twelve views by id in a fixed
 * order and calls the private constructor only when every lookup succeeds, so no instance ever
 * holds a null field. A missing view ends the lookups and throws a NullPointerException that names
 * its id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentTextProgressBar;

public final class FragmentOta2Binding implements ViewBinding {
    /**
     * This is the root of the tree. bind casts the given view to RelativeLayout only after all
     * lookups pass, so a root of another type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ProgressBar idProgress;

    @NonNull
    public final ImageView imgHint;

    @NonNull
    public final ImageView ivBatteryPower;

    @NonNull
    public final ImageView ivDeviceLogo;

    @NonNull
    public final ConstraintLayout layoutButton;

    /**
     * This is typed by assignment from the generic findChildViewById, so a view of a different
     * class under this id fails with a ClassCastException at that line.
     */
    @NonNull
    public final ComponentTextProgressBar textProgressBar;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvInfo1;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ConstraintLayout warnLayout;

    /**
     * The constructor is private, so bind is the only way to get an instance, and it passes only
     * views it actually found.
     */
    private FragmentOta2Binding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout container,
            @NonNull Guideline guideline, @NonNull ProgressBar idProgress, @NonNull ImageView imgHint,
            @NonNull ImageView ivBatteryPower, @NonNull ImageView ivDeviceLogo,
            @NonNull ConstraintLayout layoutButton, @NonNull ComponentTextProgressBar textProgressBar,
            @NonNull TextView tvHint, @NonNull TextView tvInfo1, @NonNull TextView tvTime,
            @NonNull ConstraintLayout warnLayout) {
        this.rootView = rootView;
        this.container = container;
        this.guideline = guideline;
        this.idProgress = idProgress;
        this.imgHint = imgHint;
        this.ivBatteryPower = ivBatteryPower;
        this.ivDeviceLogo = ivDeviceLogo;
        this.layoutButton = layoutButton;
        this.textProgressBar = textProgressBar;
        this.tvHint = tvHint;
        this.tvInfo1 = tvInfo1;
        this.tvTime = tvTime;
        this.warnLayout = warnLayout;
    }

    /**
     * The return type is narrowed from View to RelativeLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * This overload inflates with no parent, so the root gets no layout params from a container,
     * and the caller must attach it.
     */
    @NonNull
    public static FragmentOta2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOta2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but attaching is
        // left false here and done below instead.
        View root = inflater.inflate(R.layout.fragment_ota_2, parent, false);
        // A true flag with a null parent throws at addView. The view is added before bind runs, so
        // if bind then fails, the view stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOta2Binding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still holding the id that was just
        // searched. That skips the constructor and goes to the error path below.
        missingId: {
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

            id = R.id.id_progress;
            ProgressBar idProgress = ViewBindings.findChildViewById(rootView, id);
            if (idProgress == null) {
                break missingId;
            }

            id = R.id.img_hint;
            ImageView imgHint = ViewBindings.findChildViewById(rootView, id);
            if (imgHint == null) {
                break missingId;
            }

            id = R.id.iv_battery_power;
            ImageView ivBatteryPower = ViewBindings.findChildViewById(rootView, id);
            if (ivBatteryPower == null) {
                break missingId;
            }

            id = R.id.iv_device_logo;
            ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceLogo == null) {
                break missingId;
            }

            id = R.id.layout_button;
            ConstraintLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutButton == null) {
                break missingId;
            }

            id = R.id.textProgressBar;
            ComponentTextProgressBar textProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (textProgressBar == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_info1;
            TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo1 == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.warn_layout;
            ConstraintLayout warnLayout = ViewBindings.findChildViewById(rootView, id);
            if (warnLayout == null) {
                break missingId;
            }

            // This is reached only if all twelve lookups found a view. The lookup order decides
            // which id is reported: if tv_hint and tv_time are both absent, tv_hint is named.
            return new FragmentOta2Binding((RelativeLayout) rootView, container, guideline, idProgress, imgHint,
                    ivBatteryPower, ivDeviceLogo, layoutButton, textProgressBar, tvHint, tvInfo1, tvTime, warnLayout);
        }
        // getResourceName turns the int id into its full package:type/entry name, for example one
        // ending in id/tv_time, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
