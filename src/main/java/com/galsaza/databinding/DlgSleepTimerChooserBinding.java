/*
 * Binds the dlg_sleep_timer_chooser layout, exposing two PickerScrollView instances, pickerhours
 * and pickermin, alongside their vhours and vmin text views, cancel and done text views, and two
 * RelativeLayout containers. inflate creates the view tree and passes it to bind. bind checks all
 * eight IDs before the private constructor stores them, and a missing one ends in an exception
 * naming it. The LinearLayout root is reachable through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.alarm.PickerScrollView;

public final class DlgSleepTimerChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDone;

  /**
   * Typed as PickerScrollView, so the view with this ID must be that class; the assignment from
   * the generic findViewById throws ClassCastException in bind if the layout uses another class.
   */
  @NonNull
  public final PickerScrollView pickerhours;

  @NonNull
  public final PickerScrollView pickermin;

  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final TextView vhours;

  @NonNull
  public final TextView vmin;

  @NonNull
  public final RelativeLayout vtopRl;

  private DlgSleepTimerChooserBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnDone, @NonNull PickerScrollView pickerhours,
      @NonNull PickerScrollView pickermin, @NonNull RelativeLayout popLayout,
      @NonNull TextView vhours, @NonNull TextView vmin, @NonNull RelativeLayout vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.pickerhours = pickerhours;
    this.pickermin = pickermin;
    this.popLayout = popLayout;
    this.vhours = vhours;
    this.vmin = vmin;
    this.vtopRl = vtopRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSleepTimerChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSleepTimerChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_sleep_timer_chooser, parent, false);
    // The root is added here instead of by the inflater, so bind still receives the layout root
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSleepTimerChooserBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_cancel, btn_done, pickerhours, pickermin, pop_layout, vhours, vmin,
    // vtop_rl; a break leaves id at the failing one, so only that ID appears in the message even
    // if later ones are also missing.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.pickerhours;
      PickerScrollView pickerhours = rootView.findViewById(id);
      if (pickerhours == null) {
        break missingId;
      }

      id = R.id.pickermin;
      PickerScrollView pickermin = rootView.findViewById(id);
      if (pickermin == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vhours;
      TextView vhours = rootView.findViewById(id);
      if (vhours == null) {
        break missingId;
      }

      id = R.id.vmin;
      TextView vmin = rootView.findViewById(id);
      if (vmin == null) {
        break missingId;
      }

      id = R.id.vtop_rl;
      RelativeLayout vtopRl = rootView.findViewById(id);
      if (vtopRl == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DlgSleepTimerChooserBinding((LinearLayout) rootView, btnCancel, btnDone,
          pickerhours, pickermin, popLayout, vhours, vmin, vtopRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
