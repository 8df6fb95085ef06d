/*
 * Holds typed references to eleven named views of the dlg_operate_group_device layout, whose root
 * is a LinearLayout and whose tree includes a MaxHeightScrollView. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up every ID under that root and either
 * constructs the binding or throws. After construction every field is final and non-null, so
 * callers can read views without further lookups or null checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.MaxHeightScrollView;

public final class DlgOperateGroupDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final TextView vcancel;

  @NonNull
  public final LinearLayout vlinearlayout1;

  @NonNull
  public final MaxHeightScrollView vscrollview1;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtitle2;

  /**
   * Private, so instances come only from bind, and only after each argument has been found.
   */
  private DlgOperateGroupDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout endLayout, @NonNull ImageView ivIcon,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvSubTitle, @NonNull View vHeaderLine, @NonNull TextView vcancel,
      @NonNull LinearLayout vlinearlayout1, @NonNull MaxHeightScrollView vscrollview1,
      @NonNull TextView vtitle, @NonNull TextView vtitle2) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.tvSubTitle = tvSubTitle;
    this.vHeaderLine = vHeaderLine;
    this.vcancel = vcancel;
    this.vlinearlayout1 = vlinearlayout1;
    this.vscrollview1 = vscrollview1;
    this.vtitle = vtitle;
    this.vtitle2 = vtitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgOperateGroupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the XML root produce no LayoutParams until
    // the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgOperateGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; parent only supplies LayoutParams here. Attaching
    // happens through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_operate_group_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgOperateGroupDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id holding the first
    // absent view and later IDs go unchecked. For example, if end_layout is found but iv_icon is
    // not, the message names iv_icon even when other views are missing too.
    missingId: {
      id = R.id.end_layout;
      LinearLayout endLayout = rootView.findViewById(id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.v_header_line;
      View vHeaderLine = rootView.findViewById(id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vcancel;
      TextView vcancel = rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vlinearlayout1;
      LinearLayout vlinearlayout1 = rootView.findViewById(id);
      if (vlinearlayout1 == null) {
        break missingId;
      }

      id = R.id.vscrollview1;
      MaxHeightScrollView vscrollview1 = rootView.findViewById(id);
      if (vscrollview1 == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtitle2;
      TextView vtitle2 = rootView.findViewById(id);
      if (vtitle2 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here after every lookup has succeeded.
      return new DlgOperateGroupDeviceBinding((LinearLayout) rootView, endLayout, ivIcon,
          rootLayout, titleLayout, tvSubTitle, vHeaderLine, vcancel, vlinearlayout1, vscrollview1,
          vtitle, vtitle2);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // name, so the message ends in something like id/iv_icon rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
