/*
 * Binds the frag_lightctrl_lumisound layout to typed fields for a button row, bulb buttons, two
 * images and a circular seek bar. inflate builds the tree and passes it to bind, which checks each
 * required child in a fixed order and throws on the first one missing. loadmoreView is not looked
 * up like the others: bind treats the root view itself as loadmoreView, so that field and
 * getRoot() refer to the same RelativeLayout instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.seekbar.MapCircleSeekBar;
import com.galsaza.R;

/**
 * View binding backed by findViewById().
 */
public final class FragLightctrlLumisoundBinding implements ViewBinding {
    /**
     * Same object as loadmoreView; bind passes the root into both.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not a child but the layout root, so changes made through this field, such as visibility or
     * padding, act on the whole tree.
     */
    @NonNull
    public final RelativeLayout loadmoreView;

    /**
     * Found by R.id.vbtn_box; the other child fields follow the same id naming, e.g. vbulbBtnOnoff
     * from R.id.vbulb_btn_onoff.
     */
    @NonNull
    public final RelativeLayout vbtnBox;

    @NonNull
    public final Button vbtnBright;

    @NonNull
    public final Button vbtnNight;

    @NonNull
    public final Button vbtnWarm;

    @NonNull
    public final ImageView vbulbBow;

    @NonNull
    public final Button vbulbBtnMax;

    @NonNull
    public final Button vbulbBtnMin;

    @NonNull
    public final Button vbulbBtnMusic;

    @NonNull
    public final Button vbulbBtnOnoff;

    @NonNull
    public final MapCircleSeekBar vlightctrlCircle;

    @NonNull
    public final ImageView vlogo;

    /**
     * Receives the root twice, once as rootView and once as loadmoreView.
     */
    private FragLightctrlLumisoundBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RelativeLayout loadmoreView,
        @NonNull RelativeLayout vbtnBox,
        @NonNull Button vbtnBright,
        @NonNull Button vbtnNight,
        @NonNull Button vbtnWarm,
        @NonNull ImageView vbulbBow,
        @NonNull Button vbulbBtnMax,
        @NonNull Button vbulbBtnMin,
        @NonNull Button vbulbBtnMusic,
        @NonNull Button vbulbBtnOnoff,
        @NonNull MapCircleSeekBar vlightctrlCircle,
        @NonNull ImageView vlogo
    ) {
        this.rootView = rootView;
        this.loadmoreView = loadmoreView;
        this.vbtnBox = vbtnBox;
        this.vbtnBright = vbtnBright;
        this.vbtnNight = vbtnNight;
        this.vbtnWarm = vbtnWarm;
        this.vbulbBow = vbulbBow;
        this.vbulbBtnMax = vbulbBtnMax;
        this.vbulbBtnMin = vbulbBtnMin;
        this.vbulbBtnMusic = vbulbBtnMusic;
        this.vbulbBtnOnoff = vbulbBtnOnoff;
        this.vlightctrlCircle = vlightctrlCircle;
        this.vlogo = vlogo;
    }

    /**
     * No parent: the root is neither attached nor given layout params from a container.
     */
    @NonNull
    public static FragLightctrlLumisoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true.
     */
    @NonNull
    public static FragLightctrlLumisoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Not attaching here keeps the result the layout root, which bind casts; the parent, when
        // given, only supplies layout params.
        View view = inflater.inflate(R.layout.frag_lightctrl_lumisound, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root must be a RelativeLayout; the cast happens first, so a wrong root type fails before
     * any child lookup.
     */
    @NonNull
    public static FragLightctrlLumisoundBinding bind(@NonNull View rootView) {
        // The root doubles as loadmoreView, so it has no lookup and no null check.
        RelativeLayout loadmoreView = (RelativeLayout) rootView;
        // Lookups run in a fixed order; the first missing id throws with its resource name and the
        // remaining lookups are skipped.
        int id = R.id.vbtn_box;
        RelativeLayout vbtnBox = rootView.findViewById(id);
        if (vbtnBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vbtn_bright;
        Button vbtnBright = rootView.findViewById(id);
        if (vbtnBright == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vbtn_night;
        Button vbtnNight = rootView.findViewById(id);
        if (vbtnNight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vbtn_warm;
        Button vbtnWarm = rootView.findViewById(id);
        if (vbtnWarm == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vbulb_bow;
        ImageView vbulbBow = rootView.findViewById(id);
        if (vbulbBow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vbulb_btn_max;
        Button vbulbBtnMax = rootView.findViewById(id);
        if (vbulbBtnMax == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vbulb_btn_min;
        Button vbulbBtnMin = rootView.findViewById(id);
        if (vbulbBtnMin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vbulb_btn_music;
        Button vbulbBtnMusic = rootView.findViewById(id);
        if (vbulbBtnMusic == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vbulb_btn_onoff;
        Button vbulbBtnOnoff = rootView.findViewById(id);
        if (vbulbBtnOnoff == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The view at R.id.vlightctrl_circle must be a MapCircleSeekBar, or the implicit cast of
        // the findViewById result throws ClassCastException.
        id = R.id.vlightctrl_circle;
        MapCircleSeekBar vlightctrlCircle = rootView.findViewById(id);
        if (vlightctrlCircle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vlogo;
        ImageView vlogo = rootView.findViewById(id);
        if (vlogo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // loadmoreView fills both the rootView and the loadmoreView positions.
        return new FragLightctrlLumisoundBinding(loadmoreView, loadmoreView, vbtnBox, vbtnBright, vbtnNight,
            vbtnWarm, vbulbBow, vbulbBtnMax, vbulbBtnMin, vbulbBtnMusic, vbulbBtnOnoff, vlightctrlCircle, vlogo);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same instance as loadmoreView.
        return rootView;
    }
}
