/*
 * Binds item_operate_group_device_info, a RelativeLayout root with nine children: three
 * RelativeLayouts, three ImageViews, two TextViews and a SeekBar. The inflate overloads inflate
 * the layout and defer to bind, which also works on a view inflated elsewhere. bind looks up each
 * child by ID in declaration order, stopping at the first one that is missing. It either passes
 * all nine children to the private constructor or throws a NullPointerException naming that first
 * missing view. All fields are final and set once.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemOperateGroupDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivVolumeIcon;

  @NonNull
  public final RelativeLayout rlOperate;

  /**
   * Only the reference is held; the bar's range and change listener are configured by the code
   * that uses the binding.
   */
  @NonNull
  public final SeekBar seekbarVolume;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vdeviceSelectVolbox;

  @NonNull
  public final TextView vmenuSetting;

  @NonNull
  public final ImageView vtipsSlave;

  private ItemOperateGroupDeviceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull ImageView ivChannel,
      @NonNull ImageView ivVolumeIcon, @NonNull RelativeLayout rlOperate,
      @NonNull SeekBar seekbarVolume, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vdeviceSelectVolbox, @NonNull TextView vmenuSetting,
      @NonNull ImageView vtipsSlave) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivChannel = ivChannel;
    this.ivVolumeIcon = ivVolumeIcon;
    this.rlOperate = rlOperate;
    this.seekbarVolume = seekbarVolume;
    this.tvTitle = tvTitle;
    this.vdeviceSelectVolbox = vdeviceSelectVolbox;
    this.vmenuSetting = vmenuSetting;
    this.vtipsSlave = vtipsSlave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperateGroupDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent inflates the root detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperateGroupDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only provides layout params, and addView below does
    // the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_operate_group_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperateGroupDeviceInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so any break leaves id naming the view that was missing. If, say,
    // all children up to tv_title are found but vdevice_select_volbox is not, the message names
    // vdevice_select_volbox and the last two lookups are skipped.
    missingId: {
      id = R.id.item_layout;
      RelativeLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_channel;
      ImageView ivChannel = rootView.findViewById(id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.iv_volume_icon;
      ImageView ivVolumeIcon = rootView.findViewById(id);
      if (ivVolumeIcon == null) {
        break missingId;
      }

      id = R.id.rl_operate;
      RelativeLayout rlOperate = rootView.findViewById(id);
      if (rlOperate == null) {
        break missingId;
      }

      id = R.id.seekbar_volume;
      SeekBar seekbarVolume = rootView.findViewById(id);
      if (seekbarVolume == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volbox;
      RelativeLayout vdeviceSelectVolbox = rootView.findViewById(id);
      if (vdeviceSelectVolbox == null) {
        break missingId;
      }

      id = R.id.vmenu_setting;
      TextView vmenuSetting = rootView.findViewById(id);
      if (vmenuSetting == null) {
        break missingId;
      }

      id = R.id.vtips_slave;
      ImageView vtipsSlave = rootView.findViewById(id);
      if (vtipsSlave == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemOperateGroupDeviceInfoBinding((RelativeLayout) rootView, itemLayout, ivChannel,
          ivVolumeIcon, rlOperate, seekbarVolume, tvTitle, vdeviceSelectVolbox, vmenuSetting,
          vtipsSlave);
    }
    // The label and this local variable share the name missingId without clashing, because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
