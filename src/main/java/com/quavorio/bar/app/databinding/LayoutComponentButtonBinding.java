/*
 * Holds typed references to layout_component_button: front and rear icon images, a
 * ComponentTextView label, and the ConstraintLayout root, which is also exposed as btnRootLayout.
 * bind looks up the two icons and the label by ID. It throws a NullPointerException naming the
 * first ID not found.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentTextView;

public final class LayoutComponentButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnIconFront;

  @NonNull
  public final ImageView btnIconRear;

  @NonNull
  public final ConstraintLayout btnRootLayout;

  @NonNull
  public final ComponentTextView btnText;

  private LayoutComponentButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnIconFront, @NonNull ImageView btnIconRear,
      @NonNull ConstraintLayout btnRootLayout, @NonNull ComponentTextView btnText) {
    this.rootView = rootView;
    this.btnIconFront = btnIconFront;
    this.btnIconRear = btnIconRear;
    this.btnRootLayout = btnRootLayout;
    this.btnText = btnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComponentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComponentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root handed to bind. Attaching
    // to the parent happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_component_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComponentButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_icon_front;
      ImageView btnIconFront = ViewBindings.findChildViewById(rootView, id);
      if (btnIconFront == null) {
        break missingId;
      }

      id = R.id.btn_icon_rear;
      ImageView btnIconRear = ViewBindings.findChildViewById(rootView, id);
      if (btnIconRear == null) {
        break missingId;
      }

      // The root layout is the root view itself, so it has no ID lookup. Its cast sits between the
      // icon and text lookups, so a root that is not a ConstraintLayout only fails after both
      // icons were found.
      ConstraintLayout btnRootLayout = (ConstraintLayout) rootView;

      id = R.id.btn_text;
      ComponentTextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // rootView and btnRootLayout are the same object, so changes made through either field show
      // on the other.
      return new LayoutComponentButtonBinding((ConstraintLayout) rootView, btnIconFront,
          btnIconRear, btnRootLayout, btnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
