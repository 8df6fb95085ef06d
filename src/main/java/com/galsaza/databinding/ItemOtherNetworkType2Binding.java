/*
 * Gives typed access to the item_other_network_type2 layout, a RelativeLayout root with an
 * EditText, a ToggleButton, an inner RelativeLayout and one label. inflate builds the view tree
 * and always delegates to bind, and bind also works on a tree inflated elsewhere. Either way, the
 * constructor receives four children that have already been checked for null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemOtherNetworkType2Binding implements ViewBinding {
  /**
   * Kept only to serve getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ToggleButton toggleBtnPassword;

  @NonNull
  public final TextView tvLabel1;

  private ItemOtherNetworkType2Binding(@NonNull RelativeLayout rootView,
      @NonNull EditText editPassword, @NonNull RelativeLayout layout1,
      @NonNull ToggleButton toggleBtnPassword, @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.editPassword = editPassword;
    this.layout1 = layout1;
    this.toggleBtnPassword = toggleBtnPassword;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherNetworkType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherNetworkType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding the view to it is a separate step
    // below, done only when asked.
    View root = inflater.inflate(R.layout.item_other_network_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherNetworkType2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_password;
      // Each cast assumes the id names a view of this type. A different widget under edit_password
      // would throw ClassCastException, not the missing-view error.
      EditText editPassword = (EditText) rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = (RelativeLayout) rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.toggle_btn_password;
      ToggleButton toggleBtnPassword = (ToggleButton) rootView.findViewById(id);
      if (toggleBtnPassword == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = (TextView) rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      return new ItemOtherNetworkType2Binding((RelativeLayout) rootView, editPassword, layout1,
          toggleBtnPassword, tvLabel1);
    }
    // Reached only through a break, so id is the id of the one child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
