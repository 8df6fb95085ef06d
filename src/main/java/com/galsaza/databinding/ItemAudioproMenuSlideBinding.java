/*
 * Wraps the item_audiopro_menu_slide layout and gives typed access to one icon ImageView, found by
 * id, and to the root RelativeLayout. The root is exposed both through getRoot and as the vlayout
 * field. Both inflate overloads hand the inflated root to bind, which resolves the views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemAudioproMenuSlideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView vicon;

    @NonNull
    public final RelativeLayout vlayout;

    private ItemAudioproMenuSlideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
            @NonNull RelativeLayout vlayout) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vlayout = vlayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudioproMenuSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAudioproMenuSlideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false and the view is added by hand, so bind gets the layout root itself.
        // A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_audiopro_menu_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAudioproMenuSlideBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // vicon is the only view looked up, so it is the only id the exception below can report.
        missingId: {
            id = R.id.vicon;
            ImageView vicon = (ImageView) rootView.findViewById(id);
            if (vicon == null) {
                break missingId;
            }

            // vlayout is the root itself, not a child found by lookup, so it cannot be missing and
            // needs no check. vlayout and rootView hold the same object.
            RelativeLayout vlayout = (RelativeLayout) rootView;

            // A root that is not a RelativeLayout throws ClassCastException here.
            return new ItemAudioproMenuSlideBinding((RelativeLayout) rootView, vicon, vlayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
