/*
 * Binds the master row layout. inflate builds the view tree from
 * wisound_item_sortview_master_scroller and hands it to bind, which fetches 25 views by id in a
 * fixed order and keeps them in public final fields beside the root. The constructor is private
 * and bind calls it only after every lookup is non-null, so every instance holds 26 non-null
 * references. A missing id stops the lookups at that point and becomes a NullPointerException
 * naming it; later ids are never checked.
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

public final class WisoundItemSortviewMasterScrollerBinding implements ViewBinding {
  /**
   * This is the same object bind received, and getRoot returns it. It is cast to RelativeLayout
   * only when the instance is built, after every child lookup has passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final TextView dragHandleTitle;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llvmenuSettingDevice;

  @NonNull
  public final ImageView vbattery;

  @NonNull
  public final ImageView vbeat;

  @NonNull
  public final LinearLayout vdevInfoRtbox;

  @NonNull
  public final ImageView vdevSelectedbox;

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
   * Declared as plain View, so only View methods are reachable through this field, whatever
   * subclass the layout places under this id.
   */
  @NonNull
  public final View vmenuSettingFgbox;

  @NonNull
  public final TextView vmenuSettinga;

  @NonNull
  public final TextView vpercent;

  @NonNull
  public final ImageView vsongAlbum;

  @NonNull
  public final RelativeLayout vsongInfoRbox;

  @NonNull
  public final RelativeLayout vsongInfoRboxa;

  @NonNull
  public final TextView vsongSinger;

  @NonNull
  public final TextView vsongTitle;

  @NonNull
  public final RelativeLayout vsongTitlebox;

  /**
   * Because the constructor is private, instances come only from bind. It stores the arguments as
   * given and does no checking of its own, relying on bind having already rejected nulls.
   */
  private WisoundItemSortviewMasterScrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dragHandle, @NonNull TextView dragHandleTitle,
      @NonNull LinearLayout ll2, @NonNull LinearLayout llvmenuSettingDevice,
      @NonNull ImageView vbattery, @NonNull ImageView vbeat, @NonNull LinearLayout vdevInfoRtbox,
      @NonNull ImageView vdevSelectedbox, @NonNull ImageView vdevUpdateNew,
      @NonNull ImageView vdeviceSelectChannelBar, @NonNull RelativeLayout vdeviceSelectVolbox,
      @NonNull ImageView vdeviceSelectVolimg, @NonNull SeekBar vdeviceSelectVolseeker,
      @NonNull TextView vmenuSetting, @NonNull RoundImageView vmenuSettingBgbox,
      @NonNull TextView vmenuSettingDevice, @NonNull View vmenuSettingFgbox,
      @NonNull TextView vmenuSettinga, @NonNull TextView vpercent, @NonNull ImageView vsongAlbum,
      @NonNull RelativeLayout vsongInfoRbox, @NonNull RelativeLayout vsongInfoRboxa,
      @NonNull TextView vsongSinger, @NonNull TextView vsongTitle,
      @NonNull RelativeLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.ll2 = ll2;
    this.llvmenuSettingDevice = llvmenuSettingDevice;
    this.vbattery = vbattery;
    this.vbeat = vbeat;
    this.vdevInfoRtbox = vdevInfoRtbox;
    this.vdevSelectedbox = vdevSelectedbox;
    this.vdevUpdateNew = vdevUpdateNew;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolbox = vdeviceSelectVolbox;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSetting = vmenuSetting;
    this.vmenuSettingBgbox = vmenuSettingBgbox;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vmenuSettingFgbox = vmenuSettingFgbox;
    this.vmenuSettinga = vmenuSettinga;
    this.vpercent = vpercent;
    this.vsongAlbum = vsongAlbum;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongInfoRboxa = vsongInfoRboxa;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
    this.vsongTitlebox = vsongTitlebox;
  }

  /**
   * Returns the view passed to bind. This is also the view that inflate added to the parent when
   * attachToParent was true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from
   * one and stays detached, so the caller must add it to a container itself.
   */
  @NonNull
  public static WisoundItemSortviewMasterScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WisoundItemSortviewMasterScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never forwarded to the inflater. Passing the parent lets it make layout
    // params fitting that parent, while the root stays unattached until the addView below.
    View root = inflater.inflate(R.layout.wisound_item_sortview_master_scroller, parent, false);
    // A true flag with a null parent reaches addView on null, so callers asking for attachment
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree carrying these ids, not only one produced by inflate. findViewById also
   * checks rootView itself, so the root could satisfy a lookup if it carried one of the ids.
   */
  @NonNull
  public static WisoundItemSortviewMasterScrollerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Success returns from inside this block and skips the throw below. Each break leaves the
    // block with id naming exactly the view that came back null.
    missingId: {
      id = R.id.drag_handle;
      // findViewById is generic, so this assignment casts the result. An id bound to a different
      // widget type fails here with ClassCastException rather than with the missing-view message.
      RelativeLayout dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.drag_handle_title;
      TextView dragHandleTitle = rootView.findViewById(id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.llvmenu_setting_device;
      LinearLayout llvmenuSettingDevice = rootView.findViewById(id);
      if (llvmenuSettingDevice == null) {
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

      id = R.id.vdev_info_rtbox;
      LinearLayout vdevInfoRtbox = rootView.findViewById(id);
      if (vdevInfoRtbox == null) {
        break missingId;
      }

      id = R.id.vdev_selectedbox;
      ImageView vdevSelectedbox = rootView.findViewById(id);
      if (vdevSelectedbox == null) {
        break missingId;
      }

      id = R.id.vdev_update_new;
      ImageView vdevUpdateNew = rootView.findViewById(id);
      if (vdevUpdateNew == null) {
        break missingId;
      }

      // The slave binding also looks up this id and the volume ids below. R.id values are
      // module-wide constants, so both bindings search their own trees for the same numbers.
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

      // The SeekBar is only fetched here. Its range, progress and listener stay as the layout
      // defines them until a caller changes them.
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

      // RoundImageView comes from a library package, and the generic lookup casts to it just as it
      // does for platform widgets.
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
      View vmenuSettingFgbox = rootView.findViewById(id);
      if (vmenuSettingFgbox == null) {
        break missingId;
      }

      id = R.id.vmenu_settinga;
      TextView vmenuSettinga = rootView.findViewById(id);
      if (vmenuSettinga == null) {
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

      id = R.id.vsong_info_rboxa;
      RelativeLayout vsongInfoRboxa = rootView.findViewById(id);
      if (vsongInfoRboxa == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      TextView vsongSinger = rootView.findViewById(id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      TextView vsongTitle = rootView.findViewById(id);
      if (vsongTitle == null) {
        break missingId;
      }

      id = R.id.vsong_titlebox;
      RelativeLayout vsongTitlebox = rootView.findViewById(id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      // Reached only after all 25 lookups returned non-null. The root is cast here, so a root that
      // is not a RelativeLayout surfaces as ClassCastException only after every child was found.
      return new WisoundItemSortviewMasterScrollerBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, ll2, llvmenuSettingDevice, vbattery, vbeat, vdevInfoRtbox,
          vdevSelectedbox, vdevUpdateNew, vdeviceSelectChannelBar, vdeviceSelectVolbox,
          vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSetting, vmenuSettingBgbox,
          vmenuSettingDevice, vmenuSettingFgbox, vmenuSettinga, vpercent, vsongAlbum, vsongInfoRbox,
          vsongInfoRboxa, vsongSinger, vsongTitle, vsongTitlebox);
    }
    // id still holds the failed lookup, and getResourceName renders it as package:id/entry. If
    // vbeat were absent, for example, the message would end in :id/vbeat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
