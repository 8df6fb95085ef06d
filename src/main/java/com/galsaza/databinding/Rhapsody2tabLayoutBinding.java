/*
 * Binds a layout with a two-tab radio group, exposing the group and both radio buttons as final
 * fields. inflate creates the tree and delegates to bind, which finds the three children by id and
 * throws on the first missing one. getRoot returns the LinearLayout root.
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

public final class Rhapsody2tabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  /**
   * Holds the RadioGroup; radioOne and radioTwo are looked up from the root, not from this group,
   * so they are found wherever they sit under the root.
   */
  @NonNull
  public final RadioGroup rgTab;

  private Rhapsody2tabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo, @NonNull RadioGroup rgTab) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.rgTab = rgTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Rhapsody2tabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Rhapsody2tabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled manually below; the parent argument only affects layout params.
    View root = inflater.inflate(R.layout.rhapsody_2tab_layout, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Rhapsody2tabLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // Buttons are checked before the group, so if radio_two and rg_tab are both missing, the
    // message names radio_two.
    missingId: {
      id = R.id.radio_one;
      RadioButton radioOne = rootView.findViewById(id);
      if (radioOne == null) {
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

      // The LinearLayout cast runs only when all three children are present; any other root type
      // throws ClassCastException here.
      return new Rhapsody2tabLayoutBinding((LinearLayout) rootView, radioOne, radioTwo, rgTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
