/*
 * Binds the dlg_device_dragholder layout, which holds a header with back and more images, a title
 * and a second image, to typed fields under a RelativeLayout root. inflate builds the tree and
 * hands it to bind. bind looks up five IDs in order and returns the binding or throws an error
 * naming the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgDeviceDragholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vback;

  @NonNull
  public final ImageView vdevDragHolder;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtitle;

  private DlgDeviceDragholderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vback,
      @NonNull ImageView vdevDragHolder, @NonNull RelativeLayout vheader, @NonNull ImageView vmore,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vback = vback;
    this.vdevDragHolder = vdevDragHolder;
    this.vheader = vheader;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDeviceDragholderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used and nothing is attached, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDeviceDragholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView does so afterwards when requested, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dlg_device_dragholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDeviceDragholderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing view. For example, if
    // vheader is absent, vback and vdev_drag_holder are found, the error names vheader, and vmore
    // and vtitle are not searched.
    missingId: {
      id = R.id.vback;
      ImageView vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vdev_drag_holder;
      ImageView vdevDragHolder = rootView.findViewById(id);
      if (vdevDragHolder == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so another root type throws ClassCastException after
      // all lookups succeed.
      return new DlgDeviceDragholderBinding((RelativeLayout) rootView, vback, vdevDragHolder,
          vheader, vmore, vtitle);
    }
    // This line is reached only by a break, and it converts id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
