/*
 * Binds the views of the act_curr_playlist_drag layout to typed fields. The inflate methods build
 * the view tree and pass its root to bind. bind looks up each required child by resource id and
 * fails on the first one that is absent. The resulting object holds the root under two names plus
 * thirteen looked-up children, all fixed at construction, so callers read views from its fields
 * instead of searching the tree again.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.views.view.dslv.back.DragSortListView;

public final class ActCurrPlaylistDragBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and vparentview refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final DragSortListView dslvList;

  @NonNull
  public final TextView emtpyTextview;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final RelativeLayout relayout2;

  @NonNull
  public final LinearLayout relayout3;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vheader;

  @NonNull
  public final RelativeLayout vheader2;

  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  @NonNull
  public final ListView vlist;

  /**
   * Not searched for: bind sets it to rootView, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout vparentview;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; none of the fields
   * can be null.
   */
  private ActCurrPlaylistDragBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnEdit, @NonNull DragSortListView dslvList,
      @NonNull TextView emtpyTextview, @NonNull ImageView ivMode,
      @NonNull RelativeLayout relayout2, @NonNull LinearLayout relayout3,
      @NonNull TextView tvNum, @NonNull View vheader, @NonNull RelativeLayout vheader2,
      @NonNull View vline1, @NonNull View vline2, @NonNull ListView vlist,
      @NonNull RelativeLayout vparentview) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnEdit = btnEdit;
    this.dslvList = dslvList;
    this.emtpyTextview = emtpyTextview;
    this.ivMode = ivMode;
    this.relayout2 = relayout2;
    this.relayout3 = relayout3;
    this.tvNum = tvNum;
    this.vheader = vheader;
    this.vheader2 = vheader2;
    this.vline1 = vline1;
    this.vline2 = vline2;
    this.vlist = vlist;
    this.vparentview = vparentview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCurrPlaylistDragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params declared on the layout's top
    // view are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCurrPlaylistDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards. When attaching,
    // LayoutInflater would return the parent, but bind needs the layout's own top view.
    View root = inflater.inflate(R.layout.act_curr_playlist_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCurrPlaylistDragBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the id of the view that was
    // missing.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception
    // below. The checks run in field order, so only the first absent id is reported.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.dslvList;
      DragSortListView dslvList = ViewBindings.findChildViewById(rootView, id);
      if (dslvList == null) {
        break missingId;
      }

      id = R.id.emtpy_textview;
      TextView emtpyTextview = ViewBindings.findChildViewById(rootView, id);
      if (emtpyTextview == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.relayout2;
      RelativeLayout relayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relayout2 == null) {
        break missingId;
      }

      id = R.id.relayout3;
      LinearLayout relayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relayout3 == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vheader2;
      RelativeLayout vheader2 = ViewBindings.findChildViewById(rootView, id);
      if (vheader2 == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = ViewBindings.findChildViewById(rootView, id);
      if (vline2 == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here instead of the missing-view error.
      RelativeLayout vparentview = (RelativeLayout) rootView;

      return new ActCurrPlaylistDragBinding((RelativeLayout) rootView, btnClear, btnEdit, dslvList,
          emtpyTextview, ivMode, relayout2, relayout3, tvNum, vheader, vheader2, vline1, vline2,
          vlist, vparentview);
    }
    // getResourceName turns the int id back into its resource name. For example, if btn_clear is
    // found but btn_edit is not, id still holds R.id.btn_edit and its name is reported rather than
    // the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
