/*
 * Wraps the xmly_device_active layout, whose root must be a RelativeLayout, exposing its button,
 * code input field, text views and back image as typed fields. inflate creates the layout and
 * forwards it to bind. bind checks the seven ids in field order and either returns a complete
 * binding or throws, naming the first missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class XmlyDeviceActiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button xmlyActiveBtn;

  @NonNull
  public final EditText xmlyActiveCodeEt;

  @NonNull
  public final TextView xmlyActiveCodeGet;

  @NonNull
  public final TextView xmlyActiveCodeTv;

  @NonNull
  public final ImageView xmlyDeviceActiveBack;

  @NonNull
  public final TextView xmlyDeviceTitle;

  @NonNull
  public final TextView xmlyDeviceUuid;

  /**
   * Private; bind is its only caller and passes views it has already null-checked.
   */
  private XmlyDeviceActiveBinding(@NonNull RelativeLayout rootView, @NonNull Button xmlyActiveBtn,
      @NonNull EditText xmlyActiveCodeEt, @NonNull TextView xmlyActiveCodeGet,
      @NonNull TextView xmlyActiveCodeTv, @NonNull ImageView xmlyDeviceActiveBack,
      @NonNull TextView xmlyDeviceTitle, @NonNull TextView xmlyDeviceUuid) {
    this.rootView = rootView;
    this.xmlyActiveBtn = xmlyActiveBtn;
    this.xmlyActiveCodeEt = xmlyActiveCodeEt;
    this.xmlyActiveCodeGet = xmlyActiveCodeGet;
    this.xmlyActiveCodeTv = xmlyActiveCodeTv;
    this.xmlyDeviceActiveBack = xmlyDeviceActiveBack;
    this.xmlyDeviceTitle = xmlyDeviceTitle;
    this.xmlyDeviceUuid = xmlyDeviceUuid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlyDeviceActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlyDeviceActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done separately so that bind gets the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.xmly_device_active, parent, false);
    // If attachToParent is true while parent is null, this throws a NullPointerException before
    // any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlyDeviceActiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Suppose xmly_active_code_et is missing. The button lookup passes, id becomes
    // R.id.xmly_active_code_et, the break skips the five later lookups, and the message below
    // reports that name.
    missingId: {
      id = R.id.xmly_active_btn;
      Button xmlyActiveBtn = rootView.findViewById(id);
      if (xmlyActiveBtn == null) {
        break missingId;
      }

      id = R.id.xmly_active_code_et;
      EditText xmlyActiveCodeEt = rootView.findViewById(id);
      if (xmlyActiveCodeEt == null) {
        break missingId;
      }

      id = R.id.xmly_active_code_get;
      TextView xmlyActiveCodeGet = rootView.findViewById(id);
      if (xmlyActiveCodeGet == null) {
        break missingId;
      }

      id = R.id.xmly_active_code_tv;
      TextView xmlyActiveCodeTv = rootView.findViewById(id);
      if (xmlyActiveCodeTv == null) {
        break missingId;
      }

      id = R.id.xmly_device_active_back;
      ImageView xmlyDeviceActiveBack = rootView.findViewById(id);
      if (xmlyDeviceActiveBack == null) {
        break missingId;
      }

      id = R.id.xmly_device_title;
      TextView xmlyDeviceTitle = rootView.findViewById(id);
      if (xmlyDeviceTitle == null) {
        break missingId;
      }

      id = R.id.xmly_device_uuid;
      TextView xmlyDeviceUuid = rootView.findViewById(id);
      if (xmlyDeviceUuid == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new XmlyDeviceActiveBinding((RelativeLayout) rootView, xmlyActiveBtn, xmlyActiveCodeEt,
          xmlyActiveCodeGet, xmlyActiveCodeTv, xmlyDeviceActiveBack, xmlyDeviceTitle, xmlyDeviceUuid);
    }
    // Converts the missing numeric id to its resource name; an id with no resource entry makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
