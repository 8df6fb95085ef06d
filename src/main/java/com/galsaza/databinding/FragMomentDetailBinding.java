/*
 * Binds the frag_moment_detail layout: a RelativeLayout root with a Button, an ImageView, two
 * TextViews and an included header view. inflate builds the view tree and hands its root to bind.
 * bind looks up each required child by id, wraps the header view in its own
 * ItemNavigationBarBinding and passes everything to the private constructor. All fields are final
 * and set once, so a binding always refers to the one view tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragMomentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final ImageView ivRemote;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  /**
   * Holds the nested binding built from the header view, not the header view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragMomentDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEdit,
      @NonNull ImageView ivRemote, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.ivRemote = ivRemote;
    this.rlContainer = rlContainer;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_moment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMomentDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_edit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_remote;
      ImageView ivRemote = rootView.findViewById(id);
      if (ivRemote == null) {
        break missingId;
      }

      // No lookup is needed, because rlContainer is the root itself and is the same object that
      // getRoot returns. If the root is not a RelativeLayout, this cast throws ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // This code only checks that the header view exists; its own children are resolved inside
      // ItemNavigationBarBinding.bind.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragMomentDetailBinding((RelativeLayout) rootView, btnEdit, ivRemote, rlContainer,
          tvLabel1, tvLabel2, binding_vheader);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. For example, if tv_label_1 and vheader are both missing, only tv_label_1 is reported,
    // in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
