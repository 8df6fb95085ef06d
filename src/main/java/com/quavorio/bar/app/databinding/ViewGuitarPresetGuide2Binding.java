/*
 * Binds the view_guitar_preset_guide2 layout, a ConstraintLayout root with two ImageViews, iv and
 * iv2. Both inflate overloads inflate the layout and pass the root to bind. bind looks up iv and
 * then iv2, and builds the holder only if both exist. Otherwise it throws an exception naming the
 * first missing id.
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

public final class ViewGuitarPresetGuide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv2;

  private ViewGuitarPresetGuide2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView iv2) {
    this.rootView = rootView;
    this.iv = iv;
    this.iv2 = iv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuitarPresetGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuitarPresetGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attachToRoot is false. The next step calls
    // addView on parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_guitar_preset_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuitarPresetGuide2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv;
      // The lookup stays within rootView's tree, so R.id.iv here cannot pick up an iv from another
      // layout.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv2;
      // Reached only when iv was found; a missing iv2 leaves id as R.id.iv2 for the message.
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewGuitarPresetGuide2Binding((ConstraintLayout) rootView, iv, iv2);
    }
    // If both images are missing, only iv is named because it is checked first, giving a name of
    // the form package:id/iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
