/*
 * Holds typed references to the views of the item_sortview_master_scroller layout: a
 * RelativeLayout root plus twenty-eight views looked up by id from it. Callers can use an inflate
 * overload, which inflates the layout and hands the new root to bind, or they can pass an already
 * inflated root straight to bind. bind looks up every id in a fixed order and calls the private
 * constructor only when each lookup succeeds, so every returned instance has all fields set; on
 * the first miss it throws instead.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.R;
import com.galsaza.view.custom_view.MarqueeTextView;

/**
 * Implements ViewBinding so code that knows only that interface can still reach the root through
 * getRoot, while the public final fields give callers each view without their own findViewById
 * calls.
 */
public final class ItemSortviewMasterScrollerBinding implements ViewBinding {
  /**
   * Kept private, unlike the view fields, and read through getRoot; it is the very view bind was
   * given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final TextView dragHandleTitle;

  @NonNull
  public final ImageView ivLightingsettings;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlSongSinger;

  @NonNull
  public final RelativeLayout rlSongTitle;

  @NonNull
  public final RelativeLayout sortviewNormalbackground;

  @NonNull
  public final RelativeLayout sortviewSelectbackground;

  @NonNull
  public final ImageView vbattery;

  @NonNull
  public final ImageView vbeat;

  @NonNull
  public final ImageView vdevFavList;

  @NonNull
  public final ImageView vdevUpdateNew;

  @NonNull
  public final ImageView vdeviceSelectChannelBar;

  @NonNull
  public final RelativeLayout vdeviceSelectVolbox;

  @NonNull
  public final ImageView vdeviceSelectVolimg;

  @NonNull
  public final SeekBar vdeviceSelectVolseeker;

  @NonNull
  public final TextView vmenuSetting;

  @NonNull
  public final RoundImageView vmenuSettingBgbox;

  @NonNull
  public final TextView vmenuSettingDevice;

  /**
   * Typed as plain View, so only View methods are available through this field; anything more
   * specific needs a cast by the caller.
   */
  @NonNull
  public final View vmenuSettingFgbox;

  @NonNull
  public final TextView vpercent;

  @NonNull
  public final ImageView vsongAlbum;

  @NonNull
  public final RelativeLayout vsongInfoRbox;

  @NonNull
  public final RelativeLayout vsongInfoTopbox;

  /**
   * ItemSortviewUnknownScrollerMuzo2Binding types the vsong_singer and vsong_title ids as
   * TextView, while this layout must hold MarqueeTextView at both, so code shared between the two
   * can rely only on TextView methods.
   */
  @NonNull
  public final MarqueeTextView vsongSinger;

  @NonNull
  public final MarqueeTextView vsongTitle;

  /**
   * vsong_titlebox is a LinearLayout here but a RelativeLayout in
   * ItemSortviewNewSlaveScrollerBinding; only ViewGroup methods are common to both.
   */
  @NonNull
  public final LinearLayout vsongTitlebox;

