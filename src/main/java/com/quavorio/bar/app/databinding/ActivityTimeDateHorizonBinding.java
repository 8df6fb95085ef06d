/*
 * Holds typed references to the views of the activity_time_date_horizon layout, whose root is a
 * LinearLayout. Both inflate overloads inflate without attaching, add the root to the parent only
 * when asked, and then call bind. bind looks up each required child by id in a fixed order. It
 * returns a binding only when every view is found and otherwise throws, naming the first id it
 * could not find. The included appbar view is wrapped in its own ViewAppbarBinding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityTimeDateHorizonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewAppbarBinding appbar;

    @NonNull
    public final RadioButton rbAutoSyncDab;

    @NonNull
    public final RadioButton rbNoSync;

    @NonNull
    public final RadioButton rbSyncPhone;

    @NonNull
    public final RadioGroup rgTimeSync;

    @NonNull
    public final TextView tvGeneralTip;

    @NonNull
    public final TextView tvGeneralTitle;

    private ActivityTimeDateHorizonBinding(@NonNull LinearLayout rootView, @NonNull ViewAppbarBinding appbar,
            @NonNull RadioButton rbAutoSyncDab, @NonNull RadioButton rbNoSync, @NonNull RadioButton rbSyncPhone,
            @NonNull RadioGroup rgTimeSync, @NonNull TextView tvGeneralTip, @NonNull TextView tvGeneralTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.rbAutoSyncDab = rbAutoSyncDab;
        this.rbNoSync = rbNoSync;
        this.rbSyncPhone = rbSyncPhone;
        this.rgTimeSync = rgTimeSync;
        this.tvGeneralTip = tvGeneralTip;
        this.tvGeneralTitle = tvGeneralTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeDateHorizonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is inflated on its own and the caller must
        // add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeDateHorizonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets the parent supply layout params without attaching the
        // view; if attachToParent is true with a null parent, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_time_date_horizon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimeDateHorizonBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the first view that is missing.
        int id;
        // Every failed lookup breaks out of this block with id still holding the id it looked for,
        // so the code after it reports exactly that view.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            // A missing appbar skips the whole branch and leaves the block with id equal to
            // R.id.appbar.
            if (appbar != null) {
                // The nested binding is built before the other views are checked.
                ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);
                id = R.id.rb_auto_sync_dab;
                RadioButton rbAutoSyncDab = ViewBindings.findChildViewById(rootView, id);
                if (rbAutoSyncDab == null) {
                    break missingId;
                }

                id = R.id.rb_no_sync;
                RadioButton rbNoSync = ViewBindings.findChildViewById(rootView, id);
                if (rbNoSync == null) {
                    break missingId;
                }

                id = R.id.rb_sync_phone;
                RadioButton rbSyncPhone = ViewBindings.findChildViewById(rootView, id);
                if (rbSyncPhone == null) {
                    break missingId;
                }

                id = R.id.rg_time_sync;
                RadioGroup rgTimeSync = ViewBindings.findChildViewById(rootView, id);
                if (rgTimeSync == null) {
                    break missingId;
                }

                id = R.id.tv_general_tip;
                TextView tvGeneralTip = ViewBindings.findChildViewById(rootView, id);
                if (tvGeneralTip == null) {
                    break missingId;
                }

                id = R.id.tv_general_title;
                TextView tvGeneralTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvGeneralTitle == null) {
                    break missingId;
                }

                // The root must be a LinearLayout, or this cast throws a ClassCastException.
                return new ActivityTimeDateHorizonBinding((LinearLayout) rootView, binding_appbar, rbAutoSyncDab,
                        rbNoSync, rbSyncPhone, rgTimeSync, tvGeneralTip, tvGeneralTitle);
            }
        }
        // getResourceName turns the numeric id into its resource name for the message; an id with
        // no resource name would throw here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
