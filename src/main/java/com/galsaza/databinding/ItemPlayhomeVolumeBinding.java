/*
 * Exposes the five children of the item_playhome_volume layout, including a SeekBar, as final
 * fields on a wrapper whose root is a RelativeLayout. Control runs from inflate to bind to the
 * private constructor. bind checks the children in declaration order and either returns a fully
 * populated instance or throws, never returning a partial one.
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

public final class ItemPlayhomeVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final TextView vdevName;

  /**
   * The SeekBar is held as found; this class sets no range or listener on it.
   */
  @NonNull
  public final SeekBar vseekVol;

  private ItemPlayhomeVolumeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout relayout1, @NonNull TextView vdevName,
      @NonNull SeekBar vseekVol) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.relayout1 = relayout1;
    this.vdevName = vdevName;
    this.vseekVol = vseekVol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayhomeVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayhomeVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playhome_volume, parent, false);
    // Only this branch adds the view, since the inflate call above never attaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayhomeVolumeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Five lookups guard one constructor call. Any null among them skips the call and leaves id at
    // the failing child for the error below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.relayout1;
      RelativeLayout relayout1 = (RelativeLayout) rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.vdev_name;
      TextView vdevName = (TextView) rootView.findViewById(id);
      if (vdevName == null) {
        break missingId;
      }

      id = R.id.vseek_vol;
      SeekBar vseekVol = (SeekBar) rootView.findViewById(id);
      if (vseekVol == null) {
        break missingId;
      }

      // The root cast is checked only now, so a root of another type throws ClassCastException
      // after all children were found.
      return new ItemPlayhomeVolumeBinding((RelativeLayout) rootView, ivClose, ivIcon, relayout1,
          vdevName, vseekVol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
