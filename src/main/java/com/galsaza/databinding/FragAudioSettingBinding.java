/*
 * Gives typed access to every view of the frag_audio_setting layout: a switch, text views, image
 * views, linear and relative layouts, and the shared header as a nested binding. Both inflate
 * methods funnel into bind. bind checks all twenty-four ids in a fixed order. It either returns an
 * immutable holder or throws an exception naming the first missing id. Every field is assigned
 * once in the private constructor, so a binding stays tied to the single view tree it was built
 * from.
 */
package com.galsaza.databinding;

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

import com.galsaza.R;

public final class FragAudioSettingBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so the layout's root element
   * must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the platform Switch, so the view at id onOff must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Switch onOff;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvLab1;

  @NonNull
  public final TextView tvMore1;

  @NonNull
  public final TextView tvMore2;

  @NonNull
  public final TextView tvMore3;

  @NonNull
  public final TextView tvMore4;

  @NonNull
  public final LinearLayout vgroup1;

  /**
   * Nested binding created from the view found at id vheader; the header's inner views are reached
   * through it.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final LinearLayout vlayout;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final RelativeLayout vlayout3;

  @NonNull
  public final RelativeLayout vlayout4;

  @NonNull
  public final ImageView vmore1;

  @NonNull
  public final ImageView vmore2;

  @NonNull
  public final ImageView vmore3;

  @NonNull
  public final ImageView vmore4;

  /**
   * An ImageView here, while the field of the same name in the audio output binding is a TextView;
   * each binding's field types follow only its own layout.
   */
  @NonNull
  public final ImageView vtips;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed all
   * twenty-four views exist.
   */
  private FragAudioSettingBinding(@NonNull LinearLayout rootView, @NonNull Switch onOff,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvLab1,
      @NonNull TextView tvMore1, @NonNull TextView tvMore2, @NonNull TextView tvMore3,
      @NonNull TextView tvMore4, @NonNull LinearLayout vgroup1,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull LinearLayout vlayout,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
      @NonNull RelativeLayout vlayout3, @NonNull RelativeLayout vlayout4,
      @NonNull ImageView vmore1, @NonNull ImageView vmore2, @NonNull ImageView vmore3,
      @NonNull ImageView vmore4, @NonNull ImageView vtips, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvLab1 = tvLab1;
    this.tvMore1 = tvMore1;
    this.tvMore2 = tvMore2;
    this.tvMore3 = tvMore3;
    this.tvMore4 = tvMore4;
    this.vgroup1 = vgroup1;
    this.vheader = vheader;
    this.vlayout = vlayout;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vlayout4 = vlayout4;
    this.vmore1 = vmore1;
    this.vmore2 = vmore2;
    this.vmore3 = vmore3;
    this.vmore4 = vmore4;
    this.vtips = vtips;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no layout params from
   * a parent.
   */
  @NonNull
  public static FragAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when attachToParent is true the view is added
    // afterwards, which requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.frag_audio_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAudioSettingBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the error path after the block knows which id failed.
    int id;
    // Breaking out of this labeled block skips the return and reaches the exception; falling
    // through to the return means no lookup came back null.
    missingId: {
      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_lab1;
      TextView tvLab1 = rootView.findViewById(id);
      if (tvLab1 == null) {
        break missingId;
      }

      id = R.id.tv_more1;
      TextView tvMore1 = rootView.findViewById(id);
      if (tvMore1 == null) {
        break missingId;
      }

      id = R.id.tv_more2;
      TextView tvMore2 = rootView.findViewById(id);
      if (tvMore2 == null) {
        break missingId;
      }

      id = R.id.tv_more3;
      TextView tvMore3 = rootView.findViewById(id);
      if (tvMore3 == null) {
        break missingId;
      }

      id = R.id.tv_more4;
      TextView tvMore4 = rootView.findViewById(id);
      if (tvMore4 == null) {
        break missingId;
      }

      id = R.id.vgroup1;
      LinearLayout vgroup1 = rootView.findViewById(id);
      if (vgroup1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header view is only tested for presence here; its children are looked up by the nested
      // binding's own bind.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout;
      LinearLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = rootView.findViewById(id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vlayout4;
      RelativeLayout vlayout4 = rootView.findViewById(id);
      if (vlayout4 == null) {
        break missingId;
      }

      id = R.id.vmore1;
      ImageView vmore1 = rootView.findViewById(id);
      if (vmore1 == null) {
        break missingId;
      }

      id = R.id.vmore2;
      ImageView vmore2 = rootView.findViewById(id);
      if (vmore2 == null) {
        break missingId;
      }

      id = R.id.vmore3;
      ImageView vmore3 = rootView.findViewById(id);
      if (vmore3 == null) {
        break missingId;
      }

      id = R.id.vmore4;
      ImageView vmore4 = rootView.findViewById(id);
      if (vmore4 == null) {
        break missingId;
      }

      id = R.id.vtips;
      ImageView vtips = rootView.findViewById(id);
      if (vtips == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many share a type, so a
      // swap would still compile while wiring fields to the wrong views.
      return new FragAudioSettingBinding((LinearLayout) rootView, onOff, tvDesc1, tvDesc2, tvLab1,
          tvMore1, tvMore2, tvMore3, tvMore4, vgroup1, binding_vheader, vlayout, vlayout1, vlayout2,
          vlayout3, vlayout4, vmore1, vmore2, vmore3, vmore4, vtips, vtxt1, vtxt2, vtxt3, vtxt4);
    }
    // Example: if vmore3 is absent, the seventeen lookups before it succeed, id stays at
    // R.id.vmore3, and getResourceName turns it into the package-qualified name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching by type must
    // expect that class here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
