/*
 * Binds a row layout whose LinearLayout root holds a TextView tvInfoLabel and an ImageView vmore,
 * the same pair of ids as the account-setting binding but inflated from a different layout
 * resource. bind checks the two ids in order and returns the binding only when both resolve.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemIotLinkSkillHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInfoLabel;

  @NonNull
  public final ImageView vmore;

  private ItemIotLinkSkillHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInfoLabel, @NonNull ImageView vmore) {
    this.rootView = rootView;
    this.tvInfoLabel = tvInfoLabel;
    this.vmore = vmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIotLinkSkillHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false, so getRoot is not yet in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIotLinkSkillHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_iot_link_skill_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root itself, so findViewById searches only this item's subtree.
    return bind(root);
  }

  @NonNull
  public static ItemIotLinkSkillHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_info_label;
      TextView tvInfoLabel = rootView.findViewById(id);
      if (tvInfoLabel == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      return new ItemIotLinkSkillHomeBinding((LinearLayout) rootView, tvInfoLabel, vmore);
    }
    // For example, a missing vmore gives a message ending in id/vmore, built from the resource
    // name of the id stored before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
