/*
 * Wraps the picker layout's view tree in typed references, so callers can reach its text views,
 * three picker scroll views, seek bar and nested navigation header without repeated lookups. A
 * caller either inflates the layout through one of the inflate overloads or hands an already
 * inflated tree to bind. Both paths end in bind, which looks up each required id in a fixed order
 * and passes the results to the private constructor. The finished object holds only references to
 * views owned by the root and keeps no other state. If any id is absent, bind throws instead of
 * returning a partly filled object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.alarm.PickerScrollView;

/**
 * Implements ViewBinding so that code working with any binding can reach the root through getRoot.
 * Every public field is final and assigned once in the constructor, so the references never change
 * after bind returns.
 */
public final class FragAlarmPickerLayoutNewBinding implements ViewBinding {
  /**
   * Holds the same object that bind received. bind casts it to RelativeLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alarmRateText;

  @NonNull
  public final TextView alarmVolumeText;

  @NonNull
  public final TextView choosMusicText;

  @NonNull
  public final TextView choosMusicText1;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView ivMoreVolume;

  /**
   * Not found by id: bind assigns the root view itself here, so pickerRel and getRoot() refer to
   * the same object.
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

  @NonNull
  public final RelativeLayout relativeMusic;

  @NonNull
  public final RelativeLayout relativePinglu;

  @NonNull
  public final RelativeLayout relativeSound;

  @NonNull
  public final RelativeLayout rlDuration;

  @NonNull
  public final RelativeLayout rlVolume;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final View vEmpty1;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final ImageView vdeviceSelectChannelBar1;

  @NonNull
  public final RelativeLayout vdeviceSelectVolbox1;

  @NonNull
  public final ImageView vdeviceSelectVolimg1;

  @NonNull
  public final SeekBar vdeviceSelectVolseeker1;

  /**
   * Holds a nested binding rather than a View. That binding's own bind runs on the view found
   * under R.id.vheader, so views missing inside the header fail in that call.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final View vlin6;

  @NonNull
  public final TextView vtxtVolume;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has returned
   * non-null. That is what keeps the NonNull annotations on the fields true.
   */
  private FragAlarmPickerLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alarmRateText, @NonNull TextView alarmVolumeText,
      @NonNull TextView choosMusicText, @NonNull TextView choosMusicText1,
      @NonNull TextView durationText, @NonNull ImageView ivMoreVolume,
      @NonNull RelativeLayout pickerRel, @NonNull RelativeLayout pickerRelative,
      @NonNull PickerScrollView pickerscrlllview, @NonNull PickerScrollView pickerscrlllview1,
      @NonNull PickerScrollView pickerscrlllview2, @NonNull RelativeLayout relativeMusic,
      @NonNull RelativeLayout relativePinglu, @NonNull RelativeLayout relativeSound,
      @NonNull RelativeLayout rlDuration, @NonNull RelativeLayout rlVolume,
      @NonNull TextView textView11, @NonNull TextView textView16, @NonNull View vEmpty1,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull ImageView vdeviceSelectChannelBar1,
      @NonNull RelativeLayout vdeviceSelectVolbox1, @NonNull ImageView vdeviceSelectVolimg1,
      @NonNull SeekBar vdeviceSelectVolseeker1, @NonNull ItemNavigationBarBinding vheader,
      @NonNull View vlin6, @NonNull TextView vtxtVolume) {
    this.rootView = rootView;
    this.alarmRateText = alarmRateText;
    this.alarmVolumeText = alarmVolumeText;
    this.choosMusicText = choosMusicText;
    this.choosMusicText1 = choosMusicText1;
    this.durationText = durationText;
    this.ivMoreVolume = ivMoreVolume;
    this.pickerRel = pickerRel;
    this.pickerRelative = pickerRelative;
    this.pickerscrlllview = pickerscrlllview;
    this.pickerscrlllview1 = pickerscrlllview1;
    this.pickerscrlllview2 = pickerscrlllview2;
    this.relativeMusic = relativeMusic;
    this.relativePinglu = relativePinglu;
    this.relativeSound = relativeSound;
    this.rlDuration = rlDuration;
    this.rlVolume = rlVolume;
    this.textView11 = textView11;
    this.textView16 = textView16;
    this.vEmpty1 = vEmpty1;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vdeviceSelectChannelBar1 = vdeviceSelectChannelBar1;
    this.vdeviceSelectVolbox1 = vdeviceSelectVolbox1;
    this.vdeviceSelectVolimg1 = vdeviceSelectVolimg1;
    this.vdeviceSelectVolseeker1 = vdeviceSelectVolseeker1;
    this.vheader = vheader;
    this.vlin6 = vlin6;
    this.vtxtVolume = vtxtVolume;
  }

  /**
   * Returns the stored root field itself, the same RelativeLayout that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static FragAlarmPickerLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmPickerLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent rather
    // than the layout root when it attaches. A non-null parent still supplies layout params, and
    // attachment is done by addView below.
    View root = inflater.inflate(R.layout.frag_alarm_picker_layout_new, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException, so
    // callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmPickerLayoutNewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and control leaves the block, id still names
    // the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and reaches
    // the throw below. Lookups stop at the first missing view, so only that one is reported even
    // if later ones are absent too.
    missingId: {
      id = R.id.alarm_rate_text;
      // findViewById is generic, and the assignment checks the result's type. A view with this id
      // but of another class raises ClassCastException here instead of yielding null.
      TextView alarmRateText = rootView.findViewById(id);
      if (alarmRateText == null) {
        break missingId;
      }

      id = R.id.alarm_volume_text;
      TextView alarmVolumeText = rootView.findViewById(id);
      if (alarmVolumeText == null) {
        break missingId;
      }

      id = R.id.choos_music_text;
      TextView choosMusicText = rootView.findViewById(id);
      if (choosMusicText == null) {
        break missingId;
      }

      id = R.id.choos_music_text1;
      TextView choosMusicText1 = rootView.findViewById(id);
      if (choosMusicText1 == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.iv_more_volume;
      ImageView ivMoreVolume = rootView.findViewById(id);
      if (ivMoreVolume == null) {
        break missingId;
      }

      // Taken straight from the argument without a lookup, so it needs no null check and leaves id
      // unchanged.
      RelativeLayout pickerRel = (RelativeLayout) rootView;

      id = R.id.picker_relative;
      RelativeLayout pickerRelative = rootView.findViewById(id);
      if (pickerRelative == null) {
        break missingId;
      }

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

      id = R.id.relative_music;
      RelativeLayout relativeMusic = rootView.findViewById(id);
      if (relativeMusic == null) {
        break missingId;
      }

      id = R.id.relative_pinglu;
      RelativeLayout relativePinglu = rootView.findViewById(id);
      if (relativePinglu == null) {
        break missingId;
      }

      id = R.id.relative_sound;
      RelativeLayout relativeSound = rootView.findViewById(id);
      if (relativeSound == null) {
        break missingId;
      }

      id = R.id.rl_duration;
      RelativeLayout rlDuration = rootView.findViewById(id);
      if (rlDuration == null) {
        break missingId;
      }

      id = R.id.rl_volume;
      RelativeLayout rlVolume = rootView.findViewById(id);
      if (rlVolume == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.v_empty_1;
      View vEmpty1 = rootView.findViewById(id);
      if (vEmpty1 == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_channel_bar1;
      ImageView vdeviceSelectChannelBar1 = rootView.findViewById(id);
      if (vdeviceSelectChannelBar1 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volbox1;
      RelativeLayout vdeviceSelectVolbox1 = rootView.findViewById(id);
      if (vdeviceSelectVolbox1 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volimg1;
      ImageView vdeviceSelectVolimg1 = rootView.findViewById(id);
      if (vdeviceSelectVolimg1 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volseeker1;
      SeekBar vdeviceSelectVolseeker1 = rootView.findViewById(id);
      if (vdeviceSelectVolseeker1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View and checked for null before the nested binding is built from it,
      // so a missing header is reported with this id.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlin6;
      View vlin6 = rootView.findViewById(id);
      if (vlin6 == null) {
        break missingId;
      }

      id = R.id.vtxt_volume;
      TextView vtxtVolume = rootView.findViewById(id);
      if (vtxtVolume == null) {
        break missingId;
      }

      return new FragAlarmPickerLayoutNewBinding((RelativeLayout) rootView, alarmRateText,
          alarmVolumeText, choosMusicText, choosMusicText1, durationText, ivMoreVolume, pickerRel,
          pickerRelative, pickerscrlllview, pickerscrlllview1, pickerscrlllview2, relativeMusic,
          relativePinglu, relativeSound, rlDuration, rlVolume, textView11, textView16, vEmpty1,
          vLine1, vLine2, vdeviceSelectChannelBar1, vdeviceSelectVolbox1, vdeviceSelectVolimg1,
          vdeviceSelectVolseeker1, binding_vheader, vlin6, vtxtVolume);
    }
    // Resolves the id of the failed lookup to its resource name, so the message names the view
    // instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break above. A layout lacking any view this binding needs therefore
    // fails at bind time and never leaves a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
