/*
 * Wraps a view tree inflated from item_tab_radiogroup_6_radiobtns, holding final references to its
 * LinearLayout root, six RadioButtons, the tabhost_layout LinearLayout and a RadioGroup under the
 * id vradio_group. Unlike the two-to-five button bindings, the group field here is vradioGroup,
 * not radiogroup. inflate builds the tree and passes it to bind, which performs eight lookups once
 * and either returns an instance with every field set or throws NullPointerException naming the
 * first id not found.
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

/**
 * A view binding of layout "item_tab_radiogroup_6_radiobtns".
 *
 * @noinspection ALL
 */
public final class ItemTabRadiogroup6RadiobtnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioFive;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioSix;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final LinearLayout tabhostLayout;

  @NonNull
  public final RadioGroup vradioGroup;

  private ItemTabRadiogroup6RadiobtnsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioFive, @NonNull RadioButton radioFour,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioSix,
      @NonNull RadioButton radioThree, @NonNull RadioButton radioTwo,
      @NonNull LinearLayout tabhostLayout, @NonNull RadioGroup vradioGroup) {
    this.rootView = rootView;
    this.radioFive = radioFive;
    this.radioFour = radioFour;
    this.radioOne = radioOne;
    this.radioSix = radioSix;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.tabhostLayout = tabhostLayout;
    this.vradioGroup = vradioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabRadiogroup6RadiobtnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout_ attributes are ignored until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabRadiogroup6RadiobtnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; attaching happens in the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tab_radiogroup_6_radiobtns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabRadiogroup6RadiobtnsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow alphabetical field order: radio_five, radio_four, radio_one, radio_six,
    // radio_three, radio_two, tabhost_layout, vradio_group. A layout lacking only vradio_group
    // therefore runs all eight lookups before failing, and one lacking radio_six and radio_two
    // reports radio_six.
    missingId: {
      id = R.id.radio_five;
      RadioButton radioFive = rootView.findViewById(id);
      if (radioFive == null) {
        break missingId;
      }

      id = R.id.radio_four;
      RadioButton radioFour = rootView.findViewById(id);
      if (radioFour == null) {
        break missingId;
      }

      id = R.id.radio_one;
      RadioButton radioOne = rootView.findViewById(id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_six;
      RadioButton radioSix = rootView.findViewById(id);
      if (radioSix == null) {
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

      id = R.id.tabhost_layout;
      // findViewById also checks rootView itself, so if the root carries tabhost_layout this field
      // is the root.
      LinearLayout tabhostLayout = rootView.findViewById(id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.vradio_group;
      RadioGroup vradioGroup = rootView.findViewById(id);
      if (vradioGroup == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemTabRadiogroup6RadiobtnsBinding((LinearLayout) rootView, radioFive, radioFour,
          radioOne, radioSix, radioThree, radioTwo, tabhostLayout, vradioGroup);
    }
    // The message ends with the package:type/entry name, for instance one ending in
    // id/vradio_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
