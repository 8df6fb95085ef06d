/*
 * Binds the act_local_settings layout: the RelativeLayout root, exposed twice as rootView and
 * rlContainer, plus three required children, a FrameLayout content area, a header view and a
 * ListView. Both inflate overloads inflate the tree and delegate to bind, which resolves the
 * children and throws with the missing ID's name if any is absent.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActLocalSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final FrameLayout vcontent;

  @NonNull
  public final View vheader;

  @NonNull
  public final ListView vlist;

  private ActLocalSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContainer, @NonNull FrameLayout vcontent, @NonNull View vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLocalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLocalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params. The view is attached by the
    // explicit addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.act_local_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLocalSettingsBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    missingId: {
      // rlContainer is the root itself, cast rather than looked up, so it can never be the missing
      // view. The cast also throws ClassCastException before any lookup if the root is another
      // type.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // If vcontent is absent, the block exits with id = R.id.vcontent, so the message names
      // vcontent and vheader and vlist are never searched.
      id = R.id.vcontent;
      FrameLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      return new ActLocalSettingsBinding((RelativeLayout) rootView, rlContainer, vcontent, vheader,
          vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
