/*
 * Wraps the custom_up_down_seekbar_layout view tree in one object with a typed, non-null field for
 * each required child view. Callers get an instance by inflating the layout through an inflate
 * overload, or by passing an already inflated root to bind. Both paths end in bind, which looks up
 * each child by id and stops at the first one that is absent. The private constructor only stores
 * what bind found, so every instance holds views found under a single root.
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

/**
 * Holds no state beyond the view references, which the constructor assigns once and nothing
 * changes afterwards; getRoot returns the root those views were found under.
 */
public final class CustomUpDownSeekbarLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the supplied view to RelativeLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lytSeekBar;

  /**
   * Looked up by R.id.seekbar into a HmCustomVerticalSeekBar variable, so the layout must declare
   * that view as this class or a subclass, otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final HmCustomVerticalSeekBar seekbar;

  @NonNull
  public final TextView seekbarName;

  @NonNull
  public final TextView seekbarValue;

  /**
   * The six high and six low image views are looked up and passed in id order, high1 to high6 and
   * then low1 to low6, matching the constructor's parameter order.
   */
  @NonNull
  public final ImageView seekbarcontrolHigh1;

  @NonNull
  public final ImageView seekbarcontrolHigh2;

  @NonNull
  public final ImageView seekbarcontrolHigh3;

  @NonNull
  public final ImageView seekbarcontrolHigh4;

  @NonNull
  public final ImageView seekbarcontrolHigh5;

  @NonNull
  public final ImageView seekbarcontrolHigh6;

  @NonNull
  public final ImageView seekbarcontrolLow1;

  @NonNull
  public final ImageView seekbarcontrolLow2;

  @NonNull
  public final ImageView seekbarcontrolLow3;

  @NonNull
  public final ImageView seekbarcontrolLow4;

  @NonNull
  public final ImageView seekbarcontrolLow5;

  @NonNull
  public final ImageView seekbarcontrolLow6;

  /**
   * Looked up last in bind, so a layout that lacks only this view still runs every other lookup
   * before failing.
   */
  @NonNull
  public final ImageView seekbarcontrolThumb;

  /**
   * Private, so an instance exists only after bind has found a non-null view for every field.
   */
  private CustomUpDownSeekbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lytSeekBar, @NonNull HmCustomVerticalSeekBar seekbar,
      @NonNull TextView seekbarName, @NonNull TextView seekbarValue,
      @NonNull ImageView seekbarcontrolHigh1, @NonNull ImageView seekbarcontrolHigh2,
      @NonNull ImageView seekbarcontrolHigh3, @NonNull ImageView seekbarcontrolHigh4,
      @NonNull ImageView seekbarcontrolHigh5, @NonNull ImageView seekbarcontrolHigh6,
      @NonNull ImageView seekbarcontrolLow1, @NonNull ImageView seekbarcontrolLow2,
      @NonNull ImageView seekbarcontrolLow3, @NonNull ImageView seekbarcontrolLow4,
      @NonNull ImageView seekbarcontrolLow5, @NonNull ImageView seekbarcontrolLow6,
      @NonNull ImageView seekbarcontrolThumb) {
    this.rootView = rootView;
    this.lytSeekBar = lytSeekBar;
    this.seekbar = seekbar;
    this.seekbarName = seekbarName;
    this.seekbarValue = seekbarValue;
    this.seekbarcontrolHigh1 = seekbarcontrolHigh1;
    this.seekbarcontrolHigh2 = seekbarcontrolHigh2;
    this.seekbarcontrolHigh3 = seekbarcontrolHigh3;
    this.seekbarcontrolHigh4 = seekbarcontrolHigh4;
    this.seekbarcontrolHigh5 = seekbarcontrolHigh5;
    this.seekbarcontrolHigh6 = seekbarcontrolHigh6;
    this.seekbarcontrolLow1 = seekbarcontrolLow1;
    this.seekbarcontrolLow2 = seekbarcontrolLow2;
    this.seekbarcontrolLow3 = seekbarcontrolLow3;
    this.seekbarcontrolLow4 = seekbarcontrolLow4;
    this.seekbarcontrolLow5 = seekbarcontrolLow5;
    this.seekbarcontrolLow6 = seekbarcontrolLow6;
    this.seekbarcontrolThumb = seekbarcontrolThumb;
  }

  /**
   * Returns the same RelativeLayout that bind received, which is the view callers place into a
   * window or parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static CustomUpDownSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so that layout parameters can be built for the root, but always passes
   * false to the inflater and attaches by hand afterwards. This keeps root pointing at the
   * layout's own top view instead of at parent, which bind needs.
   */
  @NonNull
  public static CustomUpDownSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_up_down_seekbar_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all seventeen required ids; on success that view
   * itself becomes the binding root.
   */
  @NonNull
  public static CustomUpDownSeekbarLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported by resource name.
    int id;
    // The labeled block lets a failed lookup skip the constructor call while id still holds the
    // failing id. For example, if seekbar_name is absent, the first two lookups succeed, id holds
    // R.id.seekbar_name, and the break lands on the resource-name lookup below.
    missingId: {
      id = R.id.lytSeekBar;
      RelativeLayout lytSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lytSeekBar == null) {
        break missingId;
      }

      id = R.id.seekbar;
      HmCustomVerticalSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_name;
      TextView seekbarName = ViewBindings.findChildViewById(rootView, id);
      if (seekbarName == null) {
        break missingId;
      }

      id = R.id.seekbar_value;
      TextView seekbarValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarValue == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_high1;
      ImageView seekbarcontrolHigh1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolHigh1 == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_high2;
      ImageView seekbarcontrolHigh2 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolHigh2 == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_high3;
      ImageView seekbarcontrolHigh3 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolHigh3 == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_high4;
      ImageView seekbarcontrolHigh4 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolHigh4 == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_high5;
      ImageView seekbarcontrolHigh5 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolHigh5 == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_high6;
      ImageView seekbarcontrolHigh6 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolHigh6 == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_low1;
      ImageView seekbarcontrolLow1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolLow1 == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_low2;
      ImageView seekbarcontrolLow2 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolLow2 == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_low3;
      ImageView seekbarcontrolLow3 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolLow3 == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_low4;
      ImageView seekbarcontrolLow4 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolLow4 == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_low5;
      ImageView seekbarcontrolLow5 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolLow5 == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_low6;
      ImageView seekbarcontrolLow6 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolLow6 == null) {
        break missingId;
      }

      id = R.id.seekbarcontrol_thumb;
      ImageView seekbarcontrolThumb = ViewBindings.findChildViewById(rootView, id);
      if (seekbarcontrolThumb == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new CustomUpDownSeekbarLayoutBinding((RelativeLayout) rootView, lytSeekBar, seekbar,
          seekbarName, seekbarValue, seekbarcontrolHigh1, seekbarcontrolHigh2, seekbarcontrolHigh3,
          seekbarcontrolHigh4, seekbarcontrolHigh5, seekbarcontrolHigh6, seekbarcontrolLow1,
          seekbarcontrolLow2, seekbarcontrolLow3, seekbarcontrolLow4, seekbarcontrolLow5,
          seekbarcontrolLow6, seekbarcontrolThumb);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so the
    // message identifies the missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
