/*
 * View binding for recycle_item_micsensitivity_micclassify, a RelativeLayout root holding a
 * background RelativeLayout and a text view named tittle. The inflate overloads build the tree
 * unattached and attach it only when asked. They then call bind, which resolves the two children
 * by id. bind throws NullPointerException naming the first child missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class RecycleItemMicsensitivityMicclassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final TextView tittle;

  private RecycleItemMicsensitivityMicclassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBg, @NonNull TextView tittle) {
    this.rootView = rootView;
    this.layoutBg = layoutBg;
    this.tittle = tittle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemMicsensitivityMicclassifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemMicsensitivityMicclassifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled by addView below. That call throws when attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.recycle_item_micsensitivity_micclassify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemMicsensitivityMicclassifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout_bg is looked up as a child, separate from the root. A layout that lacks it fails
      // here even though its root is also a RelativeLayout.
      id = R.id.layout_bg;
      RelativeLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new RecycleItemMicsensitivityMicclassifyBinding((RelativeLayout) rootView, layoutBg,
          tittle);
    }
    // Only reached through a break; id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
