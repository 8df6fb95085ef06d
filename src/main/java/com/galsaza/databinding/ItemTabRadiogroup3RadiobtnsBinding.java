/*
 * Binds a view tree inflated from item_tab_radiogroup_3_radiobtns, giving typed fields for its
 * LinearLayout root, a RadioGroup, three RadioButtons and the tabhost_layout LinearLayout. Each
 * inflate overload ends in bind, which resolves all five views once and returns an instance only
 * when every one is found, otherwise throwing NullPointerException with the missing resource name.
 * Callers then use getRoot for the tree and the fields for its children.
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
 * A view binding of layout "item_tab_radiogroup_3_radiobtns".
 *
 * @noinspection ALL
 */
public final class ItemTabRadiogroup3RadiobtnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final LinearLayout tabhostLayout;

  private ItemTabRadiogroup3RadiobtnsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioThree,
      @NonNull RadioButton radioTwo, @NonNull RadioGroup radiogroup,
      @NonNull LinearLayout tabhostLayout) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.radiogroup = radiogroup;
    this.tabhostLayout = tabhostLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabRadiogroup3RadiobtnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root's layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabRadiogroup3RadiobtnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to produce LayoutParams; attaching is done afterwards by
    // addView, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_tab_radiogroup_3_radiobtns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabRadiogroup3RadiobtnsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order is alphabetical by field name, not button number: radio_three is checked before
    // radio_two, so a layout lacking both reports radio_three.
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

      id = R.id.radiogroup;
      RadioGroup radiogroup = rootView.findViewById(id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      // findViewById matches rootView itself too, so if the root has the tabhost_layout id this
      // field is the root.
      LinearLayout tabhostLayout = rootView.findViewById(id);
      if (tabhostLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; bind on another root type throws
      // ClassCastException.
      return new ItemTabRadiogroup3RadiobtnsBinding((LinearLayout) rootView, radioOne, radioThree,
          radioTwo, radiogroup, tabhostLayout);
    }
    // getResourceName yields the package:type/entry form, so the message ends with a name such as
    // one ending in id/radio_three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
