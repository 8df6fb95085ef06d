/*
 * Wraps the views of the enter-PIN layout in one object so callers reach them through typed fields
 * instead of repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up each required child by id and constructs the binding only once all four are
 * found; a missing child ends in a NullPointerException that names its id. The fields are final
 * and set once, so a binding keeps referring to the same views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActivityEnterPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView content;

  @NonNull
  public final EditText editPin;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind, which has already rejected every null view.
   */
  private ActivityEnterPinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull TextView content, @NonNull EditText editPin, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.editPin = editPin;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while the parent still supplies
    // its layout parameters. When attachToParent is true, parent must be non-null because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.activity_enter_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterPinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup stores its id in the shared variable before searching, so a break leaves id on
    // the view that failed. For example, a missing edit_pin reaches the throw with id equal to
    // R.id.edit_pin.
    missingId: {
      id = R.id.button;
      TextView button = (TextView) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edit_pin;
      EditText editPin = (EditText) rootView.findViewById(id);
      if (editPin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ActivityEnterPinBinding((ConstraintLayout) rootView, button, content, editPin,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
