/*
 * Binds the custom_text_input_layout layout, whose root is itself a TextInputLayout containing one
 * TextInputEditText. Inflating passes the tree to bind, or callers bind a root directly. bind
 * looks up only the edit text as a child and reuses the root as the layout field. A missing edit
 * text throws a NullPointerException naming its ID.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavorio.bar.app.R;

public final class CustomTextInputLayoutBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText textInputEditText;

  /**
   * Holds the same object as rootView, because bind gets both from casting the root.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  private CustomTextInputLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static CustomTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_text_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only the edit text is looked up. If it is missing, the block is left with id set to
    // R.id.text_input_edit_text.
    missingId: {
      id = R.id.text_input_edit_text;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      // The root itself serves as the input layout. This cast throws ClassCastException if the
      // layout root is any other type.
      TextInputLayout textInputLayout = (TextInputLayout) rootView;

      return new CustomTextInputLayoutBinding((TextInputLayout) rootView, textInputEditText,
          textInputLayout);
    }
    // Reached only when the edit text lookup returns null, so the message always names
    // text_input_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
