/*
 * Binds the view_guitar_preset_guide1 layout, a ConstraintLayout root with one ImageView, iv.
 * inflate builds the tree, optionally adds it to a parent and calls bind. bind returns a holder
 * only when iv is found; otherwise it throws a NullPointerException naming the missing id.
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

public final class ViewGuitarPresetGuide1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  private ViewGuitarPresetGuide1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuitarPresetGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuitarPresetGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which is what bind casts. Attaching is
    // done by hand next, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_guitar_preset_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuitarPresetGuide1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv;
      // R.id.iv is also used in other layouts; the lookup is limited to this rootView's tree, so
      // that does not clash.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // A root that isn't a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewGuitarPresetGuide1Binding((ConstraintLayout) rootView, iv);
    }
    // Only reachable when iv is missing, so the message ends with a name of the form
    // package:id/iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
