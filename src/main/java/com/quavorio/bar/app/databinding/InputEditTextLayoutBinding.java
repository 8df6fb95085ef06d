/*
 * Holds typed references to the views of the input_edit_text_layout layout: an edit text, an eye
 * check box, help and hint texts and a content container under a ConstraintLayout root. The
 * inflate methods build the view tree and hand it to bind, which looks up each child by id and
 * throws on the first one missing. A binding object therefore exists only when all five views were
 * found.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class InputEditTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CheckBox eyeCheckBox;

  @NonNull
  public final TextView helpTextView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final ConstraintLayout layoutContent;

  private InputEditTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull CheckBox eyeCheckBox,
      @NonNull TextView helpTextView, @NonNull TextView hintTextView,
      @NonNull ConstraintLayout layoutContent) {
    this.rootView = rootView;
    this.editText = editText;
    this.eyeCheckBox = eyeCheckBox;
    this.helpTextView = helpTextView;
    this.hintTextView = hintTextView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout parameters only; attaching happens
    // next, and with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.input_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputEditTextLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Success returns from inside the block, so reaching the code after it is only possible
    // through a break with id set.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.eyeCheckBox;
      CheckBox eyeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (eyeCheckBox == null) {
        break missingId;
      }

      id = R.id.helpTextView;
      TextView helpTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpTextView == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new InputEditTextLayoutBinding((ConstraintLayout) rootView, editText, eyeCheckBox,
          helpTextView, hintTextView, layoutContent);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
