/*
 * Holds typed references to the views of the frag_alarm_picker_layout_muzo2 layout, so callers
 * reach them through fields instead of repeated lookups. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * root view to bind directly. bind finds every required view by id, casts the root itself to a
 * RelativeLayout, and wraps the vheader view in its own nested binding. Only then does it call the
 * private constructor, which stores each reference in a final field. If any id is absent, no
 * binding is created and an exception naming that id is thrown instead.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.MyScrollView;
import com.galsaza.view.alarm.PickerScrollView;

/**
 * Every field is final and set once by the constructor, and the constructor runs only after bind
 * has found every view, so no field is null on a returned instance.
 */
public final class FragAlarmPickerLayoutMuzo2Binding implements ViewBinding {
  /**
   * The root of the bound layout. getRoot returns it, and pickerRel below holds this very same
   * object rather than a separate child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alarmRateText;

  @NonNull
  public final MyScrollView alarmSettingSc;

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

  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final RelativeLayout llRepeat;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final RelativeLayout pickerGroup;

  /**
   * Not looked up by id: bind assigns the root view itself here, so pickerRel and getRoot() refer
   * to one view.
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
   * Seven CheckBox fields share the rb prefix. bind fetches each one separately and fails if any
   * of the seven is absent.
   */
  @NonNull
  public final CheckBox rbFiv;

  @NonNull
  public final CheckBox rbFour;

  @NonNull
  public final CheckBox rbOne;

  @NonNull
  public final CheckBox rbSeven;

  @NonNull
  public final CheckBox rbSix;

  @NonNull
  public final CheckBox rbThr;

  @NonNull
  public final CheckBox rbTwo;

  @NonNull
  public final RelativeLayout relativeMusic;

  @NonNull
  public final RelativeLayout relativePinglu;

  @NonNull
  public final RelativeLayout relativeSound;

  @NonNull
  public final LinearLayout repeatLl;

  @NonNull
  public final RelativeLayout repeatRl;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final RelativeLayout rlDuration;

  @NonNull
  public final RelativeLayout rlVolume;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvDel;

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
   * A nested binding rather than a plain view: bind finds the vheader view and passes it to
   * ItemNavigationBarMuzo2Binding.bind, so the header's children are reached through this object's
   * fields.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final View vlin6;

  @NonNull
  public final TextView vtxtVolume;

