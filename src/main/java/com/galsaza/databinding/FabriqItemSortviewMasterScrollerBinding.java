/*
 * Gives typed, final access to the views of the fabriq_item_sortview_master_scroller layout, so
 * callers reach each child without their own lookups. Callers either inflate the layout through
 * one of the two inflate methods, both of which end in bind, or pass an already inflated root
 * straight to bind. bind looks up thirty-four child IDs in a fixed order and builds the object
 * only when every lookup succeeds. The first absent ID is turned into its resource name and thrown
 * as a NullPointerException. Once built, an instance holds only final view references and no other
 * state.
 */
package com.galsaza.databinding;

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

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.R;

/**
 * Implementing ViewBinding lets code that holds only the interface still reach the inflated root
 * through getRoot.
 */
public final class FabriqItemSortviewMasterScrollerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Typed RelativeLayout because bind casts the
   * root it receives to that class before calling the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final, and in any instance it is non-null, because bind calls the
   * constructor only after each null check has passed. Each field's declared type is the type that
   * bind used when it assigned the findViewById result.
   */
  @NonNull
  public final Button btnSelectGroup;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final TextView dragHandleTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llSelectArea;

  @NonNull
  public final RelativeLayout relayoutGroupvolume;

  @NonNull
  public final RelativeLayout relayoutMasterInfo;

  @NonNull
  public final RelativeLayout rlDevName;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvAlexaStatus;

  @NonNull
  public final TextView tvDevName;

  /**
   * Declared as a plain View, so any class of view with this ID is accepted, and code that needs a
   * subclass method must cast it itself.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ImageView vbattery;

  @NonNull
  public final ImageView vbeat;

  @NonNull
  public final ImageView vdevFavList;

  @NonNull
  public final TextView vdevName;

  @NonNull
  public final ImageView vdevUpdateNew;

  @NonNull
  public final ImageView vdeviceSelectChannelBar;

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

  @NonNull
  public final View vmenuSettingFgbox;

  @NonNull
  public final TextView vpercent;

  @NonNull
  public final SeekBar vseekVol;

  @NonNull
  public final RoundImageView vsongAlbum;

  @NonNull
  public final RelativeLayout vsongInfoRbox;

  @NonNull
  public final LinearLayout vsongInfoTopbox;

  @NonNull
  public final TextView vsongSinger;

  @NonNull
  public final TextView vsongTitle;

  @NonNull
  public final LinearLayout vsongTitlebox;

  /**
   * Private, so bind is the only way to build an instance. The parameters follow the field order
   * and are stored without checks, because bind has already rejected null for each of them.
   */
  private FabriqItemSortviewMasterScrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSelectGroup, @NonNull RelativeLayout dragHandle,
      @NonNull TextView dragHandleTitle, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLoading, @NonNull LinearLayout llSelectArea,
      @NonNull RelativeLayout relayoutGroupvolume, @NonNull RelativeLayout relayoutMasterInfo,
      @NonNull RelativeLayout rlDevName, @NonNull RelativeLayout rlLoading,
      @NonNull TextView tvAlexaStatus, @NonNull TextView tvDevName, @NonNull View vLine,
      @NonNull ImageView vbattery, @NonNull ImageView vbeat, @NonNull ImageView vdevFavList,
      @NonNull TextView vdevName, @NonNull ImageView vdevUpdateNew,
      @NonNull ImageView vdeviceSelectChannelBar, @NonNull ImageView vdeviceSelectVolimg,
      @NonNull SeekBar vdeviceSelectVolseeker, @NonNull TextView vmenuSetting,
      @NonNull RoundImageView vmenuSettingBgbox, @NonNull TextView vmenuSettingDevice,
      @NonNull View vmenuSettingFgbox, @NonNull TextView vpercent, @NonNull SeekBar vseekVol,
      @NonNull RoundImageView vsongAlbum, @NonNull RelativeLayout vsongInfoRbox,
      @NonNull LinearLayout vsongInfoTopbox, @NonNull TextView vsongSinger,
      @NonNull TextView vsongTitle, @NonNull LinearLayout vsongTitlebox) {
    this.rootView = rootView;
    this.btnSelectGroup = btnSelectGroup;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivLoading = ivLoading;
    this.llSelectArea = llSelectArea;
    this.relayoutGroupvolume = relayoutGroupvolume;
    this.relayoutMasterInfo = relayoutMasterInfo;
    this.rlDevName = rlDevName;
    this.rlLoading = rlLoading;
    this.tvAlexaStatus = tvAlexaStatus;
    this.tvDevName = tvDevName;
    this.vLine = vLine;
    this.vbattery = vbattery;
    this.vbeat = vbeat;
    this.vdevFavList = vdevFavList;
    this.vdevName = vdevName;
    this.vdevUpdateNew = vdevUpdateNew;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSetting = vmenuSetting;
    this.vmenuSettingBgbox = vmenuSettingBgbox;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vmenuSettingFgbox = vmenuSettingFgbox;
    this.vpercent = vpercent;
    this.vseekVol = vseekVol;
    this.vsongAlbum = vsongAlbum;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongInfoTopbox = vsongInfoTopbox;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
    this.vsongTitlebox = vsongTitlebox;
  }

  /**
   * Returns the same RelativeLayout object that bind received, so changes made through it affect
   * the live hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The root's XML layout parameters therefore have no
   * parent to be resolved against, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FabriqItemSortviewMasterScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabriqItemSortviewMasterScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. When attachToRoot is true,
    // LayoutInflater.inflate returns the parent instead of the new root, and bind needs the root.
    // A non-null parent is still used to build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.fabriq_item_sortview_master_scroller, parent, false);
    // The attachToParent=true case requires a non-null parent; with a null parent, the addView
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Builds the binding on the fresh root, so a layout that lacks any required ID fails here
    // rather than later.
    return bind(root);
  }

  /**
   * Walks the required IDs one at a time. findViewById checks rootView itself, then its
   * descendants depth-first, and returns the first match or null. Any null leaves the labeled
   * block early, and no partial binding is ever returned.
   */
  @NonNull
  public static FabriqItemSortviewMasterScrollerBinding bind(@NonNull View rootView) {
    // Declared outside the block and reassigned before each lookup, so after a break it still
    // holds the ID that failed.
    int id;
    // Any break missingId jumps past the return to the throw below. Because the block ends in a
    // return, the only way to reach the throw is through a break.
    missingId: {
      // The lookup order decides which ID gets reported. If both iv_close and vpercent are
      // missing, only iv_close is named, because it is checked first.
      id = R.id.btn_select_group;
      Button btnSelectGroup = rootView.findViewById(id);
      if (btnSelectGroup == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      RelativeLayout dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.drag_handle_title;
      TextView dragHandleTitle = rootView.findViewById(id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_select_area;
      LinearLayout llSelectArea = rootView.findViewById(id);
      if (llSelectArea == null) {
        break missingId;
      }

      id = R.id.relayout_groupvolume;
      RelativeLayout relayoutGroupvolume = rootView.findViewById(id);
      if (relayoutGroupvolume == null) {
        break missingId;
      }

      id = R.id.relayout_master_info;
      RelativeLayout relayoutMasterInfo = rootView.findViewById(id);
      if (relayoutMasterInfo == null) {
        break missingId;
      }

      id = R.id.rl_dev_name;
      RelativeLayout rlDevName = rootView.findViewById(id);
      if (rlDevName == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tv_alexa_status;
      TextView tvAlexaStatus = rootView.findViewById(id);
      if (tvAlexaStatus == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = rootView.findViewById(id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.v_line;
      // findViewById is generic, so a view found under this ID is accepted whatever its class.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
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

      id = R.id.vdev_name;
      TextView vdevName = rootView.findViewById(id);
      if (vdevName == null) {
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

      id = R.id.vdevice_select_volimg;
      ImageView vdeviceSelectVolimg = rootView.findViewById(id);
      if (vdeviceSelectVolimg == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volseeker;
      // The generic findViewById casts at this assignment. If the view with this ID is not a
      // SeekBar, a ClassCastException is thrown here instead of taking the missing-ID path.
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
      // A view under this ID that is not a RoundImageView fails here with a ClassCastException
      // rather than a NullPointerException.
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

      id = R.id.vpercent;
      TextView vpercent = rootView.findViewById(id);
      if (vpercent == null) {
        break missingId;
      }

      id = R.id.vseek_vol;
      SeekBar vseekVol = rootView.findViewById(id);
      if (vseekVol == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      RoundImageView vsongAlbum = rootView.findViewById(id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_info_rbox;
      RelativeLayout vsongInfoRbox = rootView.findViewById(id);
      if (vsongInfoRbox == null) {
        break missingId;
      }

      id = R.id.vsong_info_topbox;
      LinearLayout vsongInfoTopbox = rootView.findViewById(id);
      if (vsongInfoTopbox == null) {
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
      LinearLayout vsongTitlebox = rootView.findViewById(id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      // Reached only after all thirty-four lookups have succeeded. The cast throws a
      // ClassCastException if the root passed to bind is not a RelativeLayout.
      return new FabriqItemSortviewMasterScrollerBinding((RelativeLayout) rootView, btnSelectGroup,
          dragHandle, dragHandleTitle, ivClose, ivIcon, ivLoading, llSelectArea,
          relayoutGroupvolume, relayoutMasterInfo, rlDevName, rlLoading, tvAlexaStatus, tvDevName,
          vLine, vbattery, vbeat, vdevFavList, vdevName, vdevUpdateNew, vdeviceSelectChannelBar,
          vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSetting, vmenuSettingBgbox,
          vmenuSettingDevice, vmenuSettingFgbox, vpercent, vseekVol, vsongAlbum, vsongInfoRbox,
          vsongInfoTopbox, vsongSinger, vsongTitle, vsongTitlebox);
    }
    // getResourceName returns the name in package:type/entry form. Example: if btn_select_group is
    // found but drag_handle is not, id equals R.id.drag_handle, and the name ends in
    // :id/drag_handle.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to the fixed prefix, so the message reads "Missing required view with
    // ID: " followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
