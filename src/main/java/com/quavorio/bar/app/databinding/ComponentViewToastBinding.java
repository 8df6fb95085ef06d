/*
 * Binds the component_view_toast layout: a FrameLayout root wrapping a LinearLayout with a leading
 * image and a content text view. The inflate overloads build the view tree and pass it to bind,
 * which can also wrap a root the caller already has. bind requires all three children, found in a
 * fixed order, and builds the object only if none is missing. A missing child throws a
 * NullPointerException with its resource name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ComponentViewToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeading;

  /**
   * A LinearLayout found as a child of the FrameLayout root, so getRoot and llContainer refer to
   * different views.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvContent;

  private ComponentViewToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeading,
      @NonNull LinearLayout llContainer, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivLeading = ivLeading;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached only when attachToParent is true. That case needs a non-null parent,
   * because addView is called on it.
   */
  @NonNull
  public static ComponentViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the FrameLayout root, which bind casts below. Passing
    // true would return parent instead.
    View root = inflater.inflate(R.layout.component_view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentViewToastBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // The first null lookup leaves the block with id set to that view's ID. If ivLeading is
    // missing, llContainer and tvContent are not checked.
    missingId: {
      id = R.id.ivLeading;
      ImageView ivLeading = ViewBindings.findChildViewById(rootView, id);
      if (ivLeading == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or ClassCastException is thrown.
      return new ComponentViewToastBinding((FrameLayout) rootView, ivLeading, llContainer,
          tvContent);
    }
    // id names the first view not found, shown as its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
