/*
 * Holds typed references to the views of the item_dev_more_audio_settings_2 layout: a
 * RelativeLayout root with a Switch, a warning image, three labels and a title inside nested
 * layouts. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated root to bind directly. bind looks up each of the eleven
 * required children by id in a fixed order and builds the instance only when all are found;
 * otherwise it throws. The fields are final, so a binding keeps pointing at the view tree it was
 * built from.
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

public final class ItemDevMoreAudioSettings2Binding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot; bind fills it by casting
   * the passed view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout atmosLayout;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout radiogroupLayout;

  /**
   * Typed as Switch, so callers can read or set its checked state and attach listeners without a
   * cast.
   */
  @NonNull
  public final Switch swAtmos;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Private, so instances come only from bind, which has found every view before calling it.
   */
  private ItemDevMoreAudioSettings2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout atmosLayout, @NonNull RelativeLayout bodyLayout,
      @NonNull ImageView ivWarn, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout radiogroupLayout, @NonNull Switch swAtmos,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.atmosLayout = atmosLayout;
    this.bodyLayout = bodyLayout;
    this.ivWarn = ivWarn;
    this.layout1 = layout1;
    this.radiogroupLayout = radiogroupLayout;
    this.swAtmos = swAtmos;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvTitle = tvTitle;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevMoreAudioSettings2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevMoreAudioSettings2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so the root's layout parameters come from parent
    // while attaching stays under the caller's flag. With attachToParent true, parent must not be
    // null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_dev_more_audio_settings_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevMoreAudioSettings2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names atmos_layout
      // first, then body_layout, and so on.
      id = R.id.atmos_layout;
      LinearLayout atmosLayout = ViewBindings.findChildViewById(rootView, id);
      if (atmosLayout == null) {
        break missingId;
      }

      id = R.id.body_layout;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.radiogroup_layout;
      RelativeLayout radiogroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupLayout == null) {
        break missingId;
      }

      id = R.id.sw_atmos;
      Switch swAtmos = ViewBindings.findChildViewById(rootView, id);
      if (swAtmos == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even though every child was
      // found.
      return new ItemDevMoreAudioSettings2Binding((RelativeLayout) rootView, atmosLayout,
          bodyLayout, ivWarn, layout1, radiogroupLayout, swAtmos, tvLabel1, tvLabel2, tvLabel3,
          tvTitle, viewForeground);
    }
    // Turns the numeric id left by the last lookup into its full resource name, of the form
    // package:id/entry, so the message names the missing view. For example, a layout that has the
    // five views before sw_atmos but lacks sw_atmos reports id/sw_atmos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
