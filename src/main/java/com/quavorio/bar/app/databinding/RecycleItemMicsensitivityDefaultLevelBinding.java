/*
 * View binding for recycle_item_micsensitivity_default_level, a RelativeLayout root holding a
 * checkbox image and a text view named tittle. The inflate overloads produce the tree unattached
 * and add it to a parent only on request. They then pass it to bind, which resolves both children
 * by id. bind throws NullPointerException naming the first child that is absent.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class RecycleItemMicsensitivityDefaultLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final TextView tittle;

  private RecycleItemMicsensitivityDefaultLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheckbox, @NonNull TextView tittle) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.tittle = tittle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemMicsensitivityDefaultLevelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemMicsensitivityDefaultLevelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled by addView below. That call throws when attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.recycle_item_micsensitivity_default_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemMicsensitivityDefaultLevelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing view's id for the error.
    missingId: {
      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new RecycleItemMicsensitivityDefaultLevelBinding((RelativeLayout) rootView, ivCheckbox,
          tittle);
    }
    // Only reached through a break; the int id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
