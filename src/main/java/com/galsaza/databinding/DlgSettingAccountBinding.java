/*
 * Gives typed access to the loading image and the label in the dlg_setting_account layout, whose
 * root is a RelativeLayout. inflate builds the view tree and forwards it to bind. bind checks both
 * IDs before the private constructor stores them.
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

public final class DlgSettingAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLabel1;

  private DlgSettingAccountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoading,
      @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because with true it would return the parent; this way
    // bind always receives the layout's own root and attaching happens below.
    View root = inflater.inflate(R.layout.dlg_setting_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSettingAccountBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, a null from either breaks here and leaves id set to that view's ID
    // for the error text.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding any other root type throws
      // ClassCastException.
      return new DlgSettingAccountBinding((RelativeLayout) rootView, ivLoading, tvLabel1);
    }
    // Reached only when a lookup returned null; the message is the fixed prefix followed by the
    // resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
