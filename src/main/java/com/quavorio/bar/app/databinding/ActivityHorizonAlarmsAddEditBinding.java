/*
 * Holds direct references to the views of the alarm add/edit layout, so callers reach them without
 * repeated lookups. inflate builds the tree from R.layout.activity_horizon_alarms_add_edit and
 * hands it to bind. bind resolves each child by id in a fixed order and constructs a binding whose
 * fields never change. The first view it cannot find stops the lookup and raises an exception
 * naming that id. getRoot returns the top ConstraintLayout, which the caller places on screen.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.EditLightTimeView;
import com.quavorio.widget.SmallButton;
import com.quavorio.widget.wheel.HMWheelAlarmPicker;
import com.galsaza.view.component.ComponentButton;

public final class ActivityHorizonAlarmsAddEditBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as layoutContainer, since bind passes the
   * one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once by the private constructor, so a binding always
   * points into one inflated tree.
   */
  @NonNull
  public final HMWheelAlarmPicker alarmPicker;

  @NonNull
  public final SeekBar alarmVolumeSeekbar;

  @NonNull
  public final ComponentButton btnDeleteAlarm;

  @NonNull
  public final EditLightTimeView editLightTimeView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLightInfoTip;

  @NonNull
  public final ImageView ivRepeatMoreArrow;

  @NonNull
  public final ImageView ivSoundMoreArrow;

  @NonNull
  public final ImageView ivVolumeIcon;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutLight;

  @NonNull
  public final ConstraintLayout layoutRepeatSound;

  @NonNull
  public final ConstraintLayout layoutVolume;

  @NonNull
  public final Switch lightSwitch;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvRepeatDay;

  @NonNull
  public final SmallButton tvSave;

  @NonNull
  public final TextView tvSoundType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumeValue;

  @NonNull
  public final TextView tvWakeUpSound;

  /**
   * Private, so instances come only from bind, which passes this constructor only non-null views.
   */
  private ActivityHorizonAlarmsAddEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull HMWheelAlarmPicker alarmPicker, @NonNull SeekBar alarmVolumeSeekbar,
      @NonNull ComponentButton btnDeleteAlarm, @NonNull EditLightTimeView editLightTimeView,
      @NonNull ImageView ivBack, @NonNull ImageView ivLightInfoTip,
      @NonNull ImageView ivRepeatMoreArrow, @NonNull ImageView ivSoundMoreArrow,
      @NonNull ImageView ivVolumeIcon, @NonNull ConstraintLayout layoutContainer,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutLight,
      @NonNull ConstraintLayout layoutRepeatSound, @NonNull ConstraintLayout layoutVolume,
      @NonNull Switch lightSwitch, @NonNull TextView tvLight, @NonNull TextView tvRepeat,
      @NonNull TextView tvRepeatDay, @NonNull SmallButton tvSave, @NonNull TextView tvSoundType,
      @NonNull TextView tvTitle, @NonNull TextView tvVolume, @NonNull TextView tvVolumeValue,
      @NonNull TextView tvWakeUpSound) {
    this.rootView = rootView;
    this.alarmPicker = alarmPicker;
    this.alarmVolumeSeekbar = alarmVolumeSeekbar;
    this.btnDeleteAlarm = btnDeleteAlarm;
    this.editLightTimeView = editLightTimeView;
    this.ivBack = ivBack;
    this.ivLightInfoTip = ivLightInfoTip;
    this.ivRepeatMoreArrow = ivRepeatMoreArrow;
    this.ivSoundMoreArrow = ivSoundMoreArrow;
    this.ivVolumeIcon = ivVolumeIcon;
    this.layoutContainer = layoutContainer;
    this.layoutHeader = layoutHeader;
    this.layoutLight = layoutLight;
    this.layoutRepeatSound = layoutRepeatSound;
    this.layoutVolume = layoutVolume;
    this.lightSwitch = lightSwitch;
    this.tvLight = tvLight;
    this.tvRepeat = tvRepeat;
    this.tvRepeatDay = tvRepeatDay;
    this.tvSave = tvSave;
    this.tvSoundType = tvSoundType;
    this.tvTitle = tvTitle;
    this.tvVolume = tvVolume;
    this.tvVolumeValue = tvVolumeValue;
    this.tvWakeUpSound = tvWakeUpSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorizonAlarmsAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorizonAlarmsAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; any attaching is done by the addView below. Passing the
    // parent still lets the inflater give the root layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_horizon_alarms_add_edit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind finds the children in the fresh tree, so a layout lacking a required view fails here
    // rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityHorizonAlarmsAddEditBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block gives a single error exit. Each failed lookup breaks out with id still
    // holding the id being searched, which skips the return, so only the code after the block
    // reports errors.
    missingId: {
      id = R.id.alarm_picker;
      // findChildViewById searches below rootView, and its generic return is cast to the declared
      // view type.
      HMWheelAlarmPicker alarmPicker = ViewBindings.findChildViewById(rootView, id);
      if (alarmPicker == null) {
        // Example: if the layout had no R.id.alarm_picker, this is the first break. id then holds
        // that view's id, the exception names it, and no later view is looked up.
        break missingId;
      }

      id = R.id.alarm_volume_seekbar;
      SeekBar alarmVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (alarmVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.btn_delete_alarm;
      ComponentButton btnDeleteAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAlarm == null) {
        break missingId;
      }

      id = R.id.edit_light_time_view;
      EditLightTimeView editLightTimeView = ViewBindings.findChildViewById(rootView, id);
      if (editLightTimeView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_light_info_tip;
      ImageView ivLightInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (ivLightInfoTip == null) {
        break missingId;
      }

      id = R.id.iv_repeat_more_arrow;
      ImageView ivRepeatMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeatMoreArrow == null) {
        break missingId;
      }

      id = R.id.iv_sound_more_arrow;
      ImageView ivSoundMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundMoreArrow == null) {
        break missingId;
      }

      id = R.id.iv_volume_icon;
      ImageView ivVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeIcon == null) {
        break missingId;
      }

      // No lookup happens here: the container is the root itself. If the root is some other type,
      // this cast throws ClassCastException rather than the missing-view exception.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_light;
      ConstraintLayout layoutLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.layout_repeat_sound;
      ConstraintLayout layoutRepeatSound = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeatSound == null) {
        break missingId;
      }

      id = R.id.layout_volume;
      ConstraintLayout layoutVolume = ViewBindings.findChildViewById(rootView, id);
      if (layoutVolume == null) {
        break missingId;
      }

      id = R.id.light_switch;
      Switch lightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightSwitch == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_repeat_day;
      TextView tvRepeatDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDay == null) {
        break missingId;
      }

      id = R.id.tv_save;
      SmallButton tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sound_type;
      TextView tvSoundType = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_volume_value;
      TextView tvVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeValue == null) {
        break missingId;
      }

      id = R.id.tv_wake_up_sound;
      TextView tvWakeUpSound = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeUpSound == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again here, so rootView and
      // layoutContainer hold the same object.
      return new ActivityHorizonAlarmsAddEditBinding((ConstraintLayout) rootView, alarmPicker,
          alarmVolumeSeekbar, btnDeleteAlarm, editLightTimeView, ivBack, ivLightInfoTip,
          ivRepeatMoreArrow, ivSoundMoreArrow, ivVolumeIcon, layoutContainer, layoutHeader,
          layoutLight, layoutRepeatSound, layoutVolume, lightSwitch, tvLight, tvRepeat,
          tvRepeatDay, tvSave, tvSoundType, tvTitle, tvVolume, tvVolumeValue, tvWakeUpSound);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
