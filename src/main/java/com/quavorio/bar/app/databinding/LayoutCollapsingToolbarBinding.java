/*
 * Holds typed references to the views of layout_collapsing_toolbar, whose root is a
 * CollapsingToolbarLayout: back, cover and next images, a menu row and a toolbar. bind casts the
 * root once and reuses it as both the root and the collapsingLayout field. It then looks up the
 * five children by ID in order, and the first missing one aborts with a NullPointerException
 * naming its ID.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quavorio.bar.app.R;

public final class LayoutCollapsingToolbarBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final Toolbar toolbarLayout;

  private LayoutCollapsingToolbarBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivCover, @NonNull ImageView ivNext, @NonNull LinearLayout layoutMenu,
      @NonNull Toolbar toolbarLayout) {
    this.rootView = rootView;
    this.collapsingLayout = collapsingLayout;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivNext = ivNext;
    this.layoutMenu = layoutMenu;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.layout_collapsing_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollapsingToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The collapsing layout is the root view itself, so it needs no ID lookup and can never
      // reach the missing-view path. A root of another type throws ClassCastException here, before
      // any child is checked.
      CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      Toolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // rootView and collapsingLayout are the same object, passed twice so that getRoot and the
      // public field both reach it.
      return new LayoutCollapsingToolbarBinding((CollapsingToolbarLayout) rootView, collapsingLayout,
          ivBack, ivCover, ivNext, layoutMenu, toolbarLayout);
    }
    // Reached only by breaking out of the block, with id holding the ID whose lookup returned
    // null. For example, it is R.id.iv_next when the back and cover images were found but the next
    // image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
