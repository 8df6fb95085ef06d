/*
 * Wraps a product-selection screen layout, whose root is a RelativeLayout, with a continue button,
 * a container, an icon, a dot loading indicator, four text labels and a header. inflate produces
 * the view tree and bind checks nine ids in declaration order. Each found view is held in a local
 * variable until the end, where the root is cast and the private constructor receives everything
 * at once. The header view is wrapped in an ItemBleHeaderBinding before construction. Any absent
 * id stops bind with an exception naming it, so callers either get a binding with every field set
 * or none.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.DotLoadingImageView;
import com.quavorio.widget.RoundCornerButton;

public final class FragApModeChoosenProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerButton btnContinue;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final DotLoadingImageView progressbar;

  /**
   * tvLabel, tvLabel1, tvLabel2 and tvLabel3 map to the distinct ids tv_label, tv_label_1,
   * tv_label_2 and tv_label_3. All four must exist.
   */
  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  /**
   * Nested binding for the header, created in bind from the view found under R.id.vheader.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  /**
   * Private, so bind is the only way to create an instance. It receives views already checked for
   * presence.
   */
  private FragApModeChoosenProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerButton btnContinue, @NonNull RelativeLayout container,
      @NonNull ImageView ivIcon, @NonNull DotLoadingImageView progressbar,
      @NonNull TextView tvLabel, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.container = container;
    this.ivIcon = ivIcon;
    this.progressbar = progressbar;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApModeChoosenProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApModeChoosenProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so inflate hands back this layout's root.
    // Attaching happens manually below, so a true flag must come with a non-null parent.
    View root = inflater.inflate(R.layout.frag_ap_mode_choosen_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApModeChoosenProductBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.btn_continue;
      RoundCornerButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progressbar;
      DotLoadingImageView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The four label lookups run in numeric order. With tv_label and tv_label_1 present but
      // tv_label_2 absent, the break leaves id at R.id.tv_label_2, and tv_label_3 is never
      // searched.
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      // vheader is checked last, so a layout missing both a label and the header reports the
      // label.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Only reached when every earlier lookup succeeded; the returned nested binding replaces the
      // raw header view in the constructor call.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The cast to RelativeLayout is the final check. A root of another type throws
      // ClassCastException after all lookups have passed.
      return new FragApModeChoosenProductBinding((RelativeLayout) rootView, btnContinue, container,
          ivIcon, progressbar, tvLabel, tvLabel1, tvLabel2, tvLabel3, binding_vheader);
    }
    // The id here is the one that failed, because each step assigns id before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
