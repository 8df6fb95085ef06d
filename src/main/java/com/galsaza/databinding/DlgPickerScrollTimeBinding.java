/*
 * Binds the dlg_picker_scroll_time layout, whose RelativeLayout root holds three PickerScrollView
 * views and a RelativeLayout with ID root_layout. Both inflate overloads build the tree and
 * delegate to bind. bind resolves the four IDs in a fixed order and constructs the binding only
 * when all of them are present. The fields are final and non-null from then on.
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

public final class DlgPickerScrollTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PickerScrollView pickerscrlllview1;

  @NonNull
  public final PickerScrollView pickerscrlllview2;

  @NonNull
  public final PickerScrollView pickerscrlllview3;

  @NonNull
  public final RelativeLayout rootLayout;

  private DlgPickerScrollTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull PickerScrollView pickerscrlllview1, @NonNull PickerScrollView pickerscrlllview2,
      @NonNull PickerScrollView pickerscrlllview3, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.pickerscrlllview1 = pickerscrlllview1;
    this.pickerscrlllview2 = pickerscrlllview2;
    this.pickerscrlllview3 = pickerscrlllview3;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPickerScrollTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root become LayoutParams only once the
    // caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPickerScrollTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only. Attachment is a separate addView call, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_picker_scroll_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPickerScrollTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each findViewById, so a break leaves the first missing ID in it. If
    // pickerscrlllview1 and pickerscrlllview2 exist but pickerscrlllview3 does not, the message
    // names pickerscrlllview3 and root_layout is never looked up.
    missingId: {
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

      id = R.id.pickerscrlllview3;
      PickerScrollView pickerscrlllview3 = rootView.findViewById(id);
      if (pickerscrlllview3 == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException
      // even though every child was found.
      return new DlgPickerScrollTimeBinding((RelativeLayout) rootView, pickerscrlllview1,
          pickerscrlllview2, pickerscrlllview3, rootLayout);
    }
    // Converts the int ID into its resource name so the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
