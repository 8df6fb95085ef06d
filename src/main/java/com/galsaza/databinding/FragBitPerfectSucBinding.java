/*
 * Binds the frag_bit_perfect_suc layout, rooted at a RelativeLayout, to three TextViews, a
 * RelativeLayout, an ImageView and an included header bound through ItemNavigationBarMuzo2Binding.
 * inflate creates the tree, and bind resolves each id in order. The instance is built only when
 * all six are found; otherwise bind throws a NullPointerException naming the first one missing.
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

public final class FragBitPerfectSucBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView tvLab1;

  @NonNull
  public final TextView tvLab2;

  @NonNull
  public final RelativeLayout vbottomConnect;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final ImageView vicon;

  /**
   * Private; bind is the only caller and passes arguments already checked against null.
   */
  private FragBitPerfectSucBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView tvLab1, @NonNull TextView tvLab2, @NonNull RelativeLayout vbottomConnect,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull ImageView vicon) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvLab1 = tvLab1;
    this.tvLab2 = tvLab2;
    this.vbottomConnect = vbottomConnect;
    this.vheader = vheader;
    this.vicon = vicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBitPerfectSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBitPerfectSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns this layout's root for bind; the parent, if any, only shapes
    // layout parameters.
    View root = inflater.inflate(R.layout.frag_bit_perfect_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBitPerfectSucBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_lab1;
      TextView tvLab1 = rootView.findViewById(id);
      if (tvLab1 == null) {
        break missingId;
      }

      id = R.id.tv_lab2;
      TextView tvLab2 = rootView.findViewById(id);
      if (tvLab2 == null) {
        break missingId;
      }

      id = R.id.vbottom_connect;
      RelativeLayout vbottomConnect = rootView.findViewById(id);
      if (vbottomConnect == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs before the vicon lookup, so any exception from binding the header surfaces before
      // vicon is checked.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is called on a view that is not a
      // RelativeLayout.
      return new FragBitPerfectSucBinding((RelativeLayout) rootView, btnNext, tvLab1, tvLab2,
          vbottomConnect, binding_vheader, vicon);
    }
    // Example: with only vicon missing, every earlier lookup and the header binding succeed, id
    // ends as R.id.vicon, and the message ends in id/vicon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
