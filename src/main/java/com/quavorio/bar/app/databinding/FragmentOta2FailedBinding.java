/*
 * Binds the views of the fragment_ota_2_failed layout, which has two buttons, a container, a
 * guideline, two images and one text view. The inflate overloads create the tree and pass it to
 * bind, which finds the seven children in order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class FragmentOta2FailedBinding implements ViewBinding {
    /**
     * getRoot returns this. It is cast from the view given to bind, so that view must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnLater;

    @NonNull
    public final Button btnTry;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivDeviceLogo;

    @NonNull
    public final ImageView ivDeviceWarn;

    @NonNull
    public final TextView tvInfo1;

    /**
     * The constructor is reachable only from bind, so each argument has already been checked as
     * non-null.
     */
    private FragmentOta2FailedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLater,
            @NonNull Button btnTry, @NonNull ConstraintLayout container, @NonNull Guideline guideline,
            @NonNull ImageView ivDeviceLogo, @NonNull ImageView ivDeviceWarn, @NonNull TextView tvInfo1) {
        this.rootView = rootView;
        this.btnLater = btnLater;
        this.btnTry = btnTry;
        this.container = container;
        this.guideline = guideline;
        this.ivDeviceLogo = ivDeviceLogo;
        this.ivDeviceWarn = ivDeviceWarn;
        this.tvInfo1 = tvInfo1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOta2FailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOta2FailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root layout params
        // from that parent without adding it there yet.
        View root = inflater.inflate(R.layout.fragment_ota_2_failed, parent, false);
        // Here the parent must not be null, or addView throws. The view is attached before bind,
        // so a bind failure leaves it in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOta2FailedBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Each null result jumps past the return at the end of this block. id keeps the value of
        // the failing lookup for the message.
        missingId: {
            id = R.id.btn_later;
            Button btnLater = ViewBindings.findChildViewById(rootView, id);
            if (btnLater == null) {
                break missingId;
            }

            id = R.id.btn_try;
            Button btnTry = ViewBindings.findChildViewById(rootView, id);
            if (btnTry == null) {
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

            id = R.id.tv_info1;
            TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo1 == null) {
                break missingId;
            }

            // Every one of the seven views was found, so the binding is built. The RelativeLayout
            // cast can still throw if the layout's root has another type.
            return new FragmentOta2FailedBinding((RelativeLayout) rootView, btnLater, btnTry, container, guideline,
                    ivDeviceLogo, ivDeviceWarn, tvInfo1);
        }
        // This converts the numeric id into its resource name, such as one ending in id/btn_try,
        // so the exception text says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
