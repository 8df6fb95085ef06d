/*
 * Binds the item_dev_support_smart_mode layout, a RelativeLayout root around a ConstraintLayout
 * body, an iv_tip image, a Switch and a title TextView. Both inflate overloads create the tree and
 * pass its root to bind. bind looks up body_layout, iv_tip, switch_smart_mode and tv_title in that
 * order. It builds the instance only when all four exist and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemDevSupportSmartModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView ivTip;

  /**
   * An android.widget.Switch, so the field type and the lookup in bind must both change if the
   * layout uses a different switch class.
   */
  @NonNull
  public final Switch switchSmartMode;

  @NonNull
  public final TextView tvTitle;

  private ItemDevSupportSmartModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bodyLayout, @NonNull ImageView ivTip,
      @NonNull Switch switchSmartMode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.ivTip = ivTip;
    this.switchSmartMode = switchSmartMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevSupportSmartModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevSupportSmartModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root. It then adds that
    // root to parent only when asked; a null parent in that case fails on addView.
    View root = inflater.inflate(R.layout.item_dev_support_smart_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevSupportSmartModeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that comes back null exits the block to the single throw, with id naming that
    // view. If iv_tip is absent, switch_smart_mode and tv_title are never sought.
    missingId: {
      id = R.id.body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.switch_smart_mode;
      Switch switchSmartMode = ViewBindings.findChildViewById(rootView, id);
      if (switchSmartMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout for this cast to succeed.
      return new ItemDevSupportSmartModeBinding((RelativeLayout) rootView, bodyLayout, ivTip,
          switchSmartMode, tvTitle);
    }
    // The message carries the full resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
