/*
 * Binds the ble_other_network_view layout into one object with a typed field for each child view,
 * plus a nested binding for the included header. inflate creates the tree and passes its root to
 * bind, which looks up fourteen direct views and then the header root, in a fixed order. The
 * header is not a plain view field: its root is found here, handed to ItemBleHeaderBinding.bind,
 * and the resulting binding is stored. Any lookup that comes back null ends bind with an exception
 * naming that id, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class BleOtherNetworkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerButton btnConnect;

  /**
   * Here the id container names a ScrollView, whereas in other layouts of this package container
   * is a ConstraintLayout; the declared type decides what bind casts the found view to.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSecurityIcon;

  @NonNull
  public final ImageView ivSecurityMore;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final RelativeLayout networkLayout;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final RelativeLayout securityLayout;

  @NonNull
  public final ToggleButton tbShower;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSecurityName;

  /**
   * Holds a binding object rather than a view, so the header's own children are reached through
   * vheader's fields.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  /**
   * Takes the header as an already built ItemBleHeaderBinding, so binding the header happens
   * inside bind before this constructor runs.
   */
  private BleOtherNetworkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerButton btnConnect, @NonNull ScrollView container,
      @NonNull EditText etPwd, @NonNull EditText etWifiName, @NonNull ImageView ivLock,
      @NonNull ImageView ivSecurityIcon, @NonNull ImageView ivSecurityMore,
      @NonNull ImageView ivWifiIcon, @NonNull RelativeLayout networkLayout,
      @NonNull RelativeLayout passwordLayout, @NonNull RelativeLayout securityLayout,
      @NonNull ToggleButton tbShower, @NonNull TextView tvLabel, @NonNull TextView tvSecurityName,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.container = container;
    this.etPwd = etPwd;
    this.etWifiName = etWifiName;
    this.ivLock = ivLock;
    this.ivSecurityIcon = ivSecurityIcon;
    this.ivSecurityMore = ivSecurityMore;
    this.ivWifiIcon = ivWifiIcon;
    this.networkLayout = networkLayout;
    this.passwordLayout = passwordLayout;
    this.securityLayout = securityLayout;
    this.tbShower = tbShower;
    this.tvLabel = tvLabel;
    this.tvSecurityName = tvSecurityName;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleOtherNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleOtherNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true, addView attaches the root
    // afterwards, and bind then runs on that same tree.
    View root = inflater.inflate(R.layout.ble_other_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleOtherNetworkViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out with id set to the searched id, so the error after the block
    // names the first absent view. If tb_shower and vheader are both absent, tb_shower is
    // reported.
    missingId: {
      id = R.id.btn_connect;
      RoundCornerButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      EditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_security_icon;
      ImageView ivSecurityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityIcon == null) {
        break missingId;
      }

      id = R.id.iv_security_more;
      ImageView ivSecurityMore = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityMore == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.network_layout;
      RelativeLayout networkLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.security_layout;
      RelativeLayout securityLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_security_name;
      TextView tvSecurityName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityName == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Kept as a plain View; its type is not checked here, and it is passed on as it is.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only once every direct view is present. An exception thrown by the nested bind is not
      // caught, so it leaves this method unchanged and no outer binding is built.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The root cast comes last, so a root that is not a RelativeLayout gives ClassCastException
      // only after all fifteen lookups have passed.
      return new BleOtherNetworkViewBinding((RelativeLayout) rootView, btnConnect, container, etPwd,
          etWifiName, ivLock, ivSecurityIcon, ivSecurityMore, ivWifiIcon, networkLayout,
          passwordLayout, securityLayout, tbShower, tvLabel, tvSecurityName, binding_vheader);
    }
    // id holds the last identifier searched, which after a break is the missing one;
    // getResourceName renders it in its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
