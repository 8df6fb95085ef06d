/*
 * Exposes the views of the dlg_location_settings layout, whose root is a LinearLayout, as typed
 * final fields. Both inflate overloads inflate the layout detached and pass the root to bind,
 * first adding it to parent only when asked to. bind needs nine children to be present, checks
 * them in field order and throws for the first one missing, so a constructed instance never holds
 * a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgLocationSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bleTitle;

    @NonNull
    public final RelativeLayout btnLayout;

    @NonNull
    public final Button btnSetting;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView imgLocation;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvInfo1;

    @NonNull
    public final RelativeLayout vheader;

    /**
     * Private; bind supplies every argument after its null checks.
     */
    private DlgLocationSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView bleTitle,
            @NonNull RelativeLayout btnLayout, @NonNull Button btnSetting,
            @NonNull RelativeLayout container, @NonNull ImageView imgLocation,
            @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull TextView tvInfo1,
            @NonNull RelativeLayout vheader) {
        this.rootView = rootView;
        this.bleTitle = bleTitle;
        this.btnLayout = btnLayout;
        this.btnSetting = btnSetting;
        this.container = container;
        this.imgLocation = imgLocation;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.tvInfo1 = tvInfo1;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgLocationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent yields LayoutParams suited to that container; with attachToParent true the
     * root is also added as the parent's last child, which fails if parent is null.
     */
    @NonNull
    public static DlgLocationSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_location_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses a labeled block so every lookup shares one error path: each step sets id, and a null
     * result breaks out with id naming that view. For example, if ble_title and btn_layout exist
     * but btn_setting does not, the checks stop at the third lookup and the message names
     * btn_setting.
     */
    @NonNull
    public static DlgLocationSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ble_title;
            TextView bleTitle = (TextView) rootView.findViewById(id);
            if (bleTitle == null) {
                break missingId;
            }

            id = R.id.btn_layout;
            RelativeLayout btnLayout = (RelativeLayout) rootView.findViewById(id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.btn_setting;
            Button btnSetting = (Button) rootView.findViewById(id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.img_location;
            ImageView imgLocation = (ImageView) rootView.findViewById(id);
            if (imgLocation == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_info1;
            TextView tvInfo1 = (TextView) rootView.findViewById(id);
            if (tvInfo1 == null) {
                break missingId;
            }

            // vheader here is a plain RelativeLayout found by ID, not a nested binding as in the
            // music-source binding below.
            id = R.id.vheader;
            RelativeLayout vheader = (RelativeLayout) rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }

            // Casting to LinearLayout requires the layout's root to be one; any other class throws
            // ClassCastException here, after all nine lookups.
            return new DlgLocationSettingsBinding((LinearLayout) rootView, bleTitle, btnLayout,
                    btnSetting, container, imgLocation, ivBack, ivClose, tvInfo1, vheader);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message
        // identifies which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