  /**
   * Private, so within this class bind is the only caller. Parameters arrive in the same order as
   * the fields and are stored without checks, relying on bind to have rejected missing views
   * already.
   */
  private FragAlarmPickerLayoutMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView alarmRateText, @NonNull MyScrollView alarmSettingSc,
      @NonNull TextView alarmVolumeText, @NonNull TextView choosMusicText,
      @NonNull TextView choosMusicText1, @NonNull TextView durationText,
      @NonNull ImageView ivMoreVolume, @NonNull LinearLayout llMid,
      @NonNull RelativeLayout llRepeat, @NonNull Switch onOff, @NonNull RelativeLayout pickerGroup,
      @NonNull RelativeLayout pickerRel, @NonNull RelativeLayout pickerRelative,
      @NonNull PickerScrollView pickerscrlllview, @NonNull PickerScrollView pickerscrlllview1,
      @NonNull PickerScrollView pickerscrlllview2, @NonNull CheckBox rbFiv,
      @NonNull CheckBox rbFour, @NonNull CheckBox rbOne, @NonNull CheckBox rbSeven,
      @NonNull CheckBox rbSix, @NonNull CheckBox rbThr, @NonNull CheckBox rbTwo,
      @NonNull RelativeLayout relativeMusic, @NonNull RelativeLayout relativePinglu,
      @NonNull RelativeLayout relativeSound, @NonNull LinearLayout repeatLl,
      @NonNull RelativeLayout repeatRl, @NonNull RelativeLayout rlDel,
      @NonNull RelativeLayout rlDuration, @NonNull RelativeLayout rlVolume,
      @NonNull TextView textView11, @NonNull TextView textView16, @NonNull TextView tvDel,
      @NonNull View vEmpty1, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull ImageView vdeviceSelectChannelBar1, @NonNull RelativeLayout vdeviceSelectVolbox1,
      @NonNull ImageView vdeviceSelectVolimg1, @NonNull SeekBar vdeviceSelectVolseeker1,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull View vlin6,
      @NonNull TextView vtxtVolume) {
    this.rootView = rootView;
    this.alarmRateText = alarmRateText;
    this.alarmSettingSc = alarmSettingSc;
    this.alarmVolumeText = alarmVolumeText;
    this.choosMusicText = choosMusicText;
    this.choosMusicText1 = choosMusicText1;
    this.durationText = durationText;
    this.ivMoreVolume = ivMoreVolume;
    this.llMid = llMid;
    this.llRepeat = llRepeat;
    this.onOff = onOff;
    this.pickerGroup = pickerGroup;
    this.pickerRel = pickerRel;
    this.pickerRelative = pickerRelative;
    this.pickerscrlllview = pickerscrlllview;
    this.pickerscrlllview1 = pickerscrlllview1;
    this.pickerscrlllview2 = pickerscrlllview2;
    this.rbFiv = rbFiv;
    this.rbFour = rbFour;
    this.rbOne = rbOne;
    this.rbSeven = rbSeven;
    this.rbSix = rbSix;
    this.rbThr = rbThr;
    this.rbTwo = rbTwo;
    this.relativeMusic = relativeMusic;
    this.relativePinglu = relativePinglu;
    this.relativeSound = relativeSound;
    this.repeatLl = repeatLl;
    this.repeatRl = repeatRl;
    this.rlDel = rlDel;
    this.rlDuration = rlDuration;
    this.rlVolume = rlVolume;
    this.textView11 = textView11;
    this.textView16 = textView16;
    this.tvDel = tvDel;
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
   * Satisfies ViewBinding by returning the stored root, narrowed to RelativeLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a view with no parent. It passes a null parent and false, so the root
   * is returned detached, with no layout params derived from a container.
   */
  @NonNull
  public static FragAlarmPickerLayoutMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmPickerLayoutMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attach
    // set, LayoutInflater.inflate returns the parent instead of the layout root, and bind needs
    // the layout's own root. Passing parent still lets the inflater build layout params suited to
    // that parent.
    View root = inflater.inflate(R.layout.frag_alarm_picker_layout_muzo2, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails here with a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout missing a required id throws from bind
    // rather than returning a partial binding.
    return bind(root);
  }

  /**
   * Accepts a root view that was already inflated. The root must be a RelativeLayout, because it
   * is cast twice below; a root of a different type throws ClassCastException.
   */
  @NonNull
  public static FragAlarmPickerLayoutMuzo2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // The label missingId and the String of the same name at the end live in different Java
    // namespaces, so they do not clash. Leaving the block by break is the only way to reach the
    // throw; the normal path returns from inside the block.
    missingId: {
      // Each step writes id before the lookup so that, on failure, id still holds the value that
      // was just searched. findViewById is generic, so a view with this id but a type other than
      // TextView throws ClassCastException at the assignment rather than yielding null.
      id = R.id.alarm_rate_text;
      TextView alarmRateText = rootView.findViewById(id);
      if (alarmRateText == null) {
        break missingId;
      }

      id = R.id.alarm_setting_sc;
      MyScrollView alarmSettingSc = rootView.findViewById(id);
      if (alarmSettingSc == null) {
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

      id = R.id.ll_mid;
      LinearLayout llMid = rootView.findViewById(id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.ll_repeat;
      RelativeLayout llRepeat = rootView.findViewById(id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.picker_group;
      RelativeLayout pickerGroup = rootView.findViewById(id);
      if (pickerGroup == null) {
        break missingId;
      }

      // No null check is needed because rootView is the method argument, so only its type can be
      // wrong, and a wrong type shows up as a ClassCastException here.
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

      id = R.id.rb_fiv;
      CheckBox rbFiv = rootView.findViewById(id);
      if (rbFiv == null) {
        break missingId;
      }

      id = R.id.rb_four;
      CheckBox rbFour = rootView.findViewById(id);
      if (rbFour == null) {
        break missingId;
      }

      id = R.id.rb_one;
      CheckBox rbOne = rootView.findViewById(id);
      if (rbOne == null) {
        break missingId;
      }

      id = R.id.rb_seven;
      CheckBox rbSeven = rootView.findViewById(id);
      if (rbSeven == null) {
        break missingId;
      }

      id = R.id.rb_six;
      CheckBox rbSix = rootView.findViewById(id);
      if (rbSix == null) {
        break missingId;
      }

      id = R.id.rb_thr;
      CheckBox rbThr = rootView.findViewById(id);
      if (rbThr == null) {
        break missingId;
      }

      id = R.id.rb_two;
      CheckBox rbTwo = rootView.findViewById(id);
      if (rbTwo == null) {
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

      id = R.id.repeat_ll;
      LinearLayout repeatLl = rootView.findViewById(id);
      if (repeatLl == null) {
        break missingId;
      }

      id = R.id.repeat_rl;
      RelativeLayout repeatRl = rootView.findViewById(id);
      if (repeatRl == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = rootView.findViewById(id);
      if (rlDel == null) {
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

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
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

      // Looked up as a plain View because its contents are handled by the nested binding rather
      // than by a type check here.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Any requirement that ItemNavigationBarMuzo2Binding.bind places on the header's children
      // applies to this call too, so a header lacking them makes this whole bind fail.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlin6;
      View vlin6 = rootView.findViewById(id);
      if (vlin6 == null) {
        break missingId;
      }

      // Last required view. Reaching the constructor below means every lookup in the block found a
      // non-null view.
      id = R.id.vtxt_volume;
      TextView vtxtVolume = rootView.findViewById(id);
      if (vtxtVolume == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The types catch most
      // swaps, but two arguments of the same type, such as two TextViews, could be exchanged
      // without any compile error.
      return new FragAlarmPickerLayoutMuzo2Binding((RelativeLayout) rootView, alarmRateText,
          alarmSettingSc, alarmVolumeText, choosMusicText, choosMusicText1, durationText,
          ivMoreVolume, llMid, llRepeat, onOff, pickerGroup, pickerRel, pickerRelative,
          pickerscrlllview, pickerscrlllview1, pickerscrlllview2, rbFiv, rbFour, rbOne, rbSeven,
          rbSix, rbThr, rbTwo, relativeMusic, relativePinglu, relativeSound, repeatLl, repeatRl,
          rlDel, rlDuration, rlVolume, textView11, textView16, tvDel, vEmpty1, vLine1, vLine2,
          vdeviceSelectChannelBar1, vdeviceSelectVolbox1, vdeviceSelectVolimg1, vdeviceSelectVolseeker1,
          binding_vheader, vlin6, vtxtVolume);
    }
    // Converts the failing numeric id into its resource name, in the package:type/entry form, so
    // the message shows which view the layout lacks. Only the first missing view is reported, even
    // if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so every caller of bind or inflate either gets a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
