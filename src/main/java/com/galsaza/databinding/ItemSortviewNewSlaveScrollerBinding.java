/*
 * Holds typed references to the views of the item_sortview_new_slave_scroller layout: a
 * RelativeLayout root and fourteen views looked up by id. Both inflate overloads end in bind. bind
 * checks each id in turn and builds the instance through the private constructor when all are
 * present; otherwise it throws, naming the first missing id.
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

public final class ItemSortviewNewSlaveScrollerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final TextView dragHandleTitle;

  /**
   * Declared as TextView, so bind requires a TextView or a subclass of it at iv_setting_device.
   */
  @NonNull
  public final TextView ivSettingDevice;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout slaveSettingBox;

  @NonNull
  public final ImageView vbattery;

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
  public final TextView vpercent;

  @NonNull
  public final RelativeLayout vsongInfoRbox;

  /**
   * Typed RelativeLayout here, while ItemSortviewMasterScrollerBinding expects a LinearLayout at
   * the same vsong_titlebox id; each binding fits only its own layout.
   */
  @NonNull
  public final RelativeLayout vsongTitlebox;

  /**
   * Private and unchecked: only bind calls it, after every lookup has returned non-null.
   */
  private ItemSortviewNewSlaveScrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dragHandle, @NonNull TextView dragHandleTitle,
      @NonNull TextView ivSettingDevice, @NonNull RelativeLayout secondLayout,
      @NonNull RelativeLayout slaveSettingBox, @NonNull ImageView vbattery,
      @NonNull ImageView vdeviceSelectChannelBar, @NonNull ImageView vdeviceSelectVolimg,
      @NonNull SeekBar vdeviceSelectVolseeker, @NonNull TextView vmenuSetting,
      @NonNull TextView vmenuSettingDevice, @NonNull TextView vpercent,
      @NonNull RelativeLayout vsongInfoRbox, @NonNull RelativeLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.ivSettingDevice = ivSettingDevice;
    this.secondLayout = secondLayout;
    this.slaveSettingBox = slaveSettingBox;
    this.vbattery = vbattery;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSetting = vmenuSetting;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vpercent = vpercent;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongTitlebox = vsongTitlebox;
  }

  /**
   * The root is the view handed to bind, so after inflate it is the layout's own root and never
   * the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root's layout_ attributes yield no LayoutParams
   * until it is added to a container.
   */
  @NonNull
  public static ItemSortviewNewSlaveScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewNewSlaveScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root rather than parent, which is what
    // bind must receive; parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.item_sortview_new_slave_scroller, parent, false);
    // Setting attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a failing bind leaves the root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose tree holds all fourteen ids; the type requirement is
   * checked last, by the cast in the return.
   */
  @NonNull
  public static ItemSortviewNewSlaveScrollerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The first null lookup ends the block through break, leaving id on that entry; for example,
      // a layout missing only second_layout fails on the fourth lookup and reports second_layout.
      id = R.id.drag_handle;
      // A view of another class at this id fails the implicit cast with ClassCastException rather
      // than counting as missing.
      RelativeLayout dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.drag_handle_title;
      TextView dragHandleTitle = rootView.findViewById(id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.iv_setting_device;
      TextView ivSettingDevice = rootView.findViewById(id);
      if (ivSettingDevice == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.slave_setting_box;
      RelativeLayout slaveSettingBox = rootView.findViewById(id);
      if (slaveSettingBox == null) {
        break missingId;
      }

      id = R.id.vbattery;
      ImageView vbattery = rootView.findViewById(id);
      if (vbattery == null) {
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

      id = R.id.vpercent;
      TextView vpercent = rootView.findViewById(id);
      if (vpercent == null) {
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

      // All fourteen views were found; the cast of rootView is the last requirement.
      return new ItemSortviewNewSlaveScrollerBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, ivSettingDevice, secondLayout, slaveSettingBox, vbattery,
          vdeviceSelectChannelBar, vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSetting,
          vmenuSettingDevice, vpercent, vsongInfoRbox, vsongTitlebox);
    }
    // The id that failed is converted to its full resource name for the message, and the exception
    // type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
