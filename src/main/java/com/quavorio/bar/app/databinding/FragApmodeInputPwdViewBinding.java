/*
 * Exposes the eleven views of the frag_apmode_input_pwd_view layout that are looked up by id, plus
 * a nested binding for its header. inflate inflates the layout without attaching it, optionally
 * adds it to the parent, and calls bind on the result. bind looks up each required child in a
 * fixed order, builds the ItemBleHeaderBinding for vheader, and passes everything to the private
 * constructor; the first missing child instead ends in a NullPointerException naming its resource
 * id. The fields are final, so each instance reflects the views found at bind time and cannot be
 * re-pointed.
 */
package com.quavorio.bar.app.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class FragApmodeInputPwdViewBinding implements ViewBinding {
  /**
   * Layout root; bind casts it to RelativeLayout, so a different top element makes binding fail
   * with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChangeNetwork;

  @NonNull
  public final RoundCornerButton btnConnect;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout editLayout;

  /**
   * Each lookup result is cast to its field's declared type when assigned, so the view with id
   * et_pwd must be an EditText.
   */
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ScrollView svScrollbox;

  @NonNull
  public final ToggleButton tbShower;

  @NonNull
  public final TextView tvLabel;

  /**
   * Header views are reached through this nested binding instead of separate fields.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  /**
   * Private, so bind is the only source of instances, and it calls this only after all lookups
   * succeeded.
   */
  private FragApmodeInputPwdViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChangeNetwork, @NonNull RoundCornerButton btnConnect,
      @NonNull RelativeLayout btnLayout, @NonNull RelativeLayout container,
      @NonNull RelativeLayout editLayout, @NonNull EditText etPwd, @NonNull ImageView ivLock,
      @NonNull ScrollView svScrollbox, @NonNull ToggleButton tbShower, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnChangeNetwork = btnChangeNetwork;
    this.btnConnect = btnConnect;
    this.btnLayout = btnLayout;
    this.container = container;
    this.editLayout = editLayout;
    this.etPwd = etPwd;
    this.ivLock = ivLock;
    this.svScrollbox = svScrollbox;
    this.tbShower = tbShower;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApmodeInputPwdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApmodeInputPwdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout itself; with true it would return the
    // parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.frag_apmode_input_pwd_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApmodeInputPwdViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Eleven ids are checked in turn; the order matters for the report, so if both iv_lock and
    // tb_shower are missing, iv_lock is named.
    missingId: {
      id = R.id.btn_change_network;
      Button btnChangeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNetwork == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      RoundCornerButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.sv_scrollbox;
      ScrollView svScrollbox = ViewBindings.findChildViewById(rootView, id);
      if (svScrollbox == null) {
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

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Done last, only once vheader itself was found.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // Arguments are positional and btnLayout, container and editLayout are all RelativeLayout,
      // so swapping them would still compile but point fields at the wrong views.
      return new FragApmodeInputPwdViewBinding((RelativeLayout) rootView, btnChangeNetwork,
          btnConnect, btnLayout, container, editLayout, etPwd, ivLock, svScrollbox, tbShower,
          tvLabel, binding_vheader);
    }
    // Gives the message the id's resource name in package:id/entry form rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
