/*
 * Wraps the frag_lightctrl_jabees layout so callers reach its thirteen child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks
 * up each child by resource id in a fixed order and stops at the first one that is absent, so any
 * binding it returns has every field set. The root must be a RelativeLayout, and getRoot returns
 * that same instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * View binding backed by findViewById().
 */
public final class FragLightctrlJabeesBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the very view bind received, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is a child found under the root by the id with the same stem (vback from
     * R.id.vback, vbtnConfim from R.id.vbtn_confim); all are final and set once in the
     * constructor.
     */
    @NonNull
    public final Button vback;

    @NonNull
    public final Button vbtnConfim;

    @NonNull
    public final ToggleButton vbtnOnoff;

    @NonNull
    public final RelativeLayout vcolorBox;

    @NonNull
    public final RelativeLayout vctrlBox;

    @NonNull
    public final RelativeLayout vheader;

    @NonNull
    public final ImageView vimgColor;

    @NonNull
    public final TextView vlableLight;

    @NonNull
    public final TextView vline;

    @NonNull
    public final Button vmore;

    @NonNull
    public final SeekBar vseekbar;

    @NonNull
    public final TextView vtitle;

    @NonNull
    public final TextView vtxtLight;

    /**
     * Private, so a binding only comes from bind, which has already null-checked every argument;
     * the constructor itself only stores them.
     */
    private FragLightctrlJabeesBinding(
        @NonNull RelativeLayout rootView,
        @NonNull Button vback,
        @NonNull Button vbtnConfim,
        @NonNull ToggleButton vbtnOnoff,
        @NonNull RelativeLayout vcolorBox,
        @NonNull RelativeLayout vctrlBox,
        @NonNull RelativeLayout vheader,
        @NonNull ImageView vimgColor,
        @NonNull TextView vlableLight,
        @NonNull TextView vline,
        @NonNull Button vmore,
        @NonNull SeekBar vseekbar,
        @NonNull TextView vtitle,
        @NonNull TextView vtxtLight
    ) {
        this.rootView = rootView;
        this.vback = vback;
        this.vbtnConfim = vbtnConfim;
        this.vbtnOnoff = vbtnOnoff;
        this.vcolorBox = vcolorBox;
        this.vctrlBox = vctrlBox;
        this.vheader = vheader;
        this.vimgColor = vimgColor;
        this.vlableLight = vlableLight;
        this.vline = vline;
        this.vmore = vmore;
        this.vseekbar = vseekbar;
        this.vtitle = vtitle;
        this.vtxtLight = vtxtLight;
    }

    /**
     * With no parent, the root's layout params are not resolved against any container and the view
     * is not attached, so the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragLightctrlJabeesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, since the view is added to it directly.
     */
    @NonNull
    public static FragLightctrlJabeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing false and adding the view on the next step keeps the inflater returning the
        // layout root rather than the parent, so bind always receives the tree's own root; a given
        // parent still supplies the layout params.
        View view = inflater.inflate(R.layout.frag_lightctrl_jabees, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Precondition: rootView must be a RelativeLayout, or the cast at the end throws
     * ClassCastException after all lookups have succeeded. findViewById searches the whole
     * subtree, so a child may sit at any depth.
     */
    @NonNull
    public static FragLightctrlJabeesBinding bind(@NonNull View rootView) {
        // id is reused so each failure message names the id just looked up; for example, if
        // R.id.vbtn_onoff is absent, the message ends in that id's full resource name and none of
        // the ten later lookups runs.
        int id = R.id.vback;
        Button vback = rootView.findViewById(id);
        if (vback == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vbtn_confim;
        Button vbtnConfim = rootView.findViewById(id);
        if (vbtnConfim == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vbtn_onoff;
        ToggleButton vbtnOnoff = rootView.findViewById(id);
        if (vbtnOnoff == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vcolor_box;
        RelativeLayout vcolorBox = rootView.findViewById(id);
        if (vcolorBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vctrl_box;
        RelativeLayout vctrlBox = rootView.findViewById(id);
        if (vctrlBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vheader;
        RelativeLayout vheader = rootView.findViewById(id);
        if (vheader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vimg_color;
        ImageView vimgColor = rootView.findViewById(id);
        if (vimgColor == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vlable_light;
        TextView vlableLight = rootView.findViewById(id);
        if (vlableLight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vline;
        TextView vline = rootView.findViewById(id);
        if (vline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vmore;
        Button vmore = rootView.findViewById(id);
        if (vmore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vseekbar;
        // The view at R.id.vseekbar must be a SeekBar, otherwise the implicit cast of the generic
        // findViewById result throws ClassCastException.
        SeekBar vseekbar = rootView.findViewById(id);
        if (vseekbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vtitle;
        TextView vtitle = rootView.findViewById(id);
        if (vtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vtxt_light;
        TextView vtxtLight = rootView.findViewById(id);
        if (vtxtLight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reaching this point means all thirteen lookups passed, so every child argument is
        // non-null.
        return new FragLightctrlJabeesBinding((RelativeLayout) rootView, vback, vbtnConfim, vbtnOnoff, vcolorBox,
            vctrlBox, vheader, vimgColor, vlableLight, vline, vmore, vseekbar, vtitle, vtxtLight);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Never null; the same object for the life of the binding.
        return rootView;
    }
}
