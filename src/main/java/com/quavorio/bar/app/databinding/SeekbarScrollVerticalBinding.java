/*
 * Binds a vertical seekbar layout whose RelativeLayout root holds a custom vertical seekbar, its
 * container, a value label, a thumb image and twelve level images. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up each required child by id in a
 * fixed order and builds the immutable holder only when every one is found. The first missing id
 * aborts with a NullPointerException naming that resource, and callers then read the public final
 * fields and getRoot without further lookups.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.HmCustomVerticalSeekBar;

public final class SeekbarScrollVerticalBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to RelativeLayout only after all child lookups
   * succeed, so a root of another type fails with ClassCastException rather than with a missing-id
   * error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HmCustomVerticalSeekBar echoSeekbar;

  @NonNull
  public final RelativeLayout echoSeekbarLyt;

  @NonNull
  public final TextView echoValue;

  @NonNull
  public final ImageView echocontrolThumb;

  /**
   * The twelve level images are declared and looked up in string order of their ids, so level10 to
   * level12 come right after level1 and before level2.
   */
  @NonNull
  public final ImageView level1;

  @NonNull
  public final ImageView level10;

  @NonNull
  public final ImageView level11;

  @NonNull
  public final ImageView level12;

  @NonNull
  public final ImageView level2;

  @NonNull
  public final ImageView level3;

  @NonNull
  public final ImageView level4;

  @NonNull
  public final ImageView level5;

  @NonNull
  public final ImageView level6;

  @NonNull
  public final ImageView level7;

  @NonNull
  public final ImageView level8;

  @NonNull
  public final ImageView level9;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SeekbarScrollVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull HmCustomVerticalSeekBar echoSeekbar, @NonNull RelativeLayout echoSeekbarLyt,
      @NonNull TextView echoValue, @NonNull ImageView echocontrolThumb, @NonNull ImageView level1,
      @NonNull ImageView level10, @NonNull ImageView level11, @NonNull ImageView level12,
      @NonNull ImageView level2, @NonNull ImageView level3, @NonNull ImageView level4,
      @NonNull ImageView level5, @NonNull ImageView level6, @NonNull ImageView level7,
      @NonNull ImageView level8, @NonNull ImageView level9) {
    this.rootView = rootView;
    this.echoSeekbar = echoSeekbar;
    this.echoSeekbarLyt = echoSeekbarLyt;
    this.echoValue = echoValue;
    this.echocontrolThumb = echocontrolThumb;
    this.level1 = level1;
    this.level10 = level10;
    this.level11 = level11;
    this.level12 = level12;
    this.level2 = level2;
    this.level3 = level3;
    this.level4 = level4;
    this.level5 = level5;
    this.level6 = level6;
    this.level7 = level7;
    this.level8 = level8;
    this.level9 = level9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container, and the returned root stays detached until the caller adds it.
   */
  @NonNull
  public static SeekbarScrollVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarScrollVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent resolve the root's layout
    // attributes while still returning the layout's own root, which bind needs. Attaching here
    // would make inflate return the parent instead. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.seekbar_scroll_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarScrollVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that was not
    // found. For example, if echo_value is absent, the first two views pass, id holds echo_value's
    // id, and the code after the block reports it.
    missingId: {
      id = R.id.echo_seekbar;
      // findChildViewById searches the views under rootView and yields null when none has the id,
      // and that null drives each break.
      HmCustomVerticalSeekBar echoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (echoSeekbar == null) {
        break missingId;
      }

      id = R.id.echo_seekbar_lyt;
      RelativeLayout echoSeekbarLyt = ViewBindings.findChildViewById(rootView, id);
      if (echoSeekbarLyt == null) {
        break missingId;
      }

      id = R.id.echo_value;
      TextView echoValue = ViewBindings.findChildViewById(rootView, id);
      if (echoValue == null) {
        break missingId;
      }

      id = R.id.echocontrol_thumb;
      ImageView echocontrolThumb = ViewBindings.findChildViewById(rootView, id);
      if (echocontrolThumb == null) {
        break missingId;
      }

      id = R.id.level_1;
      ImageView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level_10;
      ImageView level10 = ViewBindings.findChildViewById(rootView, id);
      if (level10 == null) {
        break missingId;
      }

      id = R.id.level_11;
      ImageView level11 = ViewBindings.findChildViewById(rootView, id);
      if (level11 == null) {
        break missingId;
      }

      id = R.id.level_12;
      ImageView level12 = ViewBindings.findChildViewById(rootView, id);
      if (level12 == null) {
        break missingId;
      }

      id = R.id.level_2;
      ImageView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.level_3;
      ImageView level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }

      id = R.id.level_4;
      ImageView level4 = ViewBindings.findChildViewById(rootView, id);
      if (level4 == null) {
        break missingId;
      }

      id = R.id.level_5;
      ImageView level5 = ViewBindings.findChildViewById(rootView, id);
      if (level5 == null) {
        break missingId;
      }

      id = R.id.level_6;
      ImageView level6 = ViewBindings.findChildViewById(rootView, id);
      if (level6 == null) {
        break missingId;
      }

      id = R.id.level_7;
      ImageView level7 = ViewBindings.findChildViewById(rootView, id);
      if (level7 == null) {
        break missingId;
      }

      id = R.id.level_8;
      ImageView level8 = ViewBindings.findChildViewById(rootView, id);
      if (level8 == null) {
        break missingId;
      }

      id = R.id.level_9;
      ImageView level9 = ViewBindings.findChildViewById(rootView, id);
      if (level9 == null) {
        break missingId;
      }

      return new SeekbarScrollVerticalBinding((RelativeLayout) rootView, echoSeekbar,
          echoSeekbarLyt, echoValue, echocontrolThumb, level1, level10, level11, level12, level2,
          level3, level4, level5, level6, level7, level8, level9);
    }
    // getResourceName gives the full name in package:id/entry form, so the message identifies the
    // missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
