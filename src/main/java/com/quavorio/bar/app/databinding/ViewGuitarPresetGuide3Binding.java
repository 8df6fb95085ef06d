/*
 * Binds the view_guitar_preset_guide3 layout, a ConstraintLayout root with one ImageView, iv.
 * inflate creates the tree and may attach it, and bind confirms that iv exists before building the
 * holder. When iv is absent, bind throws a NullPointerException naming that id.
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

public final class ViewGuitarPresetGuide3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  private ViewGuitarPresetGuide3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuitarPresetGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so it is not attached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuitarPresetGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false keeps the returned view as the layout root. When attachToParent is
    // true, the manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guitar_preset_guide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuitarPresetGuide3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv;
      // R.id.iv is shared with other layouts; the search covers only this rootView's tree.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new ViewGuitarPresetGuide3Binding((ConstraintLayout) rootView, iv);
    }
    // The only way here is a missing iv, so the message ends with a name of the form
    // package:id/iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
