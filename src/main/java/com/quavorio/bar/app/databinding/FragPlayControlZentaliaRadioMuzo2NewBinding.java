/*
 * Wraps one inflated layout in an object whose final fields give typed access to its child views,
 * so callers need no repeated lookups or casts. Control runs from either inflate overload into
 * bind, which looks up each child by its R.id and hands the views to the private constructor once
 * all are found. If a lookup comes back empty, bind stops there and throws a NullPointerException
 * naming that resource. After construction the binding keeps no other state and its references
 * never change.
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
 * Holds one typed reference for each child of the layout
 * frag_play_control_zentalia_radio_muzo2_new that has an ID. Instances come only from bind, so
 * either every field refers to a view or no binding exists at all.
 */
public final class FragPlayControlZentaliaRadioMuzo2NewBinding implements ViewBinding {
  /**
   * This is the view passed to bind, kept private and exposed through getRoot. bind casts it to
   * RelativeLayout only after every child lookup has succeeded. So a root of another class that
   * still holds all the IDs fails with ClassCastException, not with the missing-ID message.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field's declared class is also the type of the local in bind that receives the
   * lookup result. findChildViewById returns a generic type, so a layout element of an
   * incompatible class fails with ClassCastException at that assignment in bind, not later when
   * the field is used.
   */
  @NonNull
  public final RelativeLayout itemLayout;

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
  public final ImageView tuneinDevicelistBtn;

  @NonNull
  public final ImageView tuneinPlaycontrolMenu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button vbtnBack;

  /**
   * Declared as CircleImageView, as is vrotateCover, so the layout element behind this ID must be
   * that class or a subclass for bind to succeed.
   */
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

  /**
   * Unlike musicQuality, tvTitle and the other plain TextView fields, this one is typed
   * AutofitTextView. A layout that swaps it for an ordinary TextView breaks bind.
   */
  @NonNull
  public final AutofitTextView vquality;

  @NonNull
  public final CircleImageView vrotateCover;

  /**
   * Both seek bars are only referenced here; no range, progress or listener is set. That setup is
   * left to whatever code holds the binding.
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
   * vsingerName and vsongName use MarqueeTextView, and bind's typed lookup enforces that class for
   * both IDs.
   */
  @NonNull
  public final MarqueeTextView vsingerName;

  @NonNull
  public final Button vsongBackward;

  @NonNull
  public final Button vsongForward;

  @NonNull
  public final ImageView vsongList;

  /**
   * vsongListOld, vsourceOld and vsubsourceOld are IDs separate from vsongList, vsource and
   * vsubsource. Both members of each pair are required, so removing either one from the layout
   * makes bind throw.
   */
  @NonNull
  public final ImageView vsongListOld;

  @NonNull
  public final ImageView vsongMode;

  @NonNull
  public final ImageView vsongMore;

  @NonNull
  public final MarqueeTextView vsongName;

  @NonNull
  public final ImageView vsongOperateMore;

  @NonNull
  public final ImageView vsongPlay;

  @NonNull
  public final TextView vsongRemainingTimetotal;

