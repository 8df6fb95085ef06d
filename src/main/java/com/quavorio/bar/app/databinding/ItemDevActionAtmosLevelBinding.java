/*
 * Wraps an inflated item_dev_action_atmos_level layout and exposes nine of its child views, a
 * Switch among them, as final fields on a RelativeLayout root. Callers either inflate through one
 * of the two overloads or call bind on a tree they already hold. Both paths end in bind, which
 * searches for each child in a fixed order and fails on the first absent one. The fields never
 * change after construction, so a new tree needs a new binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemDevActionAtmosLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout atmosLayout;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout radiogroupLayout;

  /**
   * Declared as android.widget.Switch, so a different widget type under sw_atmos fails with
   * ClassCastException when bind assigns it.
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

  private ItemDevActionAtmosLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout atmosLayout, @NonNull RelativeLayout bodyLayout,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout radiogroupLayout,
      @NonNull Switch swAtmos, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.atmosLayout = atmosLayout;
    this.bodyLayout = bodyLayout;
    this.layout1 = layout1;
    this.radiogroupLayout = radiogroupLayout;
    this.swAtmos = swAtmos;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevActionAtmosLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevActionAtmosLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater; parent is
    // required whenever it is true.
    View root = inflater.inflate(R.layout.item_dev_action_atmos_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevActionAtmosLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, and that order decides which ID is named: if both layout_1 and
    // tv_title are missing, the block exits at layout_1 and tv_title is never checked.
    missingId: {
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

      // Reached only after all nine lookups return non-null; the root cast can still fail with
      // ClassCastException.
      return new ItemDevActionAtmosLevelBinding((RelativeLayout) rootView, atmosLayout, bodyLayout,
          layout1, radiogroupLayout, swAtmos, tvLabel1, tvLabel2, tvLabel3, tvTitle);
    }
    // id still holds the ID of the lookup that broke out of the block, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
