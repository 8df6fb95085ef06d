/*
 * Wraps the guitar-preset screen's layout in typed view fields, with no data binding involved.
 * inflate always inflates detached, adds the root to the parent afterwards if asked, and then
 * hands the root to bind. bind looks up each required child by id in a fixed order and binds the
 * two included app bars through their own binding classes. It either builds the object or, at the
 * first child not found, throws a NullPointerException naming that id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.HMPagerIndicator;

public final class ActivityGuitarPresetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * appbar and appbarGuide hold binding objects built in bind from the included app bar views, not
   * the views themselves.
   */
  @NonNull
  public final ViewAppbar2Binding appbar;

  @NonNull
  public final ViewAppbarBinding appbarGuide;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final HMPagerIndicator indicatorGuide;

  @NonNull
  public final ImageView ivAllPreset;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPresetOnDevice;

  @NonNull
  public final LinearLayout llCurPreset;

  @NonNull
  public final TextView tvCurPreset;

  @NonNull
  public final TextView tvGuideGotIt;

  @NonNull
  public final ViewPager2 vp2;

  @NonNull
  public final ViewPager vpGuide;

  /**
   * Private, so instances come only from bind, after every field has been found.
   */
  private ActivityGuitarPresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAppbar2Binding appbar, @NonNull ViewAppbarBinding appbarGuide,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clGuide,
      @NonNull HMPagerIndicator indicatorGuide, @NonNull ImageView ivAllPreset,
      @NonNull ImageView ivMore, @NonNull ImageView ivPresetOnDevice,
      @NonNull LinearLayout llCurPreset, @NonNull TextView tvCurPreset,
      @NonNull TextView tvGuideGotIt, @NonNull ViewPager2 vp2, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarGuide = appbarGuide;
    this.barrier = barrier;
    this.clGuide = clGuide;
    this.indicatorGuide = indicatorGuide;
    this.ivAllPreset = ivAllPreset;
    this.ivMore = ivMore;
    this.ivPresetOnDevice = ivPresetOnDevice;
    this.llCurPreset = llCurPreset;
    this.tvCurPreset = tvCurPreset;
    this.tvGuideGotIt = tvGuideGotIt;
    this.vp2 = vp2;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuitarPresetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuitarPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.activity_guitar_preset, parent, false);
    if (attachToParent) {
      // attachToParent requires a non-null parent; the root is attached only after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuitarPresetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each lookup below breaks out of this labeled block on a miss, skipping the return and
    // reaching the exception with id still set to the failed lookup.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The found include root is wrapped by its own binding class before the next lookup starts.
      ViewAppbar2Binding binding_appbar = ViewAppbar2Binding.bind(appbar);

      id = R.id.appbarGuide;
      View appbarGuide = ViewBindings.findChildViewById(rootView, id);
      if (appbarGuide == null) {
        break missingId;
      }
      ViewAppbarBinding binding_appbarGuide = ViewAppbarBinding.bind(appbarGuide);

      id = R.id.barrier;
      // findChildViewById is generic, so its result takes the type of the variable it is assigned
      // to.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clGuide;
      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }

      id = R.id.indicatorGuide;
      HMPagerIndicator indicatorGuide = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGuide == null) {
        break missingId;
      }

      id = R.id.ivAllPreset;
      ImageView ivAllPreset = ViewBindings.findChildViewById(rootView, id);
      if (ivAllPreset == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPresetOnDevice;
      ImageView ivPresetOnDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivPresetOnDevice == null) {
        break missingId;
      }

      id = R.id.llCurPreset;
      LinearLayout llCurPreset = ViewBindings.findChildViewById(rootView, id);
      if (llCurPreset == null) {
        break missingId;
      }

      id = R.id.tvCurPreset;
      TextView tvCurPreset = ViewBindings.findChildViewById(rootView, id);
      if (tvCurPreset == null) {
        break missingId;
      }

      id = R.id.tvGuideGotIt;
      TextView tvGuideGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideGotIt == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      id = R.id.vpGuide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only accepts a root view of that type.
      return new ActivityGuitarPresetBinding((ConstraintLayout) rootView, binding_appbar,
          binding_appbarGuide, barrier, clGuide, indicatorGuide, ivAllPreset, ivMore,
          ivPresetOnDevice, llCurPreset, tvCurPreset, tvGuideGotIt, vp2, vpGuide);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; e.g.
    // if vp2 is absent, id was last set to R.id.vp2 and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
