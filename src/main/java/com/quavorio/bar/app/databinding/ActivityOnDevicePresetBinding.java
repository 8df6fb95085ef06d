/*
 * Binds the on-device preset screen's LinearLayout root to typed references for its app bar,
 * double switcher, device image, two RecyclerViews and remove text. The inflate overloads inflate
 * activity_on_device_preset and pass the root to bind. bind looks up each child, reports the first
 * one missing, and constructs the holder only after all six are found.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.ComponentButtonDoubleSwitcher;

public final class ActivityOnDevicePresetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding for the included app bar layout rather than a raw view, so its children are
     * reached through this object.
     */
    @NonNull
    public final ViewAppbar2Binding appbar;

    @NonNull
    public final ComponentButtonDoubleSwitcher cbds;

    @NonNull
    public final ImageView ivDevImg;

    @NonNull
    public final RecyclerView rvEmpty;

    @NonNull
    public final RecyclerView rvNotEmpty;

    @NonNull
    public final TextView tvRemove;

    private ActivityOnDevicePresetBinding(@NonNull LinearLayout rootView, @NonNull ViewAppbar2Binding appbar,
            @NonNull ComponentButtonDoubleSwitcher cbds, @NonNull ImageView ivDevImg, @NonNull RecyclerView rvEmpty,
            @NonNull RecyclerView rvNotEmpty, @NonNull TextView tvRemove) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.cbds = cbds;
        this.ivDevImg = ivDevImg;
        this.rvEmpty = rvEmpty;
        this.rvNotEmpty = rvNotEmpty;
        this.tvRemove = tvRemove;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnDevicePresetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Never attaches during inflation, so bind receives the inflated root itself. parent must be
     * non-null when attachToParent is true, or addView throws NullPointerException.
     */
    @NonNull
    public static ActivityOnDevicePresetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_on_device_preset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnDevicePresetBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing id is reported below.
        int id;
        missingId: {
            id = R.id.appbar;
            // The include is found as a plain View because only its own binding class knows its
            // children. It is wrapped at once, before the remaining lookups run.
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            ViewAppbar2Binding binding_appbar = ViewAppbar2Binding.bind(appbar);

            id = R.id.cbds;
            ComponentButtonDoubleSwitcher cbds = ViewBindings.findChildViewById(rootView, id);
            if (cbds == null) {
                break missingId;
            }

            id = R.id.ivDevImg;
            ImageView ivDevImg = ViewBindings.findChildViewById(rootView, id);
            if (ivDevImg == null) {
                break missingId;
            }

            id = R.id.rvEmpty;
            RecyclerView rvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (rvEmpty == null) {
                break missingId;
            }

            id = R.id.rvNotEmpty;
            RecyclerView rvNotEmpty = ViewBindings.findChildViewById(rootView, id);
            if (rvNotEmpty == null) {
                break missingId;
            }

            id = R.id.tvRemove;
            TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type throws ClassCastException. The
            // nested binding, not the raw app bar view, is what gets stored.
            return new ActivityOnDevicePresetBinding((LinearLayout) rootView, binding_appbar, cbds, ivDevImg, rvEmpty,
                    rvNotEmpty, tvRemove);
        }
        // Names the first id that failed. For example, if both lists were missing, the message
        // names rvEmpty, because it is checked before rvNotEmpty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
