/*
 * Binds the frag_audio_spdif layout, whose root is a RelativeLayout, to typed fields. These cover
 * a switch, seven radio buttons, three radio groups, text views, layouts and the shared header as
 * a nested binding. The inflate methods produce the view tree and hand it to bind. bind looks up
 * all twenty-two ids in a fixed order and stops at the first one missing, throwing with that id's
 * name. When every lookup succeeds it returns a holder whose fields never change.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAudioSpdifBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type; a layout with another root
   * element fails in bind with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final RadioButton rbb16;

  @NonNull
  public final RadioButton rbb24;

  @NonNull
  public final RadioButton rbh176;

  @NonNull
  public final RadioButton rbh192;

  @NonNull
  public final RadioButton rbh48;

  @NonNull
  public final RadioButton rbh88;

  @NonNull
  public final RadioButton rbh96;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvLab1;

  @NonNull
  public final TextView tvLab2;

  @NonNull
  public final TextView tvLab5;

  /**
   * Separate from tvLab2: this field comes from id tvlab2 and the other from tv_lab2, so the
   * layout must contain both views.
   */
  @NonNull
  public final TextView tvlab2;

  @NonNull
  public final TextView tvlab3;

  @NonNull
  public final TextView tvlab4;

  @NonNull
  public final RelativeLayout vbottomConnect;

  /**
   * Nested binding created in bind from the view at id vheader; the header's children are reached
   * through it.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final LinearLayout vlayout;

  @NonNull
  public final RadioGroup vrbg1;

  @NonNull
  public final RadioGroup vrbg2;

  @NonNull
  public final RadioGroup vrbg3;

  @NonNull
  public final TextView vtxtConnect;

  /**
   * Private, so instances exist only after bind has found every view; each argument is stored as
   * given.
   */
  private FragAudioSpdifBinding(@NonNull RelativeLayout rootView, @NonNull Switch onOff,
      @NonNull RadioButton rbb16, @NonNull RadioButton rbb24, @NonNull RadioButton rbh176,
      @NonNull RadioButton rbh192, @NonNull RadioButton rbh48, @NonNull RadioButton rbh88,
      @NonNull RadioButton rbh96, @NonNull TextView tvDesc1, @NonNull TextView tvLab1,
      @NonNull TextView tvLab2, @NonNull TextView tvLab5, @NonNull TextView tvlab2,
      @NonNull TextView tvlab3, @NonNull TextView tvlab4,
      @NonNull RelativeLayout vbottomConnect, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull LinearLayout vlayout, @NonNull RadioGroup vrbg1, @NonNull RadioGroup vrbg2,
      @NonNull RadioGroup vrbg3, @NonNull TextView vtxtConnect) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.rbb16 = rbb16;
    this.rbb24 = rbb24;
    this.rbh176 = rbh176;
    this.rbh192 = rbh192;
    this.rbh48 = rbh48;
    this.rbh88 = rbh88;
    this.rbh96 = rbh96;
    this.tvDesc1 = tvDesc1;
    this.tvLab1 = tvLab1;
    this.tvLab2 = tvLab2;
    this.tvLab5 = tvLab5;
    this.tvlab2 = tvlab2;
    this.tvlab3 = tvlab3;
    this.tvlab4 = tvlab4;
    this.vbottomConnect = vbottomConnect;
    this.vheader = vheader;
    this.vlayout = vlayout;
    this.vrbg1 = vrbg1;
    this.vrbg2 = vrbg2;
    this.vrbg3 = vrbg3;
    this.vtxtConnect = vtxtConnect;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers get the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root without layout params from a
   * parent.
   */
  @NonNull
  public static FragAudioSpdifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAudioSpdifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; adding to it happens next, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frag_audio_spdif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAudioSpdifBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the block can name the one that
    // failed.
    int id;
    // Labeled block: a null lookup breaks out to the exception, and only a full pass reaches the
    // return.
    missingId: {
      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      // The lookup uses the id as written in the layout, rbb_16, while the field drops the
      // underscore and becomes rbb16; the same mapping holds for the other underscored ids.
      id = R.id.rbb_16;
      RadioButton rbb16 = rootView.findViewById(id);
      if (rbb16 == null) {
        break missingId;
      }

      id = R.id.rbb_24;
      RadioButton rbb24 = rootView.findViewById(id);
      if (rbb24 == null) {
        break missingId;
      }

      id = R.id.rbh_176;
      RadioButton rbh176 = rootView.findViewById(id);
      if (rbh176 == null) {
        break missingId;
      }

      id = R.id.rbh_192;
      RadioButton rbh192 = rootView.findViewById(id);
      if (rbh192 == null) {
        break missingId;
      }

      id = R.id.rbh_48;
      RadioButton rbh48 = rootView.findViewById(id);
      if (rbh48 == null) {
        break missingId;
      }

      id = R.id.rbh_88;
      RadioButton rbh88 = rootView.findViewById(id);
      if (rbh88 == null) {
        break missingId;
      }

      id = R.id.rbh_96;
      RadioButton rbh96 = rootView.findViewById(id);
      if (rbh96 == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_lab1;
      TextView tvLab1 = rootView.findViewById(id);
      if (tvLab1 == null) {
        break missingId;
      }

      id = R.id.tv_lab2;
      TextView tvLab2 = rootView.findViewById(id);
      if (tvLab2 == null) {
        break missingId;
      }

      id = R.id.tv_lab5;
      TextView tvLab5 = rootView.findViewById(id);
      if (tvLab5 == null) {
        break missingId;
      }

      id = R.id.tvlab2;
      TextView tvlab2 = rootView.findViewById(id);
      if (tvlab2 == null) {
        break missingId;
      }

      id = R.id.tvlab3;
      TextView tvlab3 = rootView.findViewById(id);
      if (tvlab3 == null) {
        break missingId;
      }

      id = R.id.tvlab4;
      TextView tvlab4 = rootView.findViewById(id);
      if (tvlab4 == null) {
        break missingId;
      }

      id = R.id.vbottom_connect;
      RelativeLayout vbottomConnect = rootView.findViewById(id);
      if (vbottomConnect == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Only the header's presence is checked here; its contents are resolved by the nested
      // binding's bind.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout;
      LinearLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vrbg1;
      RadioGroup vrbg1 = rootView.findViewById(id);
      if (vrbg1 == null) {
        break missingId;
      }

      id = R.id.vrbg2;
      RadioGroup vrbg2 = rootView.findViewById(id);
      if (vrbg2 == null) {
        break missingId;
      }

      id = R.id.vrbg3;
      RadioGroup vrbg3 = rootView.findViewById(id);
      if (vrbg3 == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = rootView.findViewById(id);
      if (vtxtConnect == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; many share a type, so a misordered
      // call would still compile but wire fields to the wrong views.
      return new FragAudioSpdifBinding((RelativeLayout) rootView, onOff, rbb16, rbb24, rbh176,
          rbh192, rbh48, rbh88, rbh96, tvDesc1, tvLab1, tvLab2, tvLab5, tvlab2, tvlab3, tvlab4,
          vbottomConnect, binding_vheader, vlayout, vrbg1, vrbg2, vrbg3, vtxtConnect);
    }
    // Example: if vrbg2 is absent, the nineteen lookups before it succeed, id stays at R.id.vrbg2,
    // and the message carries that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