  /**
   * Private, so bind is the only way to create an instance; it copies references without checking
   * them and relies on bind having already rejected every null lookup.
   */
  private ItemSortviewMasterScrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dragHandle, @NonNull TextView dragHandleTitle,
      @NonNull ImageView ivLightingsettings, @NonNull ImageView ivLoading,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlSongSinger,
      @NonNull RelativeLayout rlSongTitle, @NonNull RelativeLayout sortviewNormalbackground,
      @NonNull RelativeLayout sortviewSelectbackground, @NonNull ImageView vbattery,
      @NonNull ImageView vbeat, @NonNull ImageView vdevFavList, @NonNull ImageView vdevUpdateNew,
      @NonNull ImageView vdeviceSelectChannelBar, @NonNull RelativeLayout vdeviceSelectVolbox,
      @NonNull ImageView vdeviceSelectVolimg, @NonNull SeekBar vdeviceSelectVolseeker,
      @NonNull TextView vmenuSetting, @NonNull RoundImageView vmenuSettingBgbox,
      @NonNull TextView vmenuSettingDevice, @NonNull View vmenuSettingFgbox,
      @NonNull TextView vpercent, @NonNull ImageView vsongAlbum,
      @NonNull RelativeLayout vsongInfoRbox, @NonNull RelativeLayout vsongInfoTopbox,
      @NonNull MarqueeTextView vsongSinger, @NonNull MarqueeTextView vsongTitle,
      @NonNull LinearLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.ivLightingsettings = ivLightingsettings;
    this.ivLoading = ivLoading;
    this.rlLoading = rlLoading;
    this.rlSongSinger = rlSongSinger;
    this.rlSongTitle = rlSongTitle;
    this.sortviewNormalbackground = sortviewNormalbackground;
    this.sortviewSelectbackground = sortviewSelectbackground;
    this.vbattery = vbattery;
    this.vbeat = vbeat;
    this.vdevFavList = vdevFavList;
    this.vdevUpdateNew = vdevUpdateNew;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolbox = vdeviceSelectVolbox;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSetting = vmenuSetting;
    this.vmenuSettingBgbox = vmenuSettingBgbox;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vmenuSettingFgbox = vmenuSettingFgbox;
    this.vpercent = vpercent;
    this.vsongAlbum = vsongAlbum;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongInfoTopbox = vsongInfoTopbox;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
    this.vsongTitlebox = vsongTitlebox;
  }

  /**
   * Returns the RelativeLayout that bind received; after an inflate call this is the new layout
   * root, which sits in the parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams for, so the root's layout_
   * attributes are dropped and the view comes back detached; the caller must add it to a view tree
   * itself.
   */
  @NonNull
  public static ItemSortviewMasterScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewMasterScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams built from its layout_ attributes;
    // attaching stays false here because inflating with attach set to true would return the
    // parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.item_sortview_master_scroller, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is missing the root is already in parent at
    // the time the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any inflated view of this layout. The view must be a RelativeLayout, but that cast
   * happens only after all lookups succeed, so a missing id is reported before a wrong root type
   * would be.
   */
  @NonNull
  public static ItemSortviewMasterScrollerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break missingId leaves the block, skipping the return, and lands on the throw below with id
    // still set to the lookup that failed; the label and the String variable below share a name
    // but not a namespace.
    missingId: {
      // Lookups stop at the first miss, so one call reports at most one missing view. With both
      // vbeat and vpercent absent, the message names vbeat, and vpercent is reported only after
      // vbeat is restored.
      id = R.id.drag_handle;
      // findViewById searches the root and its descendants, and the result is cast to the declared
      // type, so a view of the wrong class at this id throws ClassCastException instead of being
      // reported as missing.
      RelativeLayout dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.drag_handle_title;
      TextView dragHandleTitle = rootView.findViewById(id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.iv_lightingsettings;
      ImageView ivLightingsettings = rootView.findViewById(id);
      if (ivLightingsettings == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_song_singer;
      RelativeLayout rlSongSinger = rootView.findViewById(id);
      if (rlSongSinger == null) {
        break missingId;
      }

      id = R.id.rl_song_title;
      RelativeLayout rlSongTitle = rootView.findViewById(id);
      if (rlSongTitle == null) {
        break missingId;
      }

      id = R.id.sortview_normalbackground;
      RelativeLayout sortviewNormalbackground = rootView.findViewById(id);
      if (sortviewNormalbackground == null) {
        break missingId;
      }

      id = R.id.sortview_selectbackground;
      RelativeLayout sortviewSelectbackground = rootView.findViewById(id);
      if (sortviewSelectbackground == null) {
        break missingId;
      }

      id = R.id.vbattery;
      ImageView vbattery = rootView.findViewById(id);
      if (vbattery == null) {
        break missingId;
      }

      id = R.id.vbeat;
      ImageView vbeat = rootView.findViewById(id);
      if (vbeat == null) {
        break missingId;
      }

      id = R.id.vdev_fav_list;
      ImageView vdevFavList = rootView.findViewById(id);
      if (vdevFavList == null) {
        break missingId;
      }

      id = R.id.vdev_update_new;
      ImageView vdevUpdateNew = rootView.findViewById(id);
      if (vdevUpdateNew == null) {
        break missingId;
      }

      id = R.id.vdevice_select_channel_bar;
      ImageView vdeviceSelectChannelBar = rootView.findViewById(id);
      if (vdeviceSelectChannelBar == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volbox;
      RelativeLayout vdeviceSelectVolbox = rootView.findViewById(id);
      if (vdeviceSelectVolbox == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volimg;
      ImageView vdeviceSelectVolimg = rootView.findViewById(id);
      if (vdeviceSelectVolimg == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volseeker;
      SeekBar vdeviceSelectVolseeker = rootView.findViewById(id);
      if (vdeviceSelectVolseeker == null) {
        break missingId;
      }

      id = R.id.vmenu_setting;
      TextView vmenuSetting = rootView.findViewById(id);
      if (vmenuSetting == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_bgbox;
      RoundImageView vmenuSettingBgbox = rootView.findViewById(id);
      if (vmenuSettingBgbox == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_device;
      TextView vmenuSettingDevice = rootView.findViewById(id);
      if (vmenuSettingDevice == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_fgbox;
      // Requested as View, so whatever class sits at vmenu_setting_fgbox is accepted without a
      // type check.
      View vmenuSettingFgbox = rootView.findViewById(id);
      if (vmenuSettingFgbox == null) {
        break missingId;
      }

      id = R.id.vpercent;
      TextView vpercent = rootView.findViewById(id);
      if (vpercent == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      ImageView vsongAlbum = rootView.findViewById(id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_info_rbox;
      RelativeLayout vsongInfoRbox = rootView.findViewById(id);
      if (vsongInfoRbox == null) {
        break missingId;
      }

      id = R.id.vsong_info_topbox;
      RelativeLayout vsongInfoTopbox = rootView.findViewById(id);
      if (vsongInfoTopbox == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      MarqueeTextView vsongSinger = rootView.findViewById(id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      MarqueeTextView vsongTitle = rootView.findViewById(id);
      if (vsongTitle == null) {
        break missingId;
      }

      id = R.id.vsong_titlebox;
      LinearLayout vsongTitlebox = rootView.findViewById(id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned non-null; a root that is not a
      // RelativeLayout fails at this cast.
      return new ItemSortviewMasterScrollerBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, ivLightingsettings, ivLoading, rlLoading, rlSongSinger, rlSongTitle,
          sortviewNormalbackground, sortviewSelectbackground, vbattery, vbeat, vdevFavList,
          vdevUpdateNew, vdeviceSelectChannelBar, vdeviceSelectVolbox, vdeviceSelectVolimg,
          vdeviceSelectVolseeker, vmenuSetting, vmenuSettingBgbox, vmenuSettingDevice,
          vmenuSettingFgbox, vpercent, vsongAlbum, vsongInfoRbox, vsongInfoTopbox, vsongSinger,
          vsongTitle, vsongTitlebox);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message ends
    // with something like id/vbeat rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
