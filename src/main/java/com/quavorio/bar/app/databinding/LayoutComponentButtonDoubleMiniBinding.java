/*
 * Holds typed references to layout_component_button_double_mini: a negative and a positive
 * ComponentButton, a ConstraintLayout container, and five Space views (middleDot,
 * negativeSpace1/2, positiveSpace1/2). Both inflate overloads inflate without attaching,
 * optionally add the result to the parent, and pass it to bind. bind checks the eight children in
 * a fixed order and builds the object only if all are present, so every public field is non-null.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentButton;

public final class LayoutComponentButtonDoubleMiniBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentButton btnNegative;

  @NonNull
  public final ComponentButton btnPositive;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Space middleDot;

  @NonNull
  public final Space negativeSpace1;

  @NonNull
  public final Space negativeSpace2;

  @NonNull
  public final Space positiveSpace1;

  @NonNull
  public final Space positiveSpace2;

  private LayoutComponentButtonDoubleMiniBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentButton btnNegative, @NonNull ComponentButton btnPositive,
      @NonNull ConstraintLayout container, @NonNull Space middleDot,
      @NonNull Space negativeSpace1, @NonNull Space negativeSpace2,
      @NonNull Space positiveSpace1, @NonNull Space positiveSpace2) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.container = container;
    this.middleDot = middleDot;
    this.negativeSpace1 = negativeSpace1;
    this.negativeSpace2 = negativeSpace2;
    this.positiveSpace1 = positiveSpace1;
    this.positiveSpace2 = positiveSpace2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComponentButtonDoubleMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the view is inflated without parent
    // layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComponentButtonDoubleMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_component_button_double_mini, parent, false);
    if (attachToParent) {
      // Adding by hand, rather than letting inflate attach, keeps root as the layout's own root
      // for bind; with a null parent this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComponentButtonDoubleMiniBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order listed below and stop at the first null. When several views are
    // missing, only the first appears in the error, e.g. btn_negative ahead of middle_dot.
    missingId: {
      id = R.id.btn_negative;
      ComponentButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      ComponentButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.middle_dot;
      Space middleDot = ViewBindings.findChildViewById(rootView, id);
      if (middleDot == null) {
        break missingId;
      }

      id = R.id.negative_space_1;
      Space negativeSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (negativeSpace1 == null) {
        break missingId;
      }

      id = R.id.negative_space_2;
      Space negativeSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (negativeSpace2 == null) {
        break missingId;
      }

      id = R.id.positive_space_1;
      Space positiveSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (positiveSpace1 == null) {
        break missingId;
      }

      id = R.id.positive_space_2;
      Space positiveSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (positiveSpace2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast is checked only after all eight lookups
      // succeed.
      return new LayoutComponentButtonDoubleMiniBinding((RelativeLayout) rootView, btnNegative,
          btnPositive, container, middleDot, negativeSpace1, negativeSpace2, positiveSpace1,
          positiveSpace2);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
