/*
 * Binds the debug floating-list layout, whose root is a FrameLayout holding a clear ImageView and
 * a RecyclerView. Both inflate overloads build the view tree and pass its root to bind, which
 * looks up the two children and hands them to the private constructor, so a binding exists only
 * when every required view was found.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ViewPartybandDebugFloatingListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rv;

  private ViewPartybandDebugFloatingListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClear, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartybandDebugFloatingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartybandDebugFloatingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new view detached; parent, when given, only supplies layout
    // parameters, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.view_partyband_debug_floating_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartybandDebugFloatingListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewPartybandDebugFloatingListBinding((FrameLayout) rootView, ivClear, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
