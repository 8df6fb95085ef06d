/*
 * Gives typed access to the views of the dlg_timer_shutdown_layout_new layout, including a
 * platform Switch and a custom AlarmRangeBar from a separate views package. inflate builds the
 * layout and passes its root to bind. bind resolves eight required ids in order, constructs the
 * binding once all are found, and otherwise throws naming the first missing one. Callers then work
 * with the fields directly.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.views.view.seekbar.rbalarm.AlarmRangeBar;

public final class DlgTimerShutdownLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup result is assigned to AlarmRangeBar, so the view with alarm_rangebar must be that
   * class or a subclass; otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final AlarmRangeBar alarmRangebar;

  /**
   * Held as android.widget.Switch, so its checked state is read and set through the CompoundButton
   * methods it inherits.
   */
  @NonNull
  public final Switch cbSleepTime;

  /**
   * An inner layout separate from rootView, which bind receives as a parameter and casts itself
   * rather than looking it up.
   */
  @NonNull
  public final RelativeLayout dlgShutdownRelative;

  @NonNull
  public final TextView idSleeptime;

  @NonNull
  public final LinearLayout lineCb;

  @NonNull
  public final RelativeLayout rlAlarmRange;

  @NonNull
  public final TextView valarmTimedown;

  @NonNull
  public final ImageView viconImage;

  private DlgTimerShutdownLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AlarmRangeBar alarmRangebar, @NonNull Switch cbSleepTime,
      @NonNull RelativeLayout dlgShutdownRelative, @NonNull TextView idSleeptime,
      @NonNull LinearLayout lineCb, @NonNull RelativeLayout rlAlarmRange,
      @NonNull TextView valarmTimedown, @NonNull ImageView viconImage) {
    this.rootView = rootView;
    this.alarmRangebar = alarmRangebar;
    this.cbSleepTime = cbSleepTime;
    this.dlgShutdownRelative = dlgShutdownRelative;
    this.idSleeptime = idSleeptime;
    this.lineCb = lineCb;
    this.rlAlarmRange = rlAlarmRange;
    this.valarmTimedown = valarmTimedown;
    this.viconImage = viconImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgTimerShutdownLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation. Attaching is the separate
   * addView step, done only when attachToParent is true and then needing a non-null parent.
   */
  @NonNull
  public static DlgTimerShutdownLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_timer_shutdown_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgTimerShutdownLayoutNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.alarm_rangebar;
      // A null from any lookup leaves the block at once with id naming that view, so the lookups
      // after it never run.
      AlarmRangeBar alarmRangebar = ViewBindings.findChildViewById(rootView, id);
      if (alarmRangebar == null) {
        break missingId;
      }

      id = R.id.cb_sleep_time;
      Switch cbSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (cbSleepTime == null) {
        break missingId;
      }

      id = R.id.dlg_shutdown_relative;
      RelativeLayout dlgShutdownRelative = ViewBindings.findChildViewById(rootView, id);
      if (dlgShutdownRelative == null) {
        break missingId;
      }

      id = R.id.id_sleeptime;
      TextView idSleeptime = ViewBindings.findChildViewById(rootView, id);
      if (idSleeptime == null) {
        break missingId;
      }

      id = R.id.line_cb;
      LinearLayout lineCb = ViewBindings.findChildViewById(rootView, id);
      if (lineCb == null) {
        break missingId;
      }

      id = R.id.rl_alarm_range;
      RelativeLayout rlAlarmRange = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmRange == null) {
        break missingId;
      }

      id = R.id.valarm_timedown;
      TextView valarmTimedown = ViewBindings.findChildViewById(rootView, id);
      if (valarmTimedown == null) {
        break missingId;
      }

      id = R.id.vicon_image;
      ImageView viconImage = ViewBindings.findChildViewById(rootView, id);
      if (viconImage == null) {
        break missingId;
      }

      // Runs only when all eight views were found, and casts rootView only at this point.
      return new DlgTimerShutdownLayoutNewBinding((RelativeLayout) rootView, alarmRangebar,
          cbSleepTime, dlgShutdownRelative, idSleeptime, lineCb, rlAlarmRange, valarmTimedown,
          viconImage);
    }
    // Example: a layout with everything but line_cb reports line_cb's full resource name, even
    // though the four views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
