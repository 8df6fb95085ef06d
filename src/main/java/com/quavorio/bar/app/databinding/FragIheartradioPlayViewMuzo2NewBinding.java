/*
 * Provides typed references to the views of the layout named in inflate, so callers can use fields
 * instead of searching by id. inflate builds the layout and passes its root to bind. bind looks up
 * each required child by id in the same order as the fields, stops at the first one that is
 * absent, and otherwise passes every found view with the root to the private constructor. Nothing
 * is cached and no state is shared between instances, so each bind call repeats the whole search,
 * and a failure ends in a NullPointerException naming the missing id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.views.view.CircleImageView;
import com.galsaza.view.custom_view.MarqueeTextView;

import me.grantland.widget.AutofitTextView;

public final class FragIheartradioPlayViewMuzo2NewBinding implements ViewBinding {
    /**
     * Every field is final and is set once in the constructor. Because bind calls the constructor
     * only after all lookups return non-null, none of them is null on a returned instance.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView musicQuality;

    @NonNull
    public final RelativeLayout playViewHeader;

    @NonNull
    public final ImageView primeThumbDown;

    @NonNull
    public final ImageView primeThumbUp;

    @NonNull
    public final RelativeLayout rlImages;

    @NonNull
    public final RelativeLayout rlOption;

    /**
     * The type is LinearLayout, and bind looks this id up as a LinearLayout, so the field type has
     * to match the view type in the layout.
     */
    @NonNull
    public final LinearLayout rlPlayControl;

    @NonNull
    public final RelativeLayout rlSource;

    @NonNull
    public final TextView tvTitle;

    /**
     * Held as a Button. bind assigns the lookup result to a Button local, so a view of another
     * type under this id throws ClassCastException there instead of reaching the constructor.
     */
    @NonNull
    public final Button vbtnBack;

    @NonNull
    public final CircleImageView vcircleImg;

    @NonNull
    public final Button vcollapse;

    @NonNull
    public final LinearLayout vcontent;

    @NonNull
    public final RelativeLayout vdeviceSelectVolbox;

    @NonNull
    public final ImageView vfavorite;

    @NonNull
    public final RelativeLayout vfixedVolume;

    @NonNull
    public final ImageView vihrImg;

    @NonNull
    public final AutofitTextView vquality;

    @NonNull
    public final CircleImageView vrotateCover;

    /**
     * vseekTime and vseekVol are both SeekBar, looked up under separate ids, so swapping the ids
     * in the layout would still bind without error but give each field the other's view.
     */
    @NonNull
    public final SeekBar vseekTime;

    @NonNull
    public final SeekBar vseekVol;

    @NonNull
    public final ImageView vshadow;

    @NonNull
    public final ImageView vshadowPercent;

    /**
     * vsingerName and vsongName use MarqueeTextView, while the other text fields use TextView or
     * AutofitTextView. Changing one of these view types in the layout requires the matching field
     * and local type to change here too.
     */
    @NonNull
    public final MarqueeTextView vsingerName;

    @NonNull
    public final ImageView vsongList;

    @NonNull
    public final ImageView vsongMode;

    @NonNull
    public final ImageView vsongMore;

    @NonNull
    public final MarqueeTextView vsongName;

    @NonNull
    public final ImageView vsongNext;

    @NonNull
    public final ImageView vsongOperateMore;

    @NonNull
    public final ImageView vsongPlay;

    @NonNull
    public final ImageView vsongPrev;

    @NonNull
    public final TextView vsongRemainingTimetotal;

    @NonNull
    public final RelativeLayout vsongTimebox;

    @NonNull
    public final TextView vsongTimetick;

    @NonNull
    public final TextView vsongTimetotal;

    @NonNull
    public final ImageView vsource;

    @NonNull
    public final ImageView vsubsource;

    @NonNull
    public final TextView vtitle;

    @NonNull
    public final RelativeLayout vvolbox;

    @NonNull
    public final ImageView vvolumeBar;

    /**
     * Takes the root followed by one parameter per field, in field order. bind passes its locals
     * in that same order, and since many parameters share a type, a reordering here would compile
     * but mix up the views.
     */
    private FragIheartradioPlayViewMuzo2NewBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView musicQuality, @NonNull RelativeLayout playViewHeader,
            @NonNull ImageView primeThumbDown, @NonNull ImageView primeThumbUp,
            @NonNull RelativeLayout rlImages, @NonNull RelativeLayout rlOption,
            @NonNull LinearLayout rlPlayControl, @NonNull RelativeLayout rlSource,
            @NonNull TextView tvTitle, @NonNull Button vbtnBack,
            @NonNull CircleImageView vcircleImg, @NonNull Button vcollapse,
            @NonNull LinearLayout vcontent, @NonNull RelativeLayout vdeviceSelectVolbox,
            @NonNull ImageView vfavorite, @NonNull RelativeLayout vfixedVolume,
            @NonNull ImageView vihrImg, @NonNull AutofitTextView vquality,
            @NonNull CircleImageView vrotateCover, @NonNull SeekBar vseekTime,
            @NonNull SeekBar vseekVol, @NonNull ImageView vshadow,
            @NonNull ImageView vshadowPercent, @NonNull MarqueeTextView vsingerName,
            @NonNull ImageView vsongList, @NonNull ImageView vsongMode,
            @NonNull ImageView vsongMore, @NonNull MarqueeTextView vsongName,
            @NonNull ImageView vsongNext, @NonNull ImageView vsongOperateMore,
            @NonNull ImageView vsongPlay, @NonNull ImageView vsongPrev,
            @NonNull TextView vsongRemainingTimetotal, @NonNull RelativeLayout vsongTimebox,
            @NonNull TextView vsongTimetick, @NonNull TextView vsongTimetotal,
            @NonNull ImageView vsource, @NonNull ImageView vsubsource, @NonNull TextView vtitle,
            @NonNull RelativeLayout vvolbox, @NonNull ImageView vvolumeBar) {
        // Plain assignments with no checks; the non-null guarantee comes entirely from bind.
        this.rootView = rootView;
        this.musicQuality = musicQuality;
        this.playViewHeader = playViewHeader;
        this.primeThumbDown = primeThumbDown;
        this.primeThumbUp = primeThumbUp;
        this.rlImages = rlImages;
        this.rlOption = rlOption;
        this.rlPlayControl = rlPlayControl;
        this.rlSource = rlSource;
        this.tvTitle = tvTitle;
        this.vbtnBack = vbtnBack;
        this.vcircleImg = vcircleImg;
        this.vcollapse = vcollapse;
        this.vcontent = vcontent;
        this.vdeviceSelectVolbox = vdeviceSelectVolbox;
        this.vfavorite = vfavorite;
        this.vfixedVolume = vfixedVolume;
        this.vihrImg = vihrImg;
        this.vquality = vquality;
        this.vrotateCover = vrotateCover;
        this.vseekTime = vseekTime;
        this.vseekVol = vseekVol;
        this.vshadow = vshadow;
        this.vshadowPercent = vshadowPercent;
        this.vsingerName = vsingerName;
        this.vsongList = vsongList;
        this.vsongMode = vsongMode;
        this.vsongMore = vsongMore;
        this.vsongName = vsongName;
        this.vsongNext = vsongNext;
        this.vsongOperateMore = vsongOperateMore;
        this.vsongPlay = vsongPlay;
        this.vsongPrev = vsongPrev;
        this.vsongRemainingTimetotal = vsongRemainingTimetotal;
        this.vsongTimebox = vsongTimebox;
        this.vsongTimetick = vsongTimetick;
        this.vsongTimetotal = vsongTimetotal;
        this.vsource = vsource;
        this.vsubsource = vsubsource;
        this.vtitle = vtitle;
        this.vvolbox = vvolbox;
        this.vvolumeBar = vvolumeBar;
    }

    /**
     * Returns the same RelativeLayout that bind cast and stored, so it is always the layout's
     * root, not a child.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragIheartradioPlayViewMuzo2NewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the returned root has no parent until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragIheartradioPlayViewMuzo2NewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, and attaching happens by hand below, so
        // bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.frag_iheartradio_play_view_muzo2_new, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true but parent is null, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragIheartradioPlayViewMuzo2NewBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. The labeled block lets any failed lookup jump
        // straight to the error code below with id still naming what failed.
        int id;
        missingId: {
            id = R.id.music_quality;
            // findChildViewById is generic, and the type comes from this local. A view of a
            // different class under this id makes the assignment throw ClassCastException rather
            // than return null.
            TextView musicQuality = ViewBindings.findChildViewById(rootView, id);
            if (musicQuality == null) {
                break missingId;
            }

            id = R.id.play_view_header;
            RelativeLayout playViewHeader = ViewBindings.findChildViewById(rootView, id);
            if (playViewHeader == null) {
                break missingId;
            }

            id = R.id.prime_thumb_down;
            ImageView primeThumbDown = ViewBindings.findChildViewById(rootView, id);
            if (primeThumbDown == null) {
                break missingId;
            }

            id = R.id.prime_thumb_up;
            ImageView primeThumbUp = ViewBindings.findChildViewById(rootView, id);
            if (primeThumbUp == null) {
                break missingId;
            }

            id = R.id.rl_images;
            RelativeLayout rlImages = ViewBindings.findChildViewById(rootView, id);
            if (rlImages == null) {
                break missingId;
            }

            id = R.id.rl_option;
            RelativeLayout rlOption = ViewBindings.findChildViewById(rootView, id);
            if (rlOption == null) {
                break missingId;
            }

            id = R.id.rl_play_control;
            // Example of ordering: if rl_play_control is missing, the first six lookups have
            // already succeeded, rl_source and everything after it are never searched, and the
            // message names rl_play_control.
            LinearLayout rlPlayControl = ViewBindings.findChildViewById(rootView, id);
            if (rlPlayControl == null) {
                break missingId;
            }

            id = R.id.rl_source;
            RelativeLayout rlSource = ViewBindings.findChildViewById(rootView, id);
            if (rlSource == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vbtn_back;
            Button vbtnBack = ViewBindings.findChildViewById(rootView, id);
            if (vbtnBack == null) {
                break missingId;
            }

            id = R.id.vcircle_img;
            CircleImageView vcircleImg = ViewBindings.findChildViewById(rootView, id);
            if (vcircleImg == null) {
                break missingId;
            }

            id = R.id.vcollapse;
            Button vcollapse = ViewBindings.findChildViewById(rootView, id);
            if (vcollapse == null) {
                break missingId;
            }

            id = R.id.vcontent;
            LinearLayout vcontent = ViewBindings.findChildViewById(rootView, id);
            if (vcontent == null) {
                break missingId;
            }

            id = R.id.vdevice_select_volbox;
            RelativeLayout vdeviceSelectVolbox = ViewBindings.findChildViewById(rootView, id);
            if (vdeviceSelectVolbox == null) {
                break missingId;
            }

            id = R.id.vfavorite;
            ImageView vfavorite = ViewBindings.findChildViewById(rootView, id);
            if (vfavorite == null) {
                break missingId;
            }

            id = R.id.vfixed_volume;
            RelativeLayout vfixedVolume = ViewBindings.findChildViewById(rootView, id);
            if (vfixedVolume == null) {
                break missingId;
            }

            id = R.id.vihr_img;
            ImageView vihrImg = ViewBindings.findChildViewById(rootView, id);
            if (vihrImg == null) {
                break missingId;
            }

            id = R.id.vquality;
            // The local is typed AutofitTextView, so the view under this id must be that widget or
            // a subclass for binding to succeed.
            AutofitTextView vquality = ViewBindings.findChildViewById(rootView, id);
            if (vquality == null) {
                break missingId;
            }

            id = R.id.vrotate_cover;
            CircleImageView vrotateCover = ViewBindings.findChildViewById(rootView, id);
            if (vrotateCover == null) {
                break missingId;
            }

            id = R.id.vseek_time;
            // vseek_time is checked before vseek_vol. If both are missing, only vseek_time appears
            // in the error.
            SeekBar vseekTime = ViewBindings.findChildViewById(rootView, id);
            if (vseekTime == null) {
                break missingId;
            }

            id = R.id.vseek_vol;
            SeekBar vseekVol = ViewBindings.findChildViewById(rootView, id);
            if (vseekVol == null) {
                break missingId;
            }

            id = R.id.vshadow;
            ImageView vshadow = ViewBindings.findChildViewById(rootView, id);
            if (vshadow == null) {
                break missingId;
            }

            id = R.id.vshadow_percent;
            ImageView vshadowPercent = ViewBindings.findChildViewById(rootView, id);
            if (vshadowPercent == null) {
                break missingId;
            }

            id = R.id.vsinger_name;
            // A missing vsinger_name leaves the song-name and control lookups below unrun, so one
            // error message never lists more than one missing view.
            MarqueeTextView vsingerName = ViewBindings.findChildViewById(rootView, id);
            if (vsingerName == null) {
                break missingId;
            }

            id = R.id.vsong_list;
            ImageView vsongList = ViewBindings.findChildViewById(rootView, id);
            if (vsongList == null) {
                break missingId;
            }

            id = R.id.vsong_mode;
            ImageView vsongMode = ViewBindings.findChildViewById(rootView, id);
            if (vsongMode == null) {
                break missingId;
            }

            id = R.id.vsong_more;
            ImageView vsongMore = ViewBindings.findChildViewById(rootView, id);
            if (vsongMore == null) {
                break missingId;
            }

            id = R.id.vsong_name;
            MarqueeTextView vsongName = ViewBindings.findChildViewById(rootView, id);
            if (vsongName == null) {
                break missingId;
            }

            id = R.id.vsong_next;
            ImageView vsongNext = ViewBindings.findChildViewById(rootView, id);
            if (vsongNext == null) {
                break missingId;
            }

            id = R.id.vsong_operate_more;
            ImageView vsongOperateMore = ViewBindings.findChildViewById(rootView, id);
            if (vsongOperateMore == null) {
                break missingId;
            }

            id = R.id.vsong_play;
            ImageView vsongPlay = ViewBindings.findChildViewById(rootView, id);
            if (vsongPlay == null) {
                break missingId;
            }

            id = R.id.vsong_prev;
            ImageView vsongPrev = ViewBindings.findChildViewById(rootView, id);
            if (vsongPrev == null) {
                break missingId;
            }

            // Each id holds exactly one view. Renaming an id in the layout without changing the
            // matching R.id here makes this lookup fail at runtime rather than at compile time
            // only if the old id still exists elsewhere.
            id = R.id.vsong_remaining_timetotal;
            TextView vsongRemainingTimetotal = ViewBindings.findChildViewById(rootView, id);
            if (vsongRemainingTimetotal == null) {
                break missingId;
            }

            id = R.id.vsong_timebox;
            RelativeLayout vsongTimebox = ViewBindings.findChildViewById(rootView, id);
            if (vsongTimebox == null) {
                break missingId;
            }

            id = R.id.vsong_timetick;
            TextView vsongTimetick = ViewBindings.findChildViewById(rootView, id);
            if (vsongTimetick == null) {
                break missingId;
            }

            id = R.id.vsong_timetotal;
            TextView vsongTimetotal = ViewBindings.findChildViewById(rootView, id);
            if (vsongTimetotal == null) {
                break missingId;
            }

            id = R.id.vsource;
            ImageView vsource = ViewBindings.findChildViewById(rootView, id);
            if (vsource == null) {
                break missingId;
            }

            id = R.id.vsubsource;
            ImageView vsubsource = ViewBindings.findChildViewById(rootView, id);
            if (vsubsource == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = ViewBindings.findChildViewById(rootView, id);
            if (vtitle == null) {
                break missingId;
            }

            id = R.id.vvolbox;
            RelativeLayout vvolbox = ViewBindings.findChildViewById(rootView, id);
            if (vvolbox == null) {
                break missingId;
            }

            // The last lookup. Once it passes, every local above is known to be non-null.
            id = R.id.vvolume_bar;
            ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
            if (vvolumeBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout,
            // which only happens after all children were found.
            return new FragIheartradioPlayViewMuzo2NewBinding((RelativeLayout) rootView,
                    musicQuality, playViewHeader, primeThumbDown, primeThumbUp, rlImages, rlOption,
                    rlPlayControl, rlSource, tvTitle, vbtnBack, vcircleImg, vcollapse, vcontent,
                    vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg, vquality, vrotateCover,
                    vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName, vsongList, vsongMode,
                    vsongMore, vsongName, vsongNext, vsongOperateMore, vsongPlay, vsongPrev,
                    vsongRemainingTimetotal, vsongTimebox, vsongTimetick, vsongTimetotal, vsource,
                    vsubsource, vtitle, vvolbox, vvolumeBar);
        }
        // Reached only through a break. The message is built from the resource name of whichever
        // id failed first, and getResourceName itself throws if that id has no name in the
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
