/*
 * Holds typed references to layout_component_loading_button: a DotLoadingImageView, a
 * ComponentTextView label, and the ConstraintLayout root, also exposed as btnRootLayout. bind
 * looks up the loading view and the label by ID. It throws a NullPointerException naming the first
 * one missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.DotLoadingImageView;
import com.galsaza.view.component.ComponentTextView;

public final class LayoutComponentLoadingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotLoadingImageView btnLoading;

  @NonNull
  public final ConstraintLayout btnRootLayout;

  @NonNull
  public final ComponentTextView btnText;

  private LayoutComponentLoadingButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotLoadingImageView btnLoading, @NonNull ConstraintLayout btnRootLayout,
      @NonNull ComponentTextView btnText) {
    this.rootView = rootView;
    this.btnLoading = btnLoading;
    this.btnRootLayout = btnRootLayout;
    this.btnText = btnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComponentLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComponentLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and bound. Passing
    // attachToParent true with a null parent throws below.
    View root = inflater.inflate(R.layout.layout_component_loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComponentLoadingButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_loading;
      DotLoadingImageView btnLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnLoading == null) {
        break missingId;
      }

      // The root doubles as btnRootLayout with no lookup. Its cast runs after the loading view is
      // found, so a wrong root type surfaces as ClassCastException only at that point.
      ConstraintLayout btnRootLayout = (ConstraintLayout) rootView;

      id = R.id.btn_text;
      ComponentTextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // The same ConstraintLayout is stored in both rootView and btnRootLayout.
      return new LayoutComponentLoadingButtonBinding((ConstraintLayout) rootView, btnLoading,
          btnRootLayout, btnText);
    }
    // id holds btn_loading or btn_text, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
