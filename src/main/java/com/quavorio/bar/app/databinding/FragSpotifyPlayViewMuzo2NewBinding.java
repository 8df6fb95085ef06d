/*
 * Binds the player screen inflated from R.layout.frag_spotify_play_view_muzo2_new. inflate builds
 * the view tree, then bind looks up each required child by ID and passes every reference to the
 * private constructor, which stores them in final fields. Callers read the views through the
 * public fields and read the root through getRoot. The first child that cannot be found stops
 * binding with a NullPointerException naming its resource ID, so every field of a returned binding
 * is non-null. Nothing here changes the views; the class only holds references into the tree it
 * was given or inflated.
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
 * Instances are immutable. Every field is final and set once in the private constructor, and only
 * bind calls that constructor, so inflate and bind are the only ways to get an instance.
 */
public final class FragSpotifyPlayViewMuzo2NewBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind stores the same object here and in vcontent, so
   * both fields name the top LinearLayout of the tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field except vcontent is found by bind under an ID spelled as the field name in
   * lower case with underscores, for example itemLayout under R.id.item_layout and vvolumeBar
   * under R.id.vvolume_bar. The declared type is the type the lookup result is cast to.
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

  /**
   * Declared as a plain View, so bind accepts a view of any class under R.id.seekbar_enable and
   * only checks that it exists.
   */
  @NonNull
  public final View seekbarEnable;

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

  /**
   * Not looked up by ID. bind assigns the root view itself, so changes made through vcontent, such
   * as visibility or padding, apply to the whole tree that getRoot returns.
   */
  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final LinearLayout vcontentBody;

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
  public final MarqueeTextView vsingerName;

  @NonNull
  public final ImageView vsongList;

  @NonNull
  public final ImageView vsongListNew;

  @NonNull
  public final ImageView vsongListPreset;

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
   * Only copies references and performs no checks of its own; it relies on bind having already
   * rejected null for each argument. The parameter order must match the argument order in bind's
   * single call. Many neighbouring parameters share a type, so a swap would still compile but
   * would bind views to the wrong fields.
   */
  private FragSpotifyPlayViewMuzo2NewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull RelativeLayout leftLayout,
      @NonNull TextView musicQuality, @NonNull RelativeLayout playViewHeader,
      @NonNull ImageView primeThumbDown, @NonNull ImageView primeThumbUp,
      @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout rlImages,
      @NonNull RelativeLayout rlOption, @NonNull LinearLayout rlPlayControl,
      @NonNull RelativeLayout rlSource, @NonNull View seekbarEnable,
      @NonNull RelativeLayout sourceLayout, @NonNull TextView tvTitle, @NonNull Button vbtnBack,
      @NonNull CircleImageView vcircleImg, @NonNull Button vcollapse, @NonNull LinearLayout vcontent,
      @NonNull LinearLayout vcontentBody, @NonNull RelativeLayout vdeviceSelectVolbox,
      @NonNull ImageView vfavorite, @NonNull RelativeLayout vfixedVolume, @NonNull ImageView vihrImg,
      @NonNull ImageView vliveNext, @NonNull ImageView vlivePrev, @NonNull ImageView vliveStop,
      @NonNull AutofitTextView vquality, @NonNull CircleImageView vrotateCover,
      @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol, @NonNull MarqueeTextView vsingerName,
      @NonNull ImageView vsongList, @NonNull ImageView vsongListNew,
      @NonNull ImageView vsongListPreset, @NonNull ImageView vsongMode, @NonNull ImageView vsongMore,
      @NonNull MarqueeTextView vsongName, @NonNull ImageView vsongNext,
      @NonNull ImageView vsongOperateMore, @NonNull ImageView vsongPlay, @NonNull ImageView vsongPrev,
      @NonNull TextView vsongRemainingTimetotal, @NonNull RelativeLayout vsongTimebox,
      @NonNull TextView vsongTimetick, @NonNull TextView vsongTimetotal,
      @NonNull LinearLayout vsongbox, @NonNull ImageView vsource, @NonNull ImageView vsourceOld,
      @NonNull ImageView vsrc, @NonNull ImageView vsubsource, @NonNull ImageView vsubsourceOld,
      @NonNull TextView vtitle, @NonNull RelativeLayout vvolbox, @NonNull ImageView vvolumeBar) {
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
    this.seekbarEnable = seekbarEnable;
    this.sourceLayout = sourceLayout;
    this.tvTitle = tvTitle;
    this.vbtnBack = vbtnBack;
    this.vcircleImg = vcircleImg;
    this.vcollapse = vcollapse;
    this.vcontent = vcontent;
    this.vcontentBody = vcontentBody;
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
    this.vsingerName = vsingerName;
    this.vsongList = vsongList;
    this.vsongListNew = vsongListNew;
    this.vsongListPreset = vsongListPreset;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater has no container to build layout parameters from.
   * The root's layout_ attributes from the XML are therefore not applied, and the caller must
   * attach the view later if it is needed.
   */
  @NonNull
  public static FragSpotifyPlayViewMuzo2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because the view is added with
   * parent.addView. With a null parent and false, it behaves like the one-argument overload.
   */
  @NonNull
  public static FragSpotifyPlayViewMuzo2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets LayoutInflater create layout parameters
    // that match the parent. It still returns the layout's own root rather than the parent, so
    // bind receives the LinearLayout it expects.
    View root = inflater.inflate(R.layout.frag_spotify_play_view_muzo2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView. If a child ID is missing, the exception is thrown
    // while the view is already attached to parent.
    return bind(root);
  }

  /**
   * Checks the required child IDs one at a time in a fixed order and returns a binding only when
   * all are found. rootView must be a LinearLayout, because it is cast to one for vcontent and for
   * the root. A root of another type fails with ClassCastException at that cast, unless an earlier
   * lookup has already failed.
   */
  @NonNull
  public static FragSpotifyPlayViewMuzo2NewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before each search, so after a break it
    // still names the view that was missing, and the error message can report it.
    int id;
    // Labelled block used as a shared failure path. Each failed lookup breaks out of it, skipping
    // the return, and control falls through to the throw after the block. Only the first missing
    // ID in lookup order is reported; if both R.id.left_layout and R.id.vtitle are absent, the
    // message names left_layout.
    missingId: {
      id = R.id.item_layout;
      // ViewBindings.findChildViewById searches below rootView for the ID and returns null when
      // nothing matches. Its generic result is cast to RelativeLayout on assignment, so a view
      // with this ID but of another class throws ClassCastException here instead of reaching the
      // missing-ID path.
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means the view is absent. Breaking here leaves id at R.id.item_layout for
      // the error message.
      if (itemLayout == null) {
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

      id = R.id.seekbar_enable;
      View seekbarEnable = ViewBindings.findChildViewById(rootView, id);
      if (seekbarEnable == null) {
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

      // The root view itself is the content layout
      LinearLayout vcontent = (LinearLayout) rootView;

      // The root is already used directly for vcontent, so the content body must be a view below
      // the root rather than the root itself.
      id = R.id.vcontent_body;
      LinearLayout vcontentBody = ViewBindings.findChildViewById(rootView, id);
      if (vcontentBody == null) {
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
      // The result is cast to AutofitTextView, so the layout must use that class or a subclass
      // under this ID. A plain TextView there would throw ClassCastException.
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

      id = R.id.vsong_list_new;
      ImageView vsongListNew = ViewBindings.findChildViewById(rootView, id);
      if (vsongListNew == null) {
        break missingId;
      }

      id = R.id.vsong_list_preset;
      ImageView vsongListPreset = ViewBindings.findChildViewById(rootView, id);
      if (vsongListPreset == null) {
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

      // Last required lookup. Reaching the return below means every ID from item_layout to
      // vvolume_bar was found.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout again for the root field. The cast already succeeded for
      // vcontent, so both fields receive the same instance. Arguments follow the constructor's
      // parameter order exactly.
      return new FragSpotifyPlayViewMuzo2NewBinding((LinearLayout) rootView, itemLayout, leftLayout,
          musicQuality, playViewHeader, primeThumbDown, primeThumbUp, rightLayout, rlImages,
          rlOption, rlPlayControl, rlSource, seekbarEnable, sourceLayout, tvTitle, vbtnBack,
          vcircleImg, vcollapse, vcontent, vcontentBody, vdeviceSelectVolbox, vfavorite,
          vfixedVolume, vihrImg, vliveNext, vlivePrev, vliveStop, vquality, vrotateCover, vseekTime,
          vseekVol, vsingerName, vsongList, vsongListNew, vsongListPreset, vsongMode, vsongMore,
          vsongName, vsongNext, vsongOperateMore, vsongPlay, vsongPrev, vsongRemainingTimetotal,
          vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceOld, vsrc,
          vsubsource, vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name in
    // package:type/entry form, for example one ending in id/vsong_play when that view is absent,
    // so the message is readable. An ID unknown to the resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, in keeping with the @NonNull contract of
    // bind's result: no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
