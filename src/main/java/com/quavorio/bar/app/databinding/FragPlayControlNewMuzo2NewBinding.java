/*
 * Wraps the views of the layout frag_play_control_new_muzo2_new in one object with a typed, final
 * field per view. The view tree is built by either inflate method, which passes it to bind. bind
 * looks up each required ID under the root in a fixed order and hands the results to the private
 * constructor. The object is only returned when every lookup succeeds; otherwise bind throws and
 * names the first ID that could not be found. A caller keeps the returned object and reads views
 * from its fields, and getRoot gives the top-level view to show or attach.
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
import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.views.view.CircleImageView;
import com.galsaza.view.custom_view.MarqueeTextView;

import me.grantland.widget.AutofitTextView;

/**
 * An instance can only come from bind, because the constructor is private, so every instance holds
 * views that passed the null checks there. The fields are assigned once and never change, so the
 * object stays tied to the one view tree it was bound to.
 */
public final class FragPlayControlNewMuzo2NewBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to RelativeLayout. getRoot returns it, and it is the
   * view that inflate adds to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view bind found for the matching layout ID. The field name is the
   * ID turned into camel case, for example calm_radio_video_bg becomes calmRadioVideoBg and
   * vsong_play becomes vsongPlay. That mapping is the way to find the field for an ID in the
   * layout.
   */
  @NonNull
  public final CustomVideoView calmRadioVideoBg;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView ivAtmos;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final TextView musicQuality;

  @NonNull
  public final RelativeLayout playViewHeader;

  @NonNull
  public final ImageView primeThumbDown;

  @NonNull
  public final ImageView primeThumbUp;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RelativeLayout rlImages;

  @NonNull
  public final RelativeLayout rlOption;

  @NonNull
  public final LinearLayout rlPlayControl;

  @NonNull
  public final RelativeLayout rlSource;

  @NonNull
  public final RelativeLayout sourceLayout;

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
  public final ImageView vliveNext;

  @NonNull
  public final ImageView vlivePrev;

  @NonNull
  public final ImageView vliveStop;

  @NonNull
  public final AutofitTextView vquality;

  @NonNull
  public final CircleImageView vrotateCover;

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
  public final ImageView vsongListOld;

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
  public final LinearLayout vsongbox;

  @NonNull
  public final ImageView vsource;

  @NonNull
  public final ImageView vsourceOld;

  @NonNull
  public final ImageView vsrc;

  @NonNull
  public final ImageView vsubsource;

  @NonNull
  public final ImageView vsubsourceOld;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final RelativeLayout vvolbox;

  @NonNull
  public final ImageView vvolumeBar;

  /**
   * Takes every view as a separate argument, in the same order bind found them. Passing arguments
   * out of order would compile only where two neighbours share a type, and would then silently
   * swap those two fields.
   */
  private FragPlayControlNewMuzo2NewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomVideoView calmRadioVideoBg, @NonNull RelativeLayout itemLayout,
      @NonNull ImageView ivAtmos, @NonNull RelativeLayout leftLayout,
      @NonNull TextView musicQuality, @NonNull RelativeLayout playViewHeader,
      @NonNull ImageView primeThumbDown, @NonNull ImageView primeThumbUp,
      @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout rlImages,
      @NonNull RelativeLayout rlOption, @NonNull LinearLayout rlPlayControl,
      @NonNull RelativeLayout rlSource, @NonNull RelativeLayout sourceLayout,
      @NonNull TextView tvTitle, @NonNull Button vbtnBack, @NonNull CircleImageView vcircleImg,
      @NonNull Button vcollapse, @NonNull LinearLayout vcontent,
      @NonNull RelativeLayout vdeviceSelectVolbox, @NonNull ImageView vfavorite,
      @NonNull RelativeLayout vfixedVolume, @NonNull ImageView vihrImg,
      @NonNull ImageView vliveNext, @NonNull ImageView vlivePrev, @NonNull ImageView vliveStop,
      @NonNull AutofitTextView vquality, @NonNull CircleImageView vrotateCover,
      @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol, @NonNull ImageView vshadow,
      @NonNull ImageView vshadowPercent, @NonNull MarqueeTextView vsingerName,
      @NonNull ImageView vsongList, @NonNull ImageView vsongListOld, @NonNull ImageView vsongMode,
      @NonNull ImageView vsongMore, @NonNull MarqueeTextView vsongName,
      @NonNull ImageView vsongNext, @NonNull ImageView vsongOperateMore,
      @NonNull ImageView vsongPlay, @NonNull ImageView vsongPrev,
      @NonNull TextView vsongRemainingTimetotal, @NonNull RelativeLayout vsongTimebox,
      @NonNull TextView vsongTimetick, @NonNull TextView vsongTimetotal,
      @NonNull LinearLayout vsongbox, @NonNull ImageView vsource, @NonNull ImageView vsourceOld,
      @NonNull ImageView vsrc, @NonNull ImageView vsubsource, @NonNull ImageView vsubsourceOld,
      @NonNull TextView vtitle, @NonNull RelativeLayout vvolbox, @NonNull ImageView vvolumeBar) {
    // Stores plain references, so the binding keeps the whole view tree reachable for as long as
    // the binding itself is referenced.
    this.rootView = rootView;
    this.calmRadioVideoBg = calmRadioVideoBg;
    this.itemLayout = itemLayout;
    this.ivAtmos = ivAtmos;
    this.leftLayout = leftLayout;
    this.musicQuality = musicQuality;
    this.playViewHeader = playViewHeader;
    this.primeThumbDown = primeThumbDown;
    this.primeThumbUp = primeThumbUp;
    this.rightLayout = rightLayout;
    this.rlImages = rlImages;
    this.rlOption = rlOption;
    this.rlPlayControl = rlPlayControl;
    this.rlSource = rlSource;
    this.sourceLayout = sourceLayout;
    this.tvTitle = tvTitle;
    this.vbtnBack = vbtnBack;
    this.vcircleImg = vcircleImg;
    this.vcollapse = vcollapse;
    this.vcontent = vcontent;
    this.vdeviceSelectVolbox = vdeviceSelectVolbox;
    this.vfavorite = vfavorite;
    this.vfixedVolume = vfixedVolume;
    this.vihrImg = vihrImg;
    this.vliveNext = vliveNext;
    this.vlivePrev = vlivePrev;
    this.vliveStop = vliveStop;
    this.vquality = vquality;
    this.vrotateCover = vrotateCover;
    this.vseekTime = vseekTime;
    this.vseekVol = vseekVol;
    this.vshadow = vshadow;
    this.vshadowPercent = vshadowPercent;
    this.vsingerName = vsingerName;
    this.vsongList = vsongList;
    this.vsongListOld = vsongListOld;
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
    this.vsongbox = vsongbox;
    this.vsource = vsource;
    this.vsourceOld = vsourceOld;
    this.vsrc = vsrc;
    this.vsubsource = vsubsource;
    this.vsubsourceOld = vsubsourceOld;
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
    this.vvolumeBar = vvolumeBar;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout. Callers get the layout type without
   * a cast, and the cast that bind already made decides the type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from. The layout_* attributes
   * on the layout's root element are then not applied until some caller adds the view to a
   * container.
   */
  @NonNull
  public static FragPlayControlNewMuzo2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it directly. When attachToParent is false, parent may be null, or a container used only to
   * shape the root's LayoutParams.
   */
  @NonNull
  public static FragPlayControlNewMuzo2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted. The inflater then returns the layout's own root
    // rather than the parent, which is what bind must receive. Attaching happens separately on the
    // next lines.
    View root = inflater.inflate(R.layout.frag_play_control_new_muzo2_new, parent, false);
    // Adds the view only after inflating, so the view is already a child of parent when bind runs.
    // The lookups do not depend on that, because they search below root, not below parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view found here surfaces from inflate as bind's exception. The freshly inflated
    // view stays added to parent in that case, if attachToParent was true.
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById on rootView. That call searches the
   * root's children and their subtrees, not the root itself. A root that is not a ViewGroup
   * therefore fails on the very first ID checked.
   */
  @NonNull
  public static FragPlayControlNewMuzo2NewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    // The labeled block gives a single exit to the error path. The success path returns from
    // inside the block, so the code after it runs only when a break was taken.
    missingId: {
      // Setting id before each lookup is what lets the error message name the failing view. For
      // example, if vsong_play and vtitle were both absent, vsong_play is reported, because it is
      // checked first and the method stops there.
      id = R.id.calm_radio_video_bg;
      // The generic result type is inferred from the variable, and the cast happens at this
      // assignment. If the view with this ID exists but is of another class, a ClassCastException
      // is thrown here instead of the missing-view exception.
      CustomVideoView calmRadioVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (calmRadioVideoBg == null) {
        break missingId;
      }

      // When an ID occurs more than once under the root, the lookup returns the match in the
      // earliest child subtree. Only that one view is bound.
      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_atmos;
      ImageView ivAtmos = ViewBindings.findChildViewById(rootView, id);
      if (ivAtmos == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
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

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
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
      LinearLayout rlPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayControl == null) {
        break missingId;
      }

      id = R.id.rl_source;
      RelativeLayout rlSource = ViewBindings.findChildViewById(rootView, id);
      if (rlSource == null) {
        break missingId;
      }

      id = R.id.source_layout;
      RelativeLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This lookup and the one for vcollapse assign into Button, so the layout's view for each of
      // these IDs has to be a Button or a subclass of it.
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

      id = R.id.vlive_next;
      ImageView vliveNext = ViewBindings.findChildViewById(rootView, id);
      if (vliveNext == null) {
        break missingId;
      }

      id = R.id.vlive_prev;
      ImageView vlivePrev = ViewBindings.findChildViewById(rootView, id);
      if (vlivePrev == null) {
        break missingId;
      }

      id = R.id.vlive_stop;
      ImageView vliveStop = ViewBindings.findChildViewById(rootView, id);
      if (vliveStop == null) {
        break missingId;
      }

      id = R.id.vquality;
      // Typed as AutofitTextView, not TextView. A layout that declares this ID with a plain
      // TextView fails with a ClassCastException at this assignment.
      AutofitTextView vquality = ViewBindings.findChildViewById(rootView, id);
      if (vquality == null) {
        break missingId;
      }

      id = R.id.vrotate_cover;
      CircleImageView vrotateCover = ViewBindings.findChildViewById(rootView, id);
      if (vrotateCover == null) {
        break missingId;
      }

      // Both SeekBar lookups, this one and vseek_vol, are required like every other view. A layout
      // variant without either one cannot be bound by this class.
      id = R.id.vseek_time;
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

      // The singer and song name views share the type MarqueeTextView and sit next to each other
      // in the constructor's parameter list, so their relative order matters there.
      id = R.id.vsinger_name;
      MarqueeTextView vsingerName = ViewBindings.findChildViewById(rootView, id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_list;
      ImageView vsongList = ViewBindings.findChildViewById(rootView, id);
      if (vsongList == null) {
        break missingId;
      }

      id = R.id.vsong_list_old;
      ImageView vsongListOld = ViewBindings.findChildViewById(rootView, id);
      if (vsongListOld == null) {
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

      id = R.id.vsongbox;
      LinearLayout vsongbox = ViewBindings.findChildViewById(rootView, id);
      if (vsongbox == null) {
        break missingId;
      }

      id = R.id.vsource;
      ImageView vsource = ViewBindings.findChildViewById(rootView, id);
      if (vsource == null) {
        break missingId;
      }

      id = R.id.vsource_old;
      ImageView vsourceOld = ViewBindings.findChildViewById(rootView, id);
      if (vsourceOld == null) {
        break missingId;
      }

      id = R.id.vsrc;
      ImageView vsrc = ViewBindings.findChildViewById(rootView, id);
      if (vsrc == null) {
        break missingId;
      }

      id = R.id.vsubsource;
      ImageView vsubsource = ViewBindings.findChildViewById(rootView, id);
      if (vsubsource == null) {
        break missingId;
      }

      id = R.id.vsubsource_old;
      ImageView vsubsourceOld = ViewBindings.findChildViewById(rootView, id);
      if (vsubsourceOld == null) {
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

      // This is the last check. Reaching the return below means every ID in the sequence resolved
      // to a non-null view of the expected type.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Because it runs only after all lookups
      // succeed, a wrong root type shows up as a ClassCastException, not as a missing-view
      // message.
      return new FragPlayControlNewMuzo2NewBinding((RelativeLayout) rootView, calmRadioVideoBg,
          itemLayout, ivAtmos, leftLayout, musicQuality, playViewHeader, primeThumbDown,
          primeThumbUp, rightLayout, rlImages, rlOption, rlPlayControl, rlSource, sourceLayout,
          tvTitle, vbtnBack, vcircleImg, vcollapse, vcontent, vdeviceSelectVolbox, vfavorite,
          vfixedVolume, vihrImg, vliveNext, vlivePrev, vliveStop, vquality, vrotateCover, vseekTime,
          vseekVol, vshadow, vshadowPercent, vsingerName, vsongList, vsongListOld, vsongMode,
          vsongMore, vsongName, vsongNext, vsongOperateMore, vsongPlay, vsongPrev,
          vsongRemainingTimetotal, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource,
          vsourceOld, vsrc, vsubsource, vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.quavorio.bar.app:id/vsong_play". That keeps the message readable instead of showing a raw
    // integer. id always comes from R.id, so the name lookup does not fail here.
    String missingId = rootView.getResources().getResourceName(id);
    // Always ends bind with an exception on the failure path. Callers that want to handle a
    // missing view must catch NullPointerException, because nothing else signals the failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
