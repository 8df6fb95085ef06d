/*
 * Holds the views of the setting_time layout: its RelativeLayout root, an inner RelativeLayout,
 * three PickerScrollView children and a nested header binding. inflate builds the tree and hands
 * it to bind, which casts the root first, then looks up each child by id and stops at the first
 * missing one with a NullPointerException that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.alarm.PickerScrollView;

public final class SettingTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned the cast root in bind, so pickerRel and getRoot return the same layout.
   */
  @NonNull
  public final RelativeLayout pickerRel;

  @NonNull
  public final RelativeLayout pickerRelative;

  @NonNull
  public final PickerScrollView pickerscrlllview;

  @NonNull
  public final PickerScrollView pickerscrlllview1;

  @NonNull
  public final PickerScrollView pickerscrlllview2;

  /**
   * Nested binding wrapping the view with id vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, reached only from bind once all lookups have succeeded.
   */
  private SettingTimeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout pickerRel,
      @NonNull RelativeLayout pickerRelative, @NonNull PickerScrollView pickerscrlllview,
      @NonNull PickerScrollView pickerscrlllview1, @NonNull PickerScrollView pickerscrlllview2,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.pickerRel = pickerRel;
    this.pickerRelative = pickerRelative;
    this.pickerscrlllview = pickerscrlllview;
    this.pickerscrlllview1 = pickerscrlllview1;
    this.pickerscrlllview2 = pickerscrlllview2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the parent's layout params and returns the layout root;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.setting_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTimeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      RelativeLayout pickerRel = (RelativeLayout) rootView;

      id = R.id.picker_relative;
      RelativeLayout pickerRelative = rootView.findViewById(id);
      if (pickerRelative == null) {
        break missingId;
      }

      // The three pickers are checked in this order, so when several are missing only the first
      // one's id reaches the exception.
      id = R.id.pickerscrlllview;
      PickerScrollView pickerscrlllview = rootView.findViewById(id);
      if (pickerscrlllview == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview1;
      PickerScrollView pickerscrlllview1 = rootView.findViewById(id);
      if (pickerscrlllview1 == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview2;
      PickerScrollView pickerscrlllview2 = rootView.findViewById(id);
      if (pickerscrlllview2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Built only after vheader is known to exist.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new SettingTimeBinding((RelativeLayout) rootView, pickerRel, pickerRelative,
          pickerscrlllview, pickerscrlllview1, pickerscrlllview2, binding_vheader);
    }
    // id holds the id whose lookup just failed, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
