/*
 * Binds the fifteen views of the frag_apmode_other_network_view layout that are looked up by id,
 * plus a nested header binding, to typed fields. The inflate overloads inflate the layout
 * detached, attach it to the parent only on request, and pass the root to bind. bind resolves the
 * required children in a fixed order, stopping at the first absent one to throw a
 * NullPointerException with its resource name; otherwise it wraps vheader in an
 * ItemBleHeaderBinding and hands all results to the private constructor. Unlike the sibling
 * layouts, container here is a ScrollView.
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

public final class FragApmodeOtherNetworkViewBinding implements ViewBinding {
  /**
   * The root; bind casts it to RelativeLayout, so the layout must have one at the top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerButton btnConnect;

  /**
   * Typed as ScrollView in this layout, so the lookup for id container throws a ClassCastException
   * on assignment if that view is some other type.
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
   * Nested binding for the included header; its inner views are reached through it.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  /**
   * Called only from bind, after all fifteen lookups returned views.
   */
  private FragApmodeOtherNetworkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerButton btnConnect, @NonNull ScrollView container, @NonNull EditText etPwd,
      @NonNull EditText etWifiName, @NonNull ImageView ivLock,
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
  public static FragApmodeOtherNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApmodeOtherNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the inflater returns this layout rather than the parent, which
    // is the view bind must search and cast.
    View root = inflater.inflate(R.layout.frag_apmode_other_network_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since it is dereferenced whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApmodeOtherNetworkViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A null from any lookup breaks out to the throw below; the return inside is reached only when
    // every id resolved.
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

      // Four ImageView lookups run in a row; each result is cast to its declared type on
      // assignment, so a view of another type under one of these ids fails with a
      // ClassCastException.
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
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Reached only after vheader was found; the header's children are then bound by
      // ItemBleHeaderBinding.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // Arguments are positional and several share a type, for example the four ImageViews and the
      // three RelativeLayouts, so a reordering would compile yet bind fields to the wrong views.
      return new FragApmodeOtherNetworkViewBinding((RelativeLayout) rootView, btnConnect,
          container, etPwd, etWifiName, ivLock, ivSecurityIcon, ivSecurityMore, ivWifiIcon,
          networkLayout, passwordLayout, securityLayout, tbShower, tvLabel, tvSecurityName,
          binding_vheader);
    }
    // If both et_wifi_name and security_layout are missing, the message names et_wifi_name, the
    // earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
