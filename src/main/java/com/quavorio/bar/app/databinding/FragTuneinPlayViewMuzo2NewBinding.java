/*
 * Holds direct references to the views of the frag_tunein_play_view_muzo2_new layout, whose root
 * must be a RelativeLayout, so callers reach them without doing their own lookups. The inflate
 * overloads build the view tree from that layout and hand its root to bind. bind finds each
 * required child by id in a fixed order and passes all of them, with the root, to the private
 * constructor. Since bind is the only caller of that constructor, every public field is non-null
 * once an instance exists. If any id is absent, bind throws before an instance is built.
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

public final class FragTuneinPlayViewMuzo2NewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout only after every child
   * lookup has succeeded, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The first view bind looks up; because lookups stop at the first miss, a missing item_layout is
   * reported ahead of any other absent view.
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
  public final ImageView tuneinPalycontrolBack;

  @NonNull
  public final ImageView tuneinPlaycontrolMenu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button vbtnBack;

  @NonNull
  public final CircleImageView vcircleImg;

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
  public final Button vsongBackward;

  @NonNull
  public final Button vsongForward;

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
   * Only bind calls this, after every lookup has returned non-null. The argument order in that
   * call must match this parameter order exactly, because many adjacent parameters share a type
   * (ImageView, RelativeLayout, Button) and a swap would compile but store the wrong view in a
   * field.
   */
  private FragTuneinPlayViewMuzo2NewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull RelativeLayout leftLayout,
      @NonNull TextView musicQuality, @NonNull RelativeLayout playViewHeader,
      @NonNull ImageView primeThumbDown, @NonNull ImageView primeThumbUp,
      @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout rlImages,
      @NonNull RelativeLayout rlOption, @NonNull LinearLayout rlPlayControl,
      @NonNull RelativeLayout rlSource, @NonNull RelativeLayout sourceLayout,
      @NonNull ImageView tuneinDevicelistBtn, @NonNull ImageView tuneinPalycontrolBack,
      @NonNull ImageView tuneinPlaycontrolMenu, @NonNull TextView tvTitle, @NonNull Button vbtnBack,
      @NonNull CircleImageView vcircleImg, @NonNull LinearLayout vcontent,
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
    // Plain assignments with no checks, so the non-null promise on each field rests entirely on
    // the lookups in bind.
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
    this.tuneinPalycontrolBack = tuneinPalycontrolBack;
    this.tuneinPlaycontrolMenu = tuneinPlaycontrolMenu;
    this.tvTitle = tvTitle;
    this.vbtnBack = vbtnBack;
    this.vcircleImg = vcircleImg;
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
   * Meets ViewBinding's contract with the narrower RelativeLayout return type, so callers need no
   * cast; it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no container to build the root's layout
   * parameters from, and the returned root is not attached anywhere.
   */
  @NonNull
  public static FragTuneinPlayViewMuzo2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragTuneinPlayViewMuzo2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachment is wanted, because with true
    // LayoutInflater.inflate returns the parent instead of the new root and bind would then run
    // against the wrong view. Passing parent still lets the root take its layout parameters from
    // it.
    View root = inflater.inflate(R.layout.frag_tunein_play_view_muzo2_new, parent, false);
    // Attaching after inflation keeps root pointing at the layout's own top view; addView appends
    // it after any children parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as NullPointerException from bind; with attachToParent true,
    // the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any already inflated tree and searches only below rootView. Each result is stored as
   * its declared field type, so a view of another class under the right id ends in
   * ClassCastException. A missing id ends in NullPointerException that names the first required id
   * not found.
   */
  @NonNull
  public static FragTuneinPlayViewMuzo2NewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // The success path returns from inside the block, so the lines after it are reached only
    // through a break, with id still holding the resource id of the lookup that failed.
    missingId: {
      // The lookup order is fixed and decides which id gets reported. For a layout lacking both
      // left_layout and vvolume_bar, the break happens at left_layout and the later lookups never
      // run.
      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      // If item_layout, left_layout and play_view_header exist but music_quality does not, id is
      // R.id.music_quality when the break happens. play_view_header is then never searched, and
      // the message carries the full resource name, of the form package:id/music_quality.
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

      // The local's declared type decides the cast: findChildViewById returns whatever view
      // carries the id, and storing it as a LinearLayout throws ClassCastException if the layout
      // gives rl_play_control another view class.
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

      id = R.id.tunein_palycontrol_back;
      ImageView tuneinPalycontrolBack = ViewBindings.findChildViewById(rootView, id);
      if (tuneinPalycontrolBack == null) {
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

      // Stored as AutofitTextView, unlike music_quality, which any TextView satisfies, so the view
      // under vquality must be of that class for bind to succeed.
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

      // Both seek bars are required; with neither present in the layout, the error names
      // vseek_time, since it is searched before vseek_vol.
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

      // The _old variants (song list, source, subsource) are required just like their
      // counterparts. Removing one from the layout makes every bind fail, even if no caller reads
      // that field.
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

      // This is the last of the 53 required children; reaching the return below means every lookup
      // succeeded.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root that is not a RelativeLayout and is
      // also missing a child reports the missing id, while one with all its children fails with
      // ClassCastException. The arguments follow the constructor's parameter order one for one.
      return new FragTuneinPlayViewMuzo2NewBinding((RelativeLayout) rootView, itemLayout,
          leftLayout, musicQuality, playViewHeader, primeThumbDown, primeThumbUp, rightLayout,
          rlImages, rlOption, rlPlayControl, rlSource, sourceLayout, tuneinDevicelistBtn,
          tuneinPalycontrolBack, tuneinPlaycontrolMenu, tvTitle, vbtnBack, vcircleImg, vcontent,
          vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg, vquality, vrotateCover, vseekTime,
          vseekVol, vshadow, vshadowPercent, vsingerName, vsongBackward, vsongForward, vsongList,
          vsongListOld, vsongMode, vsongMore, vsongName, vsongOperateMore, vsongPlay,
          vsongRemainingTimetotal, vsongStop, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox,
          vsource, vsourceOld, vsrc, vsubsource, vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, such as
    // package:id/vseek_vol, so the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return type honest; both inflate
    // overloads pass this exception on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
