/*
 * Collects the views of the ble_input_pwd_view layout, whose root is a ScrollView, into one object
 * with a typed field for each view. inflate builds the tree and hands its root to bind. bind finds
 * twelve child views in a fixed order and either returns a binding holding all of them or throws,
 * naming the first one that is absent. The root is exposed twice, through getRoot and through the
 * rootLayout field, and both hold the same ScrollView.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class BleInputPwdViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundCornerButton btnConnect;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivChangeWifiIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivWifiIcon;

  /**
   * Same object as rootView. It is the root itself rather than a child, which is why bind casts it
   * instead of looking it up.
   */
  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final ToggleButton tbShower;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSetupWifiTips;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Receives the root twice, once as rootView and once as rootLayout; when called from bind, both
   * arguments are the same ScrollView.
   */
  private BleInputPwdViewBinding(@NonNull ScrollView rootView,
      @NonNull RoundCornerButton btnConnect, @NonNull ConstraintLayout container,
      @NonNull RelativeLayout editLayout, @NonNull EditText etPwd,
      @NonNull ImageView ivChangeWifiIcon, @NonNull ImageView ivClose, @NonNull ImageView ivLock,
      @NonNull ImageView ivWifiIcon, @NonNull ScrollView rootLayout,
      @NonNull ToggleButton tbShower, @NonNull TextView tvLabel, @NonNull TextView tvSetupWifiTips,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.container = container;
    this.editLayout = editLayout;
    this.etPwd = etPwd;
    this.ivChangeWifiIcon = ivChangeWifiIcon;
    this.ivClose = ivClose;
    this.ivLock = ivLock;
    this.ivWifiIcon = ivWifiIcon;
    this.rootLayout = rootLayout;
    this.tbShower = tbShower;
    this.tvLabel = tvLabel;
    this.tvSetupWifiTips = tvSetupWifiTips;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BleInputPwdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created detached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleInputPwdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching is done only by the explicit addView below,
    // and only when requested, before the views are bound.
    View root = inflater.inflate(R.layout.ble_input_pwd_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleInputPwdViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out with id still set to the id that was searched, which the code
    // after the block turns into a name. Order decides the message: if et_pwd and tv_label are
    // both absent, et_pwd is reported.
    missingId: {
      id = R.id.btn_connect;
      RoundCornerButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_change_wifi_icon;
      ImageView ivChangeWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeWifiIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      // This cast happens partway through the sequence, before tb_shower is searched. A root that
      // is not a ScrollView therefore throws ClassCastException here, even when later views such
      // as tv_wifi_name are also missing.
      ScrollView rootLayout = (ScrollView) rootView;

      id = R.id.tb_shower;
      ToggleButton tbShower = ViewBindings.findChildViewById(rootView, id);
      if (tbShower == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_setup_wifi_tips;
      TextView tvSetupWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupWifiTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // rootView is cast again for the root field; by this point the same cast in the rootLayout
      // step has already succeeded.
      return new BleInputPwdViewBinding((ScrollView) rootView, btnConnect, container, editLayout,
          etPwd, ivChangeWifiIcon, ivClose, ivLock, ivWifiIcon, rootLayout, tbShower, tvLabel,
          tvSetupWifiTips, tvWifiName);
    }
    // Runs only after a break. The resource name makes the thrown message readable, for example
    // ending in id/tv_label rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
