/*
 * Binds the ready info screen layout, whose root is a PercentRelativeLayout. The inflate overloads
 * build the tree and hand the root to bind. bind finds a logo image, two label texts, two buttons
 * and an included header. The header is stored as an ItemNavigationBarBinding made from the header
 * view, not as a plain view. bind is the only caller of the private constructor, so every field is
 * filled.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.R;

public final class FragTencentdingdangReadyInfoBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final Button vbtn2;

  /**
   * Holds the nested binding for the included header, so header children are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragTencentdingdangReadyInfoBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvLabel0, @NonNull TextView tvLabel1,
      @NonNull Button vbtn1, @NonNull Button vbtn2, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvLabel0 = tvLabel0;
    this.tvLabel1 = tvLabel1;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    // Returns the root passed to bind, typed as PercentRelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragTencentdingdangReadyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no container and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTencentdingdangReadyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout's own root. With true it would be
    // the parent, which bind could not cast to PercentRelativeLayout.
    View root = inflater.inflate(R.layout.frag_tencentdingdang_ready_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail at this call, so the two arguments must
      // agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTencentdingdangReadyInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The five direct lookups and the header lookup run in this order, stopping at the first null.
    // For example, a missing tv_label1 leaves id at R.id.tv_label1, and vbtn1, vbtn2 and vheader
    // are never searched.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = rootView.findViewById(id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = rootView.findViewById(id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because it is not stored directly; it is only the root handed to
      // the nested binding.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after all five direct views and the header view were found; whatever
      // ItemNavigationBarBinding.bind throws propagates unchanged, since it is outside the
      // missing-id handling.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires rootView to be a PercentRelativeLayout; any other root type throws
      // ClassCastException here, not the missing-view exception.
      return new FragTencentdingdangReadyInfoBinding((PercentRelativeLayout) rootView, ivLogo,
          tvLabel0, tvLabel1, vbtn1, vbtn2, binding_vheader);
    }
    // Converts the last id tried into its resource name so the message identifies which child the
    // layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
