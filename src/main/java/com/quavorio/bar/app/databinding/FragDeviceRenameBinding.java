/*
 * Binds the views of the device rename layout to typed fields, so callers reach the save button,
 * the rename text field, the tip icon and the cannot-rename texts and group without repeated
 * lookups. Both inflate overloads end in bind, and bind can also be called on a root that is
 * already inflated. bind looks up each required child by id and builds the instance only when all
 * of them are found. The root must be a ScrollView, and that same root also serves as svScrollbox.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragDeviceRenameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Group cannotRenameGroup;

  @NonNull
  public final EditText etRename;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final ScrollView svScrollbox;

  @NonNull
  public final TextView tvCannotRename;

  @NonNull
  public final TextView tvCannotRenameDesc;

  @NonNull
  public final View vheader;

  private FragDeviceRenameBinding(@NonNull ScrollView rootView, @NonNull Button btnSave,
      @NonNull Group cannotRenameGroup, @NonNull EditText etRename, @NonNull ImageView ivTips,
      @NonNull ConstraintLayout layoutEdit, @NonNull ConstraintLayout rlContainer,
      @NonNull ScrollView svScrollbox, @NonNull TextView tvCannotRename,
      @NonNull TextView tvCannotRenameDesc, @NonNull View vheader) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cannotRenameGroup = cannotRenameGroup;
    this.etRename = etRename;
    this.ivTips = ivTips;
    this.layoutEdit = layoutEdit;
    this.rlContainer = rlContainer;
    this.svScrollbox = svScrollbox;
    this.tvCannotRename = tvCannotRename;
    this.tvCannotRenameDesc = tvCannotRenameDesc;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeviceRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeviceRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. The view is added by hand below only when attachToParent is true, and in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.frag_device_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeviceRenameBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labelled block: each lookup breaks out on the first view not found. That skips the
    // constructor and falls through to the throw with id still set to that view's id, so the first
    // missing view in this order is the one reported.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cannot_rename_group;
      Group cannotRenameGroup = ViewBindings.findChildViewById(rootView, id);
      if (cannotRenameGroup == null) {
        break missingId;
      }

      id = R.id.et_rename;
      EditText etRename = ViewBindings.findChildViewById(rootView, id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.rl_container;
      ConstraintLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // svScrollbox has no lookup because the root itself is that view, so it is only cast; a root
      // that is not a ScrollView throws ClassCastException here.
      ScrollView rootScrollView = (ScrollView) rootView;

      id = R.id.tv_cannot_rename;
      TextView tvCannotRename = ViewBindings.findChildViewById(rootView, id);
      if (tvCannotRename == null) {
        break missingId;
      }

      id = R.id.tv_cannot_rename_desc;
      TextView tvCannotRenameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCannotRenameDesc == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      return new FragDeviceRenameBinding((ScrollView) rootView, btnSave, cannotRenameGroup,
          etRename, ivTips, layoutEdit, rlContainer, rootScrollView, tvCannotRename,
          tvCannotRenameDesc, vheader);
    }
    // Turns the numeric id into its resource name; a missing et_rename, for example, is reported
    // by its full package:id/et_rename name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
