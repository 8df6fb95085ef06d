/*
 * Binds the debug widget preview layout to typed fields for its child views. inflate builds the
 * view tree from the layout resource and hands the root to bind. bind looks up each required child
 * by id in a fixed order and builds the binding only when all of them are found. The first absent
 * id stops the lookup and ends in a NullPointerException naming that id's resource name. The
 * outermost LinearLayout is both the value of getRoot and the field main.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.partyband.guitarpreset.widget.PresetKnobView;
import com.quavorio.partyband.looper.LooperView;
import com.quavorio.partyband.tuner.ToneView;
import com.quavorio.partyband.widget.CircleSliderView;
import com.quavorio.partyband.widget.CircularRingProgressView;
import com.quavorio.partyband.widget.HorizontalScaleView2;
import com.quavorio.partyband.widget.VerticalScaleView;
import com.quavorio.partyband.widget.VerticalScaleView2;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind,
 * directly or through inflate, and each reference stays fixed for the binding's life.
 */
public final class ActivityWidgetPreviewDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btToGuitarlooper;

  @NonNull
  public final Button btToLaunch;

  @NonNull
  public final Button btToOutput;

  @NonNull
  public final Button but1;

  @NonNull
  public final Button but2;

  @NonNull
  public final Button butCircleSlider1;

  @NonNull
  public final Button butCircleSlider2;

  @NonNull
  public final Button butOk;

  @NonNull
  public final Button butVerticalScale1;

  @NonNull
  public final Button butVerticalScale2;

  @NonNull
  public final EditText etEdit;

  @NonNull
  public final HorizontalScaleView2 hsv2;

  @NonNull
  public final LooperView lv;

  /**
   * Unlike the other fields, this one is never found by id: bind assigns it the cast root itself,
   * so main and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final PresetKnobView pkv;

  @NonNull
  public final ToneView tv;

  @NonNull
  public final TextView tvHsv2Value;

  @NonNull
  public final TextView tvShowValue1;

  @NonNull
  public final TextView tvVerticalScaleView;

  @NonNull
  public final VerticalScaleView viewVerticalScaleView1;

  @NonNull
  public final CircularRingProgressView viewWidgetCircleProgress;

  @NonNull
  public final CircularRingProgressView viewWidgetCircleProgress2;

  @NonNull
  public final CircleSliderView viewWidgetCircleSlider;

  @NonNull
  public final VerticalScaleView2 vsv2;

  private ActivityWidgetPreviewDebugBinding(@NonNull LinearLayout rootView,
      @NonNull Button btToGuitarlooper, @NonNull Button btToLaunch, @NonNull Button btToOutput,
      @NonNull Button but1, @NonNull Button but2, @NonNull Button butCircleSlider1,
      @NonNull Button butCircleSlider2, @NonNull Button butOk, @NonNull Button butVerticalScale1,
      @NonNull Button butVerticalScale2, @NonNull EditText etEdit,
      @NonNull HorizontalScaleView2 hsv2, @NonNull LooperView lv, @NonNull LinearLayout main,
      @NonNull PresetKnobView pkv, @NonNull ToneView tv, @NonNull TextView tvHsv2Value,
      @NonNull TextView tvShowValue1, @NonNull TextView tvVerticalScaleView,
      @NonNull VerticalScaleView viewVerticalScaleView1,
      @NonNull CircularRingProgressView viewWidgetCircleProgress,
      @NonNull CircularRingProgressView viewWidgetCircleProgress2,
      @NonNull CircleSliderView viewWidgetCircleSlider, @NonNull VerticalScaleView2 vsv2) {
    this.rootView = rootView;
    this.btToGuitarlooper = btToGuitarlooper;
    this.btToLaunch = btToLaunch;
    this.btToOutput = btToOutput;
    this.but1 = but1;
    this.but2 = but2;
    this.butCircleSlider1 = butCircleSlider1;
    this.butCircleSlider2 = butCircleSlider2;
    this.butOk = butOk;
    this.butVerticalScale1 = butVerticalScale1;
    this.butVerticalScale2 = butVerticalScale2;
    this.etEdit = etEdit;
    this.hsv2 = hsv2;
    this.lv = lv;
    this.main = main;
    this.pkv = pkv;
    this.tv = tv;
    this.tvHsv2Value = tvHsv2Value;
    this.tvShowValue1 = tvShowValue1;
    this.tvVerticalScaleView = tvVerticalScaleView;
    this.viewVerticalScaleView1 = viewVerticalScaleView1;
    this.viewWidgetCircleProgress = viewWidgetCircleProgress;
    this.viewWidgetCircleProgress2 = viewWidgetCircleProgress2;
    this.viewWidgetCircleSlider = viewWidgetCircleSlider;
    this.vsv2 = vsv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated layout root, typed as LinearLayout, so callers can pass it straight to
    // setContentView or add it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityWidgetPreviewDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout attributes have no parent to build
    // LayoutParams from and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetPreviewDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // rather than the layout root, and bind needs the layout root. The parent here only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_widget_preview_debug, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails with a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes through the same checks as a view that was inflated elsewhere and passed to
    // bind directly.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView through ViewBindings.findChildViewById, once per required
   * id, 23 lookups in all. Every found view is a local inside the labeled block, so the
   * constructor is reached only when all 23 are present.
   */
  @NonNull
  public static ActivityWidgetPreviewDebugBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Control leaves this block only by break, which falls through to the error lines below. The
    // success path returns from inside the block.
    missingId: {
      id = R.id.bt_to_guitarlooper;
      Button btToGuitarlooper = ViewBindings.findChildViewById(rootView, id);
      if (btToGuitarlooper == null) {
        break missingId;
      }

      id = R.id.bt_to_launch;
      Button btToLaunch = ViewBindings.findChildViewById(rootView, id);
      if (btToLaunch == null) {
        break missingId;
      }

      id = R.id.bt_to_output;
      Button btToOutput = ViewBindings.findChildViewById(rootView, id);
      if (btToOutput == null) {
        break missingId;
      }

      id = R.id.but_1;
      Button but1 = ViewBindings.findChildViewById(rootView, id);
      if (but1 == null) {
        break missingId;
      }

      id = R.id.but_2;
      Button but2 = ViewBindings.findChildViewById(rootView, id);
      if (but2 == null) {
        break missingId;
      }

      id = R.id.but_circle_slider1;
      Button butCircleSlider1 = ViewBindings.findChildViewById(rootView, id);
      if (butCircleSlider1 == null) {
        break missingId;
      }

      id = R.id.but_circle_slider2;
      Button butCircleSlider2 = ViewBindings.findChildViewById(rootView, id);
      if (butCircleSlider2 == null) {
        break missingId;
      }

      id = R.id.but_ok;
      Button butOk = ViewBindings.findChildViewById(rootView, id);
      if (butOk == null) {
        break missingId;
      }

      id = R.id.but_vertical_scale_1;
      Button butVerticalScale1 = ViewBindings.findChildViewById(rootView, id);
      if (butVerticalScale1 == null) {
        break missingId;
      }

      id = R.id.but_vertical_scale_2;
      Button butVerticalScale2 = ViewBindings.findChildViewById(rootView, id);
      if (butVerticalScale2 == null) {
        break missingId;
      }

      id = R.id.et_edit;
      EditText etEdit = ViewBindings.findChildViewById(rootView, id);
      if (etEdit == null) {
        break missingId;
      }

      id = R.id.hsv2;
      HorizontalScaleView2 hsv2 = ViewBindings.findChildViewById(rootView, id);
      if (hsv2 == null) {
        break missingId;
      }

      id = R.id.lv;
      LooperView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pkv;
      PresetKnobView pkv = ViewBindings.findChildViewById(rootView, id);
      if (pkv == null) {
        break missingId;
      }

      id = R.id.tv;
      ToneView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvHsv2Value;
      TextView tvHsv2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvHsv2Value == null) {
        break missingId;
      }

      id = R.id.tv_show_value_1;
      TextView tvShowValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShowValue1 == null) {
        break missingId;
      }

      id = R.id.tv_vertical_scale_view;
      TextView tvVerticalScaleView = ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalScaleView == null) {
        break missingId;
      }

      id = R.id.view_vertical_scale_view_1;
      VerticalScaleView viewVerticalScaleView1 = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalScaleView1 == null) {
        break missingId;
      }

      id = R.id.view_widget_circle_progress;
      CircularRingProgressView viewWidgetCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewWidgetCircleProgress == null) {
        break missingId;
      }

      id = R.id.view_widget_circle_progress2;
      CircularRingProgressView viewWidgetCircleProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (viewWidgetCircleProgress2 == null) {
        break missingId;
      }

      id = R.id.view_widget_circle_slider;
      CircleSliderView viewWidgetCircleSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewWidgetCircleSlider == null) {
        break missingId;
      }

      id = R.id.vsv2;
      VerticalScaleView2 vsv2 = ViewBindings.findChildViewById(rootView, id);
      if (vsv2 == null) {
        break missingId;
      }

      // By this point every lookup has returned non-null. rootView is cast again for the rootView
      // field, so it and main hold the same object.
      return new ActivityWidgetPreviewDebugBinding((LinearLayout) rootView, btToGuitarlooper,
          btToLaunch, btToOutput, but1, but2, butCircleSlider1, butCircleSlider2, butOk,
          butVerticalScale1, butVerticalScale2, etEdit, hsv2, lv, main, pkv, tv, tvHsv2Value,
          tvShowValue1, tvVerticalScaleView, viewVerticalScaleView1, viewWidgetCircleProgress,
          viewWidgetCircleProgress2, viewWidgetCircleSlider, vsv2);
    }
    // id still holds the last value assigned before the break, which is the first absent view. For
    // example, if bt_to_guitarlooper is found but bt_to_launch is not, id is R.id.bt_to_launch and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the full resource name, not as
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
