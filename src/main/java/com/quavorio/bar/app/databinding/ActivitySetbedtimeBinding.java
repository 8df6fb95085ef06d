/*
 * Collects the bedtime settings layout's views into final fields under a LinearLayout root: a
 * nested ViewAppbarBinding for the appbar, a switch, a ComponentControlSlider, a RecyclerView,
 * three ConstraintLayout sections, a NestedScrollView, a Space, an image and five text views.
 * inflate creates the layout and passes its root to bind. bind looks up all fifteen views in a
 * fixed order and either builds the binding or throws naming the first missing one.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.ComponentControlSlider;

/**
 * The fields are public and final and are set only by the private constructor, so a caller gets
 * them only through bind or inflate.
 */
public final class ActivitySetbedtimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppbarBinding appbar;

  /**
   * Typed as ComponentControlSlider, so bedtime_brightness_seekbar must be that class in the
   * layout. The generic result of findChildViewById is cast on assignment, which throws
   * ClassCastException on a mismatch.
   */
  @NonNull
  public final ComponentControlSlider bedtimeBrightnessSeekbar;

  @NonNull
  public final Switch bedtimeSwitch;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ConstraintLayout layoutBedtime;

  @NonNull
  public final ConstraintLayout layoutBedtimeSetting;

  @NonNull
  public final ConstraintLayout layoutLight;

  /**
   * layoutRoot is a NestedScrollView found by id; it is a separate view from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final NestedScrollView layoutRoot;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final Space spaceDivider;

  @NonNull
  public final TextView tvBedtime;

  @NonNull
  public final TextView tvBedtimeDesc;

  @NonNull
  public final TextView tvBedtimeDuration;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvScreenBrightness;

  /**
   * The parameters follow the order in which bind looks the views up, with the appbar first and
   * the text views last.
   */
  private ActivitySetbedtimeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppbarBinding appbar,
      @NonNull ComponentControlSlider bedtimeBrightnessSeekbar, @NonNull Switch bedtimeSwitch,
      @NonNull ImageView ivLight, @NonNull ConstraintLayout layoutBedtime,
      @NonNull ConstraintLayout layoutBedtimeSetting, @NonNull ConstraintLayout layoutLight,
      @NonNull NestedScrollView layoutRoot, @NonNull RecyclerView recycleView,
      @NonNull Space spaceDivider, @NonNull TextView tvBedtime, @NonNull TextView tvBedtimeDesc,
      @NonNull TextView tvBedtimeDuration, @NonNull TextView tvInfo,
      @NonNull TextView tvScreenBrightness) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bedtimeBrightnessSeekbar = bedtimeBrightnessSeekbar;
    this.bedtimeSwitch = bedtimeSwitch;
    this.ivLight = ivLight;
    this.layoutBedtime = layoutBedtime;
    this.layoutBedtimeSetting = layoutBedtimeSetting;
    this.layoutLight = layoutLight;
    this.layoutRoot = layoutRoot;
    this.recycleView = recycleView;
    this.spaceDivider = spaceDivider;
    this.tvBedtime = tvBedtime;
    this.tvBedtimeDesc = tvBedtimeDesc;
    this.tvBedtimeDuration = tvBedtimeDuration;
    this.tvInfo = tvInfo;
    this.tvScreenBrightness = tvScreenBrightness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetbedtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetbedtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind receives the layout's own root. The addView that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setbedtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetbedtimeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup in this labeled block assigns id first, so breaking out leaves id on the view
    // that was not found, and the code after the block turns it into a message.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The appbar view is wrapped in its own binding right after it is found, before any other
      // view is checked.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.bedtime_brightness_seekbar;
      ComponentControlSlider bedtimeBrightnessSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (bedtimeBrightnessSeekbar == null) {
        break missingId;
      }

      id = R.id.bedtime_switch;
      Switch bedtimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bedtimeSwitch == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.layout_bedtime;
      ConstraintLayout layoutBedtime = ViewBindings.findChildViewById(rootView, id);
      if (layoutBedtime == null) {
        break missingId;
      }

      id = R.id.layout_bedtime_setting;
      ConstraintLayout layoutBedtimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutBedtimeSetting == null) {
        break missingId;
      }

      id = R.id.layout_light;
      ConstraintLayout layoutLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.layout_root;
      NestedScrollView layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // A plain Space is still required: without it in the layout, bind throws just as it does for
      // any other view here.
      id = R.id.space_divider;
      Space spaceDivider = ViewBindings.findChildViewById(rootView, id);
      if (spaceDivider == null) {
        break missingId;
      }

      id = R.id.tv_bedtime;
      TextView tvBedtime = ViewBindings.findChildViewById(rootView, id);
      if (tvBedtime == null) {
        break missingId;
      }

      id = R.id.tv_bedtime_desc;
      TextView tvBedtimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBedtimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_bedtime_duration;
      TextView tvBedtimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvBedtimeDuration == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_screen_brightness;
      TextView tvScreenBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenBrightness == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout's root to be
      // a LinearLayout.
      return new ActivitySetbedtimeBinding((LinearLayout) rootView, binding_appbar,
          bedtimeBrightnessSeekbar, bedtimeSwitch, ivLight, layoutBedtime, layoutBedtimeSetting,
          layoutLight, layoutRoot, recycleView, spaceDivider, tvBedtime, tvBedtimeDesc,
          tvBedtimeDuration, tvInfo, tvScreenBrightness);
    }
    // The thrown NullPointerException names the missing view. For example, a layout without
    // tv_info fails here after the thirteen earlier lookups have passed, and tv_screen_brightness
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
