/*
 * Binds item_operate_device_volume: a RelativeLayout root with seven children, including a
 * SeekBar, two ImageViews and three nested RelativeLayouts. The inflate overloads inflate the
 * layout and pass it to bind, which can also wrap a view that is already inflated. bind resolves
 * the children by ID in declaration order and builds the binding through the private constructor.
 * If any child is absent, bind throws a NullPointerException naming the first one it could not
 * find.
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

public final class ItemOperateDeviceVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vdeviceSelectVolbox;

  @NonNull
  public final RelativeLayout vfixedVolume;

  /**
   * Only the reference is held here; the SeekBar's range, progress and listener are left to the
   * code that uses this binding.
   */
  @NonNull
  public final SeekBar vseekVol;

  @NonNull
  public final ImageView vsongList;

  @NonNull
  public final ImageView vvolumeBar;

  private ItemOperateDeviceVolumeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vdeviceSelectVolbox, @NonNull RelativeLayout vfixedVolume,
      @NonNull SeekBar vseekVol, @NonNull ImageView vsongList, @NonNull ImageView vvolumeBar) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvTitle = tvTitle;
    this.vdeviceSelectVolbox = vdeviceSelectVolbox;
    this.vfixedVolume = vfixedVolume;
    this.vseekVol = vseekVol;
    this.vsongList = vsongList;
    this.vvolumeBar = vvolumeBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperateDeviceVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperateDeviceVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent serves only for layout params. Attaching is
    // done by addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_operate_device_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperateDeviceVolumeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it naming the failed view. For example,
    // if the first four children are found but vseek_vol is missing, the error names vseek_vol and
    // the last two lookups never run.
    missingId: {
      id = R.id.item_layout;
      RelativeLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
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

      id = R.id.vfixed_volume;
      RelativeLayout vfixedVolume = rootView.findViewById(id);
      if (vfixedVolume == null) {
        break missingId;
      }

      id = R.id.vseek_vol;
      SeekBar vseekVol = rootView.findViewById(id);
      if (vseekVol == null) {
        break missingId;
      }

      id = R.id.vsong_list;
      ImageView vsongList = rootView.findViewById(id);
      if (vsongList == null) {
        break missingId;
      }

      id = R.id.vvolume_bar;
      ImageView vvolumeBar = rootView.findViewById(id);
      if (vvolumeBar == null) {
        break missingId;
      }

      return new ItemOperateDeviceVolumeBinding((RelativeLayout) rootView, itemLayout, tvTitle,
          vdeviceSelectVolbox, vfixedVolume, vseekVol, vsongList, vvolumeBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
