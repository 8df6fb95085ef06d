/*
 * Binds the frag_apmode_security_view layout, whose children include a RecyclerView and a select
 * button, to typed fields. inflate inflates the layout without attaching and passes its root to
 * bind, which checks each required id in order, turns vheader into an ItemBleHeaderBinding, and
 * constructs the instance only when all of them were found. When a child is missing, bind throws a
 * NullPointerException naming that view's resource id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class FragApmodeSecurityViewBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerButton btnSelect;

  @NonNull
  public final RelativeLayout container;

  /**
   * The lookup uses the id recycleView exactly as written, and the result is cast to RecyclerView
   * on assignment.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ItemBleHeaderBinding vheader;

  /**
   * Only bind calls this, after the five lookups all succeeded.
   */
  private FragApmodeSecurityViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerButton btnSelect, @NonNull RelativeLayout container,
      @NonNull RecyclerView recycleView, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.container = container;
    this.recycleView = recycleView;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApmodeSecurityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApmodeSecurityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated layout itself, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.frag_apmode_security_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApmodeSecurityViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Checked in order btn_select, container, recycleView, tv_label, vheader; the first null
    // breaks out to the throw.
    missingId: {
      id = R.id.btn_select;
      RoundCornerButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Built only once vheader was found.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      return new FragApmodeSecurityViewBinding((RelativeLayout) rootView, btnSelect, container,
          recycleView, tvLabel, binding_vheader);
    }
    // With both recycleView and tv_label missing, the message names recycleView, since it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
