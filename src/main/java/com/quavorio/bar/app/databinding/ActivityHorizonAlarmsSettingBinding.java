/*
 * Wraps the alarm-settings screen layout so callers reach its snooze row, switch and texts, and
 * the nested app-bar binding, through typed fields instead of repeated lookups. Either inflate
 * overload inflates the layout and hands the new root to bind. bind finds every required child,
 * fails fast by naming the first absent one, and otherwise builds the binding. getRoot gives back
 * that root for setContentView or a parent.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityHorizonAlarmsSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutSnooze;

  @NonNull
  public final Switch snoozeSwitch;

  @NonNull
  public final TextView tvSnooze;

  @NonNull
  public final TextView tvSnoozeDesc;

  private ActivityHorizonAlarmsSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull ConstraintLayout layoutContainer,
      @NonNull ConstraintLayout layoutSnooze, @NonNull Switch snoozeSwitch,
      @NonNull TextView tvSnooze, @NonNull TextView tvSnoozeDesc) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.layoutContainer = layoutContainer;
    this.layoutSnooze = layoutSnooze;
    this.snoozeSwitch = snoozeSwitch;
    this.tvSnooze = tvSnooze;
    this.tvSnoozeDesc = tvSnoozeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorizonAlarmsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorizonAlarmsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params suited to
    // parent without adding it; it is added explicitly below only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_horizon_alarms_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHorizonAlarmsSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view just
    // tried; e.g. if snooze_switch is absent, id is R.id.snooze_switch and the message ends with
    // its full resource name, the package followed by :id/snooze_switch.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // before the remaining children are looked up.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.layout_snooze;
      ConstraintLayout layoutSnooze = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnooze == null) {
        break missingId;
      }

      id = R.id.snooze_switch;
      Switch snoozeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (snoozeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_snooze;
      TextView tvSnooze = ViewBindings.findChildViewById(rootView, id);
      if (tvSnooze == null) {
        break missingId;
      }

      id = R.id.tv_snooze_desc;
      TextView tvSnoozeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSnoozeDesc == null) {
        break missingId;
      }

      return new ActivityHorizonAlarmsSettingBinding((ConstraintLayout) rootView, binding_appbar,
          layoutContainer, layoutSnooze, snoozeSwitch, tvSnooze, tvSnoozeDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
