/*
 * Holds typed references to the views of the xmly_album_detail_header layout, whose root must be a
 * LinearLayout. Callers get an instance in one of two ways: inflate builds
 * R.layout.xmly_album_detail_header and passes the result to bind, or bind is called on a view
 * tree that already exists. bind looks up each of the nineteen child ids in a fixed order and
 * constructs the binding only when every one is present; otherwise it throws, naming the first id
 * it could not find. The private constructor sets every field once, so the references held by an
 * instance never change.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * XmlyAlbumsDetailsBinding also uses this class as a nested binding, calling bind on its view with
 * id header.
 */
public final class XmlyAlbumDetailHeaderBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, kept as the layout root; getRoot returns it typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton channelDetail;

  @NonNull
  public final RadioButton channelList;

  @NonNull
  public final ImageView imgHeadBg;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final RelativeLayout layoutAlbumDetailHeaderRoot;

  @NonNull
  public final LinearLayout layoutChannel;

  @NonNull
  public final LinearLayout layoutChannelAll;

  @NonNull
  public final RadioGroup layoutChannelPay;

  @NonNull
  public final View layoutChannelPaySpilt;

  @NonNull
  public final View tagImgLeft;

  @NonNull
  public final TextView tvAnnouncer;

  @NonNull
  public final TextView tvBriefIntro;

  @NonNull
  public final TextView tvEpisodeCount;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPushAll;

  @NonNull
  public final TextView tvTitleAlbum;

  @NonNull
  public final ImageView vshadowPercent;

  @NonNull
  public final ImageView xmlyPresetBtn;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself checks nothing.
   */
  private XmlyAlbumDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton channelDetail, @NonNull RadioButton channelList,
      @NonNull ImageView imgHeadBg, @NonNull ImageView ivOrder,
      @NonNull RelativeLayout layoutAlbumDetailHeaderRoot, @NonNull LinearLayout layoutChannel,
      @NonNull LinearLayout layoutChannelAll, @NonNull RadioGroup layoutChannelPay,
      @NonNull View layoutChannelPaySpilt, @NonNull View tagImgLeft, @NonNull TextView tvAnnouncer,
      @NonNull TextView tvBriefIntro, @NonNull TextView tvEpisodeCount, @NonNull TextView tvOrder,
      @NonNull TextView tvPlayCount, @NonNull TextView tvPushAll, @NonNull TextView tvTitleAlbum,
      @NonNull ImageView vshadowPercent, @NonNull ImageView xmlyPresetBtn) {
    this.rootView = rootView;
    this.channelDetail = channelDetail;
    this.channelList = channelList;
    this.imgHeadBg = imgHeadBg;
    this.ivOrder = ivOrder;
    this.layoutAlbumDetailHeaderRoot = layoutAlbumDetailHeaderRoot;
    this.layoutChannel = layoutChannel;
    this.layoutChannelAll = layoutChannelAll;
    this.layoutChannelPay = layoutChannelPay;
    this.layoutChannelPaySpilt = layoutChannelPaySpilt;
    this.tagImgLeft = tagImgLeft;
    this.tvAnnouncer = tvAnnouncer;
    this.tvBriefIntro = tvBriefIntro;
    this.tvEpisodeCount = tvEpisodeCount;
    this.tvOrder = tvOrder;
    this.tvPlayCount = tvPlayCount;
    this.tvPushAll = tvPushAll;
    this.tvTitleAlbum = tvTitleAlbum;
    this.vshadowPercent = vshadowPercent;
    this.xmlyPresetBtn = xmlyPresetBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the root's layout parameters from
   * the XML are not resolved against any container, and the caller must add getRoot() to a parent
   * itself.
   */
  @NonNull
  public static XmlyAlbumDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlyAlbumDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so parent only supplies matching layout params. Attaching
    // happens separately below so that bind still receives the layout root; inflating with attach
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.xmly_album_detail_header, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException before
    // any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlyAlbumDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup stores its id before calling findViewById, so a break out of this labeled block
    // leaves id holding exactly the missing id. For example, if img_head_bg is absent, the two
    // radio buttons are found, id is R.id.img_head_bg, and none of the sixteen later lookups run.
    missingId: {
      id = R.id.channel_detail;
      RadioButton channelDetail = rootView.findViewById(id);
      if (channelDetail == null) {
        break missingId;
      }

      id = R.id.channel_list;
      RadioButton channelList = rootView.findViewById(id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.img_head_bg;
      ImageView imgHeadBg = rootView.findViewById(id);
      if (imgHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = rootView.findViewById(id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.layout_album_detail_header_root;
      RelativeLayout layoutAlbumDetailHeaderRoot = rootView.findViewById(id);
      if (layoutAlbumDetailHeaderRoot == null) {
        break missingId;
      }

      id = R.id.layout_channel;
      LinearLayout layoutChannel = rootView.findViewById(id);
      if (layoutChannel == null) {
        break missingId;
      }

      id = R.id.layout_channel_all;
      LinearLayout layoutChannelAll = rootView.findViewById(id);
      if (layoutChannelAll == null) {
        break missingId;
      }

      id = R.id.layout_channel_pay;
      RadioGroup layoutChannelPay = rootView.findViewById(id);
      if (layoutChannelPay == null) {
        break missingId;
      }

      id = R.id.layout_channel_pay_spilt;
      View layoutChannelPaySpilt = rootView.findViewById(id);
      if (layoutChannelPaySpilt == null) {
        break missingId;
      }

      id = R.id.tag_img_left;
      View tagImgLeft = rootView.findViewById(id);
      if (tagImgLeft == null) {
        break missingId;
      }

      id = R.id.tv_announcer;
      TextView tvAnnouncer = rootView.findViewById(id);
      if (tvAnnouncer == null) {
        break missingId;
      }

      id = R.id.tv_brief_intro;
      TextView tvBriefIntro = rootView.findViewById(id);
      if (tvBriefIntro == null) {
        break missingId;
      }

      id = R.id.tv_episode_count;
      TextView tvEpisodeCount = rootView.findViewById(id);
      if (tvEpisodeCount == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_push_all;
      TextView tvPushAll = rootView.findViewById(id);
      if (tvPushAll == null) {
        break missingId;
      }

      id = R.id.tv_title_album;
      TextView tvTitleAlbum = rootView.findViewById(id);
      if (tvTitleAlbum == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      id = R.id.xmly_preset_btn;
      ImageView xmlyPresetBtn = rootView.findViewById(id);
      if (xmlyPresetBtn == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast still throws ClassCastException
      // if rootView is not a LinearLayout, even though every child was found.
      return new XmlyAlbumDetailHeaderBinding((LinearLayout) rootView, channelDetail, channelList,
          imgHeadBg, ivOrder, layoutAlbumDetailHeaderRoot, layoutChannel, layoutChannelAll,
          layoutChannelPay, layoutChannelPaySpilt, tagImgLeft, tvAnnouncer, tvBriefIntro,
          tvEpisodeCount, tvOrder, tvPlayCount, tvPushAll, tvTitleAlbum, vshadowPercent,
          xmlyPresetBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
