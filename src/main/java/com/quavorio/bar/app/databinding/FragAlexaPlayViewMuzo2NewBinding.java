/*
 * Holds typed references to the views of the frag_alexa_play_view_muzo2_new layout, whose root is
 * a RelativeLayout. inflate builds the view tree and hands it to bind. bind looks up each required
 * child by its resource id and either constructs the binding with all of them or throws an
 * exception naming the first id it could not find. The constructor only stores what bind found, so
 * every public field is non-null once an instance exists, and getRoot returns the same root that
 * was passed to bind.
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

/**
 * Instances come only from bind, since the constructor is private. An existing instance cannot be
 * pointed at a different view tree; call bind again to get a new one.
 */
public final class FragAlexaPlayViewMuzo2NewBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as a RelativeLayout. It is not looked up by id, and it is the
     * only field reached through a method rather than exposed directly.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every field below is public and final and is set once in the constructor. Each holds a view
     * found below rootView by the id of the same name in snake case; for example, ivAtmos comes
     * from R.id.iv_atmos.
     */
    @NonNull
    public final ImageView ivAtmos;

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
     * Typed as a LinearLayout, unlike the RelativeLayout fields around it.
     */
    @NonNull
    public final LinearLayout rlPlayControl;

    @NonNull
    public final RelativeLayout rlSource;

    @NonNull
    public final TextView tvTitle;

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
     * Both SeekBars are exposed as found, and this class sets no listener or range on them.
     */
    @NonNull
    public final SeekBar vseekTime;

    @NonNull
    public final SeekBar vseekVol;

    @NonNull
    public final ImageView vshadow;

    @NonNull
    public final ImageView vshadowPercent;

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
     * bind is the sole caller and passes views it has already checked for null, in parameter
     * order. Swapping two arguments of the same type at the call site would silently swap the
     * fields without any error.
     */
    private FragAlexaPlayViewMuzo2NewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAtmos,
            @NonNull TextView musicQuality, @NonNull RelativeLayout playViewHeader,
            @NonNull ImageView primeThumbDown, @NonNull ImageView primeThumbUp,
            @NonNull RelativeLayout rlImages, @NonNull RelativeLayout rlOption,
            @NonNull LinearLayout rlPlayControl, @NonNull RelativeLayout rlSource,
            @NonNull TextView tvTitle, @NonNull Button vbtnBack, @NonNull CircleImageView vcircleImg,
            @NonNull Button vcollapse, @NonNull LinearLayout vcontent,
            @NonNull RelativeLayout vdeviceSelectVolbox, @NonNull ImageView vfavorite,
            @NonNull RelativeLayout vfixedVolume, @NonNull ImageView vihrImg,
            @NonNull AutofitTextView vquality, @NonNull CircleImageView vrotateCover,
            @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol, @NonNull ImageView vshadow,
            @NonNull ImageView vshadowPercent, @NonNull MarqueeTextView vsingerName,
            @NonNull ImageView vsongList, @NonNull ImageView vsongMode, @NonNull ImageView vsongMore,
            @NonNull MarqueeTextView vsongName, @NonNull ImageView vsongNext,
            @NonNull ImageView vsongOperateMore, @NonNull ImageView vsongPlay,
            @NonNull ImageView vsongPrev, @NonNull TextView vsongRemainingTimetotal,
            @NonNull RelativeLayout vsongTimebox, @NonNull TextView vsongTimetick,
            @NonNull TextView vsongTimetotal, @NonNull ImageView vsource,
            @NonNull ImageView vsubsource, @NonNull TextView vtitle, @NonNull RelativeLayout vvolbox,
            @NonNull ImageView vvolumeBar) {
        this.rootView = rootView;
        this.ivAtmos = ivAtmos;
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the exact view given to bind, narrowed to RelativeLayout. After inflate, this is
        // the inflated layout root, whether or not it was attached.
        return rootView;
    }

    @NonNull
    public static FragAlexaPlayViewMuzo2NewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAlexaPlayViewMuzo2NewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the root take layout parameters
        // from parent while this method decides about attaching.
        View root = inflater.inflate(R.layout.frag_alexa_play_view_muzo2_new, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; otherwise this addView call
            // throws a NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws while the root is already added to
        // parent.
        return bind(root);
    }

    /**
     * Requires rootView to be a RelativeLayout with every listed id somewhere below it. It works
     * on any such tree, not only one produced by inflate.
     */
    @NonNull
    public static FragAlexaPlayViewMuzo2NewBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by ID.
        int id;
        // A failed lookup breaks out of this labeled block straight to the error path after it.
        // Reaching the return inside means all lookups succeeded.
        missingId: {
            // id is set before each lookup, so on a break it still holds the id that failed. For
            // example, if play_view_header is absent, id equals R.id.play_view_header when control
            // leaves the block.
            id = R.id.iv_atmos;
            // findChildViewById returns null when no view below rootView has this id. A view found
            // under the id but of another class fails at this assignment with a ClassCastException
            // instead of the missing-view message.
            ImageView ivAtmos = ViewBindings.findChildViewById(rootView, id);
            if (ivAtmos == null) {
                break missingId;
            }

            id = R.id.music_quality;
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
            // This id must resolve to a LinearLayout, not a RelativeLayout like rl_images,
            // rl_option and rl_source.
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
            // CircleImageView comes from com.views.view, and both vcircle_img and vrotate_cover
            // must be of that class.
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
            // vquality must be the me.grantland.widget AutofitTextView, while music_quality
            // earlier needs only a plain TextView.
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
            // The time and volume SeekBars are only looked up and stored here.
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
            // vsinger_name, and vsong_name further on, must both be MarqueeTextView instances from
            // com.galsaza.view.custom_view.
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

            id = R.id.vsong_remaining_timetotal;
            // The remaining-total, tick and total time views are separate required ids, and any
            // one of them missing fails the whole bind.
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
            // vtitle is a plain TextView distinct from tv_title earlier, and both ids are
            // required.
            TextView vtitle = ViewBindings.findChildViewById(rootView, id);
            if (vtitle == null) {
                break missingId;
            }

            id = R.id.vvolbox;
            RelativeLayout vvolbox = ViewBindings.findChildViewById(rootView, id);
            if (vvolbox == null) {
                break missingId;
            }

            id = R.id.vvolume_bar;
            // This is the last lookup. The order of lookups only decides which id is reported when
            // several are missing, since the first absent one stops the scan.
            ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
            if (vvolumeBar == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order exactly. The root cast throws
            // a ClassCastException if the layout root is not a RelativeLayout, even after every
            // child was found.
            return new FragAlexaPlayViewMuzo2NewBinding((RelativeLayout) rootView, ivAtmos,
                    musicQuality, playViewHeader, primeThumbDown, primeThumbUp, rlImages, rlOption,
                    rlPlayControl, rlSource, tvTitle, vbtnBack, vcircleImg, vcollapse, vcontent,
                    vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg, vquality, vrotateCover,
                    vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName, vsongList, vsongMode,
                    vsongMore, vsongName, vsongNext, vsongOperateMore, vsongPlay, vsongPrev,
                    vsongRemainingTimetotal, vsongTimebox, vsongTimetick, vsongTimetotal, vsource,
                    vsubsource, vtitle, vvolbox, vvolumeBar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, of the form package:id/name, so the message names the view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
