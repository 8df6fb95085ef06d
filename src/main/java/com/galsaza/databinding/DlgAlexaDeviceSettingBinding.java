/*
 * Binds the views of the dlg_alexa_device_setting layout to typed fields, so callers do not have
 * to look them up themselves. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each required child by ID and stops at the first one that is missing. A caller that
 * already holds an inflated tree can call bind directly.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgAlexaDeviceSettingBinding implements ViewBinding {
  /**
   * This is the top of the bound tree. It stays private and is returned through getRoot, as
   * ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vheader;

  private DlgAlexaDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull RelativeLayout container,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull RecyclerView recycleView,
      @NonNull TextView tvTitle, @NonNull RelativeLayout vheader) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.container = container;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.tvTitle = tvTitle;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAlexaDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. Root layout attributes are therefore not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAlexaDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. parent is passed only so layout params are generated for
    // it, and the root, not the parent, is what reaches bind. Passing attachToParent as true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dlg_alexa_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAlexaDeviceSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves id naming the view that was not found.
    // For example, if iv_back is absent, btn_layout and container pass, and the error names
    // iv_back; ivClose and the later views are never checked.
    missingId: {
      id = R.id.btn_layout;
      RelativeLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with a different root type throws
      // ClassCastException even after every lookup succeeds.
      return new DlgAlexaDeviceSettingBinding((LinearLayout) rootView, btnLayout, container, ivBack,
          ivClose, recycleView, tvTitle, vheader);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
