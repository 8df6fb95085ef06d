/*
 * Holds the views of a row with a name TextView, two ImageViews, a SeekBar and a plain View, all
 * under a LinearLayout root. inflate builds the row, optionally adds it to a parent, and passes
 * its root to bind. bind finds the five children by id in a fixed order. It either returns a
 * holder with every field non-null or throws naming the first missing id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemVolumeSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView devName;

    @NonNull
    public final ImageView vdeviceSelectVolimg;

    @NonNull
    public final ImageView vdeviceSelectVolimg1;

    @NonNull
    public final SeekBar vdeviceSelectVolseeker;

    /**
     * Typed as a plain View, so a view of any class with this id satisfies bind.
     */
    @NonNull
    public final View vline;

    private ItemVolumeSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView devName,
            @NonNull ImageView vdeviceSelectVolimg, @NonNull ImageView vdeviceSelectVolimg1,
            @NonNull SeekBar vdeviceSelectVolseeker, @NonNull View vline) {
        this.rootView = rootView;
        this.devName = devName;
        this.vdeviceSelectVolimg = vdeviceSelectVolimg;
        this.vdeviceSelectVolimg1 = vdeviceSelectVolimg1;
        this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
        this.vline = vline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the row's layout_ attributes are resolved only when a container later
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind sees the row itself; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_volume_setting, parent, false);
        if (attachToParent) {
            // Adding the view here keeps the returned binding rooted at the row, not at parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVolumeSettingBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Order is dev_name, vdevice_select_volimg, vdevice_select_volimg1,
            // vdevice_select_volseeker, vline. If only the SeekBar is missing, three lookups
            // succeed and the message names vdevice_select_volseeker.
            id = R.id.dev_name;
            TextView devName = ViewBindings.findChildViewById(rootView, id);
            if (devName == null) {
                break missingId;
            }

            id = R.id.vdevice_select_volimg;
            ImageView vdeviceSelectVolimg = ViewBindings.findChildViewById(rootView, id);
            if (vdeviceSelectVolimg == null) {
                break missingId;
            }

            id = R.id.vdevice_select_volimg1;
            ImageView vdeviceSelectVolimg1 = ViewBindings.findChildViewById(rootView, id);
            if (vdeviceSelectVolimg1 == null) {
                break missingId;
            }

            id = R.id.vdevice_select_volseeker;
            // The result is assigned to SeekBar, so a view of another class with this id makes
            // bind throw ClassCastException instead of the missing-view error.
            SeekBar vdeviceSelectVolseeker = ViewBindings.findChildViewById(rootView, id);
            if (vdeviceSelectVolseeker == null) {
                break missingId;
            }

            id = R.id.vline;
            View vline = ViewBindings.findChildViewById(rootView, id);
            if (vline == null) {
                break missingId;
            }

            // Requires a LinearLayout root; another root type fails this cast.
            return new ItemVolumeSettingBinding((LinearLayout) rootView, devName,
                    vdeviceSelectVolimg, vdeviceSelectVolimg1, vdeviceSelectVolseeker, vline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
