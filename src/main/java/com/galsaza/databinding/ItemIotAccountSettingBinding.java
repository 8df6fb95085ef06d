/*
 * Binds a row layout with a LinearLayout root, a TextView tvInfoLabel and an ImageView vmore.
 * inflate builds the tree and passes it to bind, which requires both ids under the root and fails
 * on the first one absent with a NullPointerException carrying its resource name.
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

public final class ItemIotAccountSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInfoLabel;

  @NonNull
  public final ImageView vmore;

  private ItemIotAccountSettingBinding(@NonNull LinearLayout rootView,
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
  public static ItemIotAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIotAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind; the optional addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_iot_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIotAccountSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_info_label;
      TextView tvInfoLabel = rootView.findViewById(id);
      if (tvInfoLabel == null) {
        break missingId;
      }

      // If tv_info_label was missing, control never reaches here, so vmore is reported only when
      // it is the first absent view.
      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemIotAccountSettingBinding((LinearLayout) rootView, tvInfoLabel, vmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
