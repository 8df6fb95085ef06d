/*
 * Binds the slave row layout the same way. inflate builds wisound_item_sortview_slave_scroller and
 * defers to bind, which looks up 12 views by id in declaration order and builds an instance
 * holding them plus the root only when all are found. The first null lookup aborts the rest and is
 * reported by resource name in a NullPointerException. Once construction succeeds, every field is
 * final and non-null.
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

import com.views.view.bulbview.ElectricityBarView;
import com.galsaza.R;

public final class WisoundItemSortviewSlaveScrollerBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot. Its RelativeLayout type is enforced only by the
   * cast at construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final TextView dragHandleTitle;

  /**
   * ElectricityBarView comes from a library package. bind only retrieves it and leaves its state
   * to callers.
   */
  @NonNull
  public final ElectricityBarView vdevElectricity;

  @NonNull
  public final View vdevSlaveBg;

  @NonNull
  public final ImageView vdeviceSelectChannelBar;

  @NonNull
  public final ImageView vdeviceSelectVolimg;

  @NonNull
  public final SeekBar vdeviceSelectVolseeker;

  @NonNull
  public final TextView vmenuSetting;

  @NonNull
  public final TextView vmenuSettingDevice;

  @NonNull
  public final RelativeLayout vmenubox;

  @NonNull
  public final RelativeLayout vsongInfoRbox;

  @NonNull
  public final RelativeLayout vsongTitlebox;

  /**
   * bind is the only caller, and it exits before reaching here on any missing view. That is why
   * the non-null annotations hold without checks in this constructor.
   */
  private WisoundItemSortviewSlaveScrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dragHandle, @NonNull TextView dragHandleTitle,
      @NonNull ElectricityBarView vdevElectricity, @NonNull View vdevSlaveBg,
      @NonNull ImageView vdeviceSelectChannelBar, @NonNull ImageView vdeviceSelectVolimg,
      @NonNull SeekBar vdeviceSelectVolseeker, @NonNull TextView vmenuSetting,
      @NonNull TextView vmenuSettingDevice, @NonNull RelativeLayout vmenubox,
      @NonNull RelativeLayout vsongInfoRbox, @NonNull RelativeLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.vdevElectricity = vdevElectricity;
    this.vdevSlaveBg = vdevSlaveBg;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSetting = vmenuSetting;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vmenubox = vmenubox;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongTitlebox = vsongTitlebox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WisoundItemSortviewSlaveScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WisoundItemSortviewSlaveScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the master binding, the parent supplies layout params but is attached only by the
    // addView below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wisound_item_sortview_slave_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WisoundItemSortviewSlaveScrollerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Ids shared with the master layout, such as drag_handle and vsong_titlebox, are the same R.id
    // constants. Each one is resolved only within rootView and its descendants, so the two layouts
    // never interfere.
    missingId: {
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

      id = R.id.vdev_electricity;
      // The generic lookup casts to ElectricityBarView at this assignment. A different view type
      // under this id fails with ClassCastException, not the missing-view message.
      ElectricityBarView vdevElectricity = rootView.findViewById(id);
      if (vdevElectricity == null) {
        break missingId;
      }

      id = R.id.vdev_slave_bg;
      // vdevSlaveBg is typed as plain View, so only View methods are reachable through it,
      // whatever class the layout uses.
      View vdevSlaveBg = rootView.findViewById(id);
      if (vdevSlaveBg == null) {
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
      SeekBar vdeviceSelectVolseeker = rootView.findViewById(id);
      if (vdeviceSelectVolseeker == null) {
        break missingId;
      }

      id = R.id.vmenu_setting;
      TextView vmenuSetting = rootView.findViewById(id);
      if (vmenuSetting == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_device;
      TextView vmenuSettingDevice = rootView.findViewById(id);
      if (vmenuSettingDevice == null) {
        break missingId;
      }

      id = R.id.vmenubox;
      RelativeLayout vmenubox = rootView.findViewById(id);
      if (vmenubox == null) {
        break missingId;
      }

      id = R.id.vsong_info_rbox;
      RelativeLayout vsongInfoRbox = rootView.findViewById(id);
      if (vsongInfoRbox == null) {
        break missingId;
      }

      id = R.id.vsong_titlebox;
      RelativeLayout vsongTitlebox = rootView.findViewById(id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      // All 12 lookups passed. Casting rootView here means a root that is not a RelativeLayout
      // throws ClassCastException even though every child was found.
      return new WisoundItemSortviewSlaveScrollerBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, vdevElectricity, vdevSlaveBg, vdeviceSelectChannelBar, vdeviceSelectVolimg,
          vdeviceSelectVolseeker, vmenuSetting, vmenuSettingDevice, vmenubox, vsongInfoRbox,
          vsongTitlebox);
    }
    // id still holds the lookup that failed. For a layout lacking vmenubox, the message ends with
    // :id/vmenubox in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
