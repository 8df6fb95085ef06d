/*
 * Wraps the ble_other_network_view layout, the largest set here: two EditText fields, a
 * ToggleButton, a ScrollView, several image views and nested layouts, and the shared header.
 * inflate builds the tree and calls bind. bind looks up all sixteen children in a fixed order and
 * wraps the header in its own binding. It calls the private constructor only when every lookup
 * succeeds. A missing view ends binding with an exception naming it, so a returned instance has no
 * null fields. The root must be a RelativeLayout because bind casts it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * A view binding representing the R.layout.ble_other_network_view layout file
 */
public final class BleOtherNetworkViewBinding implements ViewBinding {
  /**
   * Inflated root returned by getRoot; the ScrollView and other fields are descendants of this
   * view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final RelativeLayout container;

  /**
   * Both EditText fields are plain references; nothing here reads, clears or checks their text.
   */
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

  /**
   * The ScrollView is found by id like the other children. Nothing in this class sets how it
   * scrolls.
   */
  @NonNull
  public final ScrollView svScrollbox;

  /**
   * A ToggleButton is bound with no listener; its checked state is whatever the layout sets until
   * a caller changes it.
   */
  @NonNull
  public final ToggleButton tbShower;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSecurityName;

  /**
   * Header binding, so the header's own views are reached through vheader rather than as fields
   * here.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private BleOtherNetworkViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConnect,
      @NonNull RelativeLayout container, @NonNull EditText etPwd, @NonNull EditText etWifiName,
      @NonNull ImageView ivLock, @NonNull ImageView ivSecurityIcon,
      @NonNull ImageView ivSecurityMore, @NonNull ImageView ivWifiIcon,
      @NonNull RelativeLayout networkLayout, @NonNull RelativeLayout passwordLayout,
      @NonNull RelativeLayout securityLayout, @NonNull ScrollView svScrollbox,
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
    this.svScrollbox = svScrollbox;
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
    return inflate(inflater, null, false);
  }

  /**
   * Three-argument form used by both overloads; the one-argument form calls it with a null parent
   * and false.
   */
  @NonNull
  public static BleOtherNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than the parent while still building
    // layout params for that parent. The manual addView below attaches it only on request, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.ble_other_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleOtherNetworkViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With sixteen required views, the fixed order decides which one the error names. For example,
    // a layout that lacks both et_pwd and tv_label reports et_pwd, because it is checked earlier
    // and the block is left at once.
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      EditText etWifiName = rootView.findViewById(id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_security_icon;
      ImageView ivSecurityIcon = rootView.findViewById(id);
      if (ivSecurityIcon == null) {
        break missingId;
      }

      id = R.id.iv_security_more;
      ImageView ivSecurityMore = rootView.findViewById(id);
      if (ivSecurityMore == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = rootView.findViewById(id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.network_layout;
      RelativeLayout networkLayout = rootView.findViewById(id);
      if (networkLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      RelativeLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.security_layout;
      RelativeLayout securityLayout = rootView.findViewById(id);
      if (securityLayout == null) {
        break missingId;
      }

      id = R.id.sv_scrollbox;
      ScrollView svScrollbox = rootView.findViewById(id);
      if (svScrollbox == null) {
        break missingId;
      }

      id = R.id.tb_shower;
      ToggleButton tbShower = rootView.findViewById(id);
      if (tbShower == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_security_name;
      TextView tvSecurityName = rootView.findViewById(id);
      if (tvSecurityName == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is located as a plain View and resolved by ItemBleHeaderBinding's bind before
      // the outer binding is built.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // Arguments must follow the constructor's parameter order; several share a type, such as the
      // four ImageViews, so a swap would still compile but bind the wrong view.
      return new BleOtherNetworkViewBinding((RelativeLayout) rootView, btnConnect, container, etPwd,
          etWifiName, ivLock, ivSecurityIcon, ivSecurityMore, ivWifiIcon, networkLayout,
          passwordLayout, securityLayout, svScrollbox, tbShower, tvLabel, tvSecurityName,
          binding_vheader);
    }
    // Only the id held at the break reaches here; its resource name makes the exception text
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