  @NonNull
  public final Button vsongStop;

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
   * Private, so bind is the only caller. Many parameters share a type, with over twenty
   * ImageViews, so the compiler cannot catch two arguments swapped in bind's call. Adding a field
   * means keeping the field list, this parameter list and bind's argument list in the same order.
   */
  private FragPlayControlZentaliaRadioMuzo2NewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull RelativeLayout leftLayout,
      @NonNull TextView musicQuality, @NonNull RelativeLayout playViewHeader,
      @NonNull ImageView primeThumbDown, @NonNull ImageView primeThumbUp,
      @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout rlImages,
      @NonNull RelativeLayout rlOption, @NonNull LinearLayout rlPlayControl,
      @NonNull RelativeLayout rlSource, @NonNull RelativeLayout sourceLayout,
      @NonNull ImageView tuneinDevicelistBtn, @NonNull ImageView tuneinPlaycontrolMenu,
      @NonNull TextView tvTitle, @NonNull Button vbtnBack, @NonNull CircleImageView vcircleImg,
      @NonNull Button vcollapse, @NonNull LinearLayout vcontent,
      @NonNull RelativeLayout vdeviceSelectVolbox, @NonNull ImageView vfavorite,
      @NonNull RelativeLayout vfixedVolume, @NonNull ImageView vihrImg,
      @NonNull AutofitTextView vquality, @NonNull CircleImageView vrotateCover,
      @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol, @NonNull ImageView vshadow,
      @NonNull ImageView vshadowPercent, @NonNull MarqueeTextView vsingerName,
      @NonNull Button vsongBackward, @NonNull Button vsongForward, @NonNull ImageView vsongList,
      @NonNull ImageView vsongListOld, @NonNull ImageView vsongMode, @NonNull ImageView vsongMore,
      @NonNull MarqueeTextView vsongName, @NonNull ImageView vsongOperateMore,
      @NonNull ImageView vsongPlay, @NonNull TextView vsongRemainingTimetotal,
      @NonNull Button vsongStop, @NonNull RelativeLayout vsongTimebox,
      @NonNull TextView vsongTimetick, @NonNull TextView vsongTimetotal,
      @NonNull LinearLayout vsongbox, @NonNull ImageView vsource, @NonNull ImageView vsourceOld,
      @NonNull ImageView vsrc, @NonNull ImageView vsubsource, @NonNull ImageView vsubsourceOld,
      @NonNull TextView vtitle, @NonNull RelativeLayout vvolbox, @NonNull ImageView vvolumeBar) {
    // These assignments carry no checks. The @NonNull annotations do not enforce anything at run
    // time, and the values are non-null only because bind tests every lookup before calling here.
    this.rootView = rootView;
    this.itemLayout = itemLayout;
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
    this.tuneinDevicelistBtn = tuneinDevicelistBtn;
    this.tuneinPlaycontrolMenu = tuneinPlaycontrolMenu;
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
    this.vsongBackward = vsongBackward;
    this.vsongForward = vsongForward;
    this.vsongList = vsongList;
    this.vsongListOld = vsongListOld;
    this.vsongMode = vsongMode;
    this.vsongMore = vsongMore;
    this.vsongName = vsongName;
    this.vsongOperateMore = vsongOperateMore;
    this.vsongPlay = vsongPlay;
    this.vsongRemainingTimetotal = vsongRemainingTimetotal;
    this.vsongStop = vsongStop;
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
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout. It returns the same
   * object that was given to bind, so the caller can attach it or pass it on without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attach. With a null parent
   * the inflater has no container to generate layout params from, so the root's layout_ attributes
   * are not applied until something adds it to a parent.
   */
  @NonNull
  public static FragPlayControlZentaliaRadioMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used to create the root's layout params even when attachToParent is
   * false. If attachToParent is true, parent must not be null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragPlayControlZentaliaRadioMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false. With true, inflate would return the
    // parent instead of the layout's root, and bind would then search the wrong view. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.frag_play_control_zentalia_radio_muzo2_new, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws for a missing ID, the root stays
      // attached to the parent with no binding returned.
      parent.addView(root);
    }
    // Whichever way the root was created, binding goes through the same checks as a direct call to
    // bind.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate, so a caller can bind a layout that was inflated
   * elsewhere or included in another. Lookups search beneath rootView. If rootView is not a
   * ViewGroup, the first lookup already returns null and the message names item_layout.
   */
  @NonNull
  public static FragPlayControlZentaliaRadioMuzo2NewBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one is reported by its ID.
    int id;
    // id is declared before this labeled block so it stays in scope after a break. A break skips
    // the return and falls through to the exception code. Finishing the block normally is
    // impossible, because it ends in a return.
    missingId: {
      id = R.id.item_layout;
      // The order of these checks decides which ID gets reported. For example, if both vsong_play
      // and vtitle are absent, vsong_play is checked first, so the message names vsong_play and
      // vtitle is never examined.
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Each step first overwrites id and only then runs the lookup. That way, when the null check
      // breaks out, id still holds exactly the resource that was not found.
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

      id = R.id.tunein_devicelist_btn;
      ImageView tuneinDevicelistBtn = ViewBindings.findChildViewById(rootView, id);
      if (tuneinDevicelistBtn == null) {
        break missingId;
      }

      id = R.id.tunein_playcontrol_menu;
      ImageView tuneinPlaycontrolMenu = ViewBindings.findChildViewById(rootView, id);
      if (tuneinPlaycontrolMenu == null) {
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
      MarqueeTextView vsingerName = ViewBindings.findChildViewById(rootView, id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_backward;
      Button vsongBackward = ViewBindings.findChildViewById(rootView, id);
      if (vsongBackward == null) {
        break missingId;
      }

      id = R.id.vsong_forward;
      Button vsongForward = ViewBindings.findChildViewById(rootView, id);
      if (vsongForward == null) {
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

      id = R.id.vsong_remaining_timetotal;
      TextView vsongRemainingTimetotal = ViewBindings.findChildViewById(rootView, id);
      if (vsongRemainingTimetotal == null) {
        break missingId;
      }

      id = R.id.vsong_stop;
      Button vsongStop = ViewBindings.findChildViewById(rootView, id);
      if (vsongStop == null) {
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

      // vsongbox and vsong_timebox are distinct IDs with their own checks. A layout carrying one
      // but not the other fails at whichever is missing.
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

      // Last lookup. Reaching the constructor call below means all fifty-three child views were
      // found and typed.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A root that is not a RelativeLayout
      // therefore raises ClassCastException, not the missing-view exception.
      return new FragPlayControlZentaliaRadioMuzo2NewBinding((RelativeLayout) rootView, itemLayout,
          leftLayout, musicQuality, playViewHeader, primeThumbDown, primeThumbUp, rightLayout,
          rlImages, rlOption, rlPlayControl, rlSource, sourceLayout, tuneinDevicelistBtn,
          tuneinPlaycontrolMenu, tvTitle, vbtnBack, vcircleImg, vcollapse, vcontent,
          vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg, vquality, vrotateCover, vseekTime,
          vseekVol, vshadow, vshadowPercent, vsingerName, vsongBackward, vsongForward, vsongList,
          vsongListOld, vsongMode, vsongMore, vsongName, vsongOperateMore, vsongPlay,
          vsongRemainingTimetotal, vsongStop, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox,
          vsource, vsourceOld, vsrc, vsubsource, vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // id always holds an R.id value from the lookups above, so it resolves to a full name such as
    // "com.quavorio.bar.app:id/vsong_play". That name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resolved name. Callers that catch it
    // cannot get the integer id back from the exception; they only have this message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
