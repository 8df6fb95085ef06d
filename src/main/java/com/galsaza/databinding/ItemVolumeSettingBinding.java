/*
 * Wraps the item_volume_setting layout, whose root is a LinearLayout, exposing a name text, two
 * image views, a SeekBar and a plain View named vline. The inflate methods defer to bind, which
 * resolves the five IDs in order. bind either returns a fully populated binding or throws naming
 * the first ID that matched nothing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemVolumeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView devName;

  @NonNull
  public final ImageView vdeviceSelectVolimg;

  @NonNull
  public final ImageView vdeviceSelectVolimg1;

  @NonNull
  public final SeekBar vdeviceSelectVolseeker;

  /**
   * Typed as View, so a widget of any class with ID vline satisfies the lookup.
   */
  @NonNull
  public final View vline;

  private ItemVolumeSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView devName,
      @NonNull ImageView vdeviceSelectVolimg, @NonNull ImageView vdeviceSelectVolimg1,
      @NonNull SeekBar vdeviceSelectVolseeker, @NonNull View vline) {
    this.rootView = rootView;
    this.devName = devName;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolimg1 = vdeviceSelectVolimg1;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vline = vline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is available to shape its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to generate layout params. With attachToParent true, the addView below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_volume_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVolumeSettingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps id at the failing lookup. For example, if
    // vdevice_select_volimg1 is absent, id equals R.id.vdevice_select_volimg1 at the throw.
    missingId: {
      id = R.id.dev_name;
      TextView devName = rootView.findViewById(id);
      if (devName == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volimg;
      ImageView vdeviceSelectVolimg = rootView.findViewById(id);
      if (vdeviceSelectVolimg == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volimg1;
      ImageView vdeviceSelectVolimg1 = rootView.findViewById(id);
      if (vdeviceSelectVolimg1 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volseeker;
      SeekBar vdeviceSelectVolseeker = rootView.findViewById(id);
      if (vdeviceSelectVolseeker == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      // Unlike the RelativeLayout-rooted items in this package, the root is cast to LinearLayout
      // here, so a RelativeLayout root would throw ClassCastException.
      return new ItemVolumeSettingBinding((LinearLayout) rootView, devName, vdeviceSelectVolimg,
          vdeviceSelectVolimg1, vdeviceSelectVolseeker, vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
