/*
 * Binds the EasySing debug-configuration layout, whose root is a LinearLayout, and exposes fifteen
 * required child views as public final fields. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the given parent, and hand the root to bind. bind looks each
 * child up by ID in the same order as the constructor arguments. It stops at the first absent one
 * and throws NullPointerException with that resource's name. Bindings exist only when every view
 * was found.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.quavorio.bar.app.R;

public final class DialogFragmentEasysingDebugConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout autoOtaContainer;

  @NonNull
  public final CheckBox autoOtaTest;

  @NonNull
  public final AppCompatTextView autoTestText;

  @NonNull
  public final ImageButton btnClean;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final CheckBox cbEnableDisplayMac;

  @NonNull
  public final AppCompatImageView configurationClose;

  @NonNull
  public final AppCompatTextView ignoreMicBattery;

  @NonNull
  public final AppCompatTextView ignoreMicConnection;

  @NonNull
  public final RecyclerView rvNotify;

  @NonNull
  public final TextInputEditText tietCmdContent;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final AppCompatTextView tvEnableDisplayMac;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvTestCmd;

  /**
   * Private, so callers reach it only through bind, which has already checked that each argument
   * is non-null.
   */
  private DialogFragmentEasysingDebugConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout autoOtaContainer, @NonNull CheckBox autoOtaTest,
      @NonNull AppCompatTextView autoTestText, @NonNull ImageButton btnClean,
      @NonNull Button btnSend, @NonNull CheckBox cbEnableDisplayMac,
      @NonNull AppCompatImageView configurationClose, @NonNull AppCompatTextView ignoreMicBattery,
      @NonNull AppCompatTextView ignoreMicConnection, @NonNull RecyclerView rvNotify,
      @NonNull TextInputEditText tietCmdContent, @NonNull RelativeLayout titleBar,
      @NonNull AppCompatTextView tvEnableDisplayMac, @NonNull TextView tvNotify,
      @NonNull TextView tvTestCmd) {
    this.rootView = rootView;
    this.autoOtaContainer = autoOtaContainer;
    this.autoOtaTest = autoOtaTest;
    this.autoTestText = autoTestText;
    this.btnClean = btnClean;
    this.btnSend = btnSend;
    this.cbEnableDisplayMac = cbEnableDisplayMac;
    this.configurationClose = configurationClose;
    this.ignoreMicBattery = ignoreMicBattery;
    this.ignoreMicConnection = ignoreMicConnection;
    this.rvNotify = rvNotify;
    this.tietCmdContent = tietCmdContent;
    this.titleBar = titleBar;
    this.tvEnableDisplayMac = tvEnableDisplayMac;
    this.tvNotify = tvNotify;
    this.tvTestCmd = tvTestCmd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEasysingDebugConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEasysingDebugConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done separately below. A non-null parent here only provides layout
    // params for the root.
    View root = inflater.inflate(R.layout.dialog_fragment_easysing_debug_config, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEasysingDebugConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // The lookups follow alphabetical field order, which also decides which ID is reported. For
    // example, if both btnSend and tvNotify are missing, the block breaks at btnSend and the
    // message names only that resource.
    missingId: {
      id = R.id.auto_ota_container;
      RelativeLayout autoOtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoOtaContainer == null) {
        break missingId;
      }

      id = R.id.auto_ota_test;
      // The returned view is cast to CheckBox at assignment. A view of another type with this ID
      // throws ClassCastException rather than reaching the missing-view message.
      CheckBox autoOtaTest = ViewBindings.findChildViewById(rootView, id);
      if (autoOtaTest == null) {
        break missingId;
      }

      id = R.id.auto_test_text;
      AppCompatTextView autoTestText = ViewBindings.findChildViewById(rootView, id);
      if (autoTestText == null) {
        break missingId;
      }

      id = R.id.btnClean;
      ImageButton btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cbEnableDisplayMac;
      // Like autoOtaTest, this lookup relies on the ID resolving to a CheckBox. A type mismatch
      // fails here and not through the labelled break.
      CheckBox cbEnableDisplayMac = ViewBindings.findChildViewById(rootView, id);
      if (cbEnableDisplayMac == null) {
        break missingId;
      }

      id = R.id.configuration_close;
      AppCompatImageView configurationClose = ViewBindings.findChildViewById(rootView, id);
      if (configurationClose == null) {
        break missingId;
      }

      id = R.id.ignore_mic_battery;
      AppCompatTextView ignoreMicBattery = ViewBindings.findChildViewById(rootView, id);
      if (ignoreMicBattery == null) {
        break missingId;
      }

      id = R.id.ignore_mic_connection;
      AppCompatTextView ignoreMicConnection = ViewBindings.findChildViewById(rootView, id);
      if (ignoreMicConnection == null) {
        break missingId;
      }

      id = R.id.rvNotify;
      // The RecyclerView comes back as found. Giving it an adapter or layout manager is left to
      // the caller.
      RecyclerView rvNotify = ViewBindings.findChildViewById(rootView, id);
      if (rvNotify == null) {
        break missingId;
      }

      id = R.id.tietCmdContent;
      // Requires a TextInputEditText under this ID. A plain EditText with the same ID would fail
      // the cast.
      TextInputEditText tietCmdContent = ViewBindings.findChildViewById(rootView, id);
      if (tietCmdContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvEnableDisplayMac;
      AppCompatTextView tvEnableDisplayMac = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableDisplayMac == null) {
        break missingId;
      }

      id = R.id.tvNotify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tvTestCmd;
      // This is the last check. Passing it means all fifteen lookups returned views.
      TextView tvTestCmd = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCmd == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Binding a view of another root type throws
      // ClassCastException here, after every child was found.
      return new DialogFragmentEasysingDebugConfigBinding((LinearLayout) rootView, autoOtaContainer,
          autoOtaTest, autoTestText, btnClean, btnSend, cbEnableDisplayMac, configurationClose,
          ignoreMicBattery, ignoreMicConnection, rvNotify, tietCmdContent, titleBar,
          tvEnableDisplayMac, tvNotify, tvTestCmd);
    }
    // Reached only by a break, with id still holding the failed lookup's ID. getResourceName then
    // turns it into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
