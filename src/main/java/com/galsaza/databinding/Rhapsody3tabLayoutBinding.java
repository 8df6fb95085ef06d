/*
 * Binds a layout with a three-tab radio group, holding the group and its three radio buttons in
 * final fields. Both inflate overloads inflate the layout and call bind. bind resolves each child
 * by id and, on the first null, throws NullPointerException carrying that id's resource name. The
 * LinearLayout root comes back through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class Rhapsody3tabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioOne;

  /**
   * Declared and looked up between radioOne and radioTwo; the order is alphabetical by name, not
   * tab order.
   */
  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup rgTab;

  private Rhapsody3tabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioThree,
      @NonNull RadioButton radioTwo, @NonNull RadioGroup rgTab) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.rgTab = rgTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Rhapsody3tabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Rhapsody3tabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent, if given, only shapes layout params.
    View root = inflater.inflate(R.layout.rhapsody_3tab_layout, parent, false);
    // Requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Rhapsody3tabLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // Lookups run one, three, two, then the group. If radio_three and radio_two are both missing,
    // radio_three is the one reported, because it is checked earlier.
    missingId: {
      id = R.id.radio_one;
      RadioButton radioOne = rootView.findViewById(id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_three;
      RadioButton radioThree = rootView.findViewById(id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = rootView.findViewById(id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = rootView.findViewById(id);
      if (rgTab == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type, and
      // only after all four lookups succeed.
      return new Rhapsody3tabLayoutBinding((LinearLayout) rootView, radioOne, radioThree, radioTwo,
          rgTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
