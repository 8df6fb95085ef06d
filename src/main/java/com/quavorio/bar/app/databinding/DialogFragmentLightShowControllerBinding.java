/*
 * Holds typed references to the views of the dialog_fragment_light_show_controller layout, among
 * them a color picker, a switch, a radio group and two RecyclerViews. Every inflate overload ends
 * in bind, which finds twelve child views by ID, casts the root to ConstraintLayout, and only then
 * calls the private constructor. The lookup order decides which view a failure reports: the first
 * ID not found is turned into its resource name and thrown in a NullPointerException, and no
 * partial binding is ever returned.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.ColorPickerCircleView;

public final class DialogFragmentLightShowControllerBinding implements ViewBinding {

  /**
   * The inflated root returned by getRoot; it is not one of the looked-up children, and
   * layoutContent and layoutLightShow are separate ConstraintLayouts found by ID.
   */
  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final ColorPickerCircleView colorPicker;

  @NonNull

  public final ConstraintLayout layoutContent;

  @NonNull

  public final ConstraintLayout layoutLightShow;

  @NonNull

  public final RelativeLayout layoutTitle;

  /**
   * Typed as plain View, so the lookup succeeds for any view class that carries R.id.line; the
   * same holds for viewTouchOutside.
   */
  @NonNull

  public final View line;

  @NonNull

  public final RadioGroup radioGroupCustom;

  @NonNull

  public final RecyclerView recycleViewColorLight;

  @NonNull

  public final RecyclerView recycleViewDefaultLight;

  @NonNull

  public final Switch switchLight;

  @NonNull

  public final TextView title;

  @NonNull

  public final TextView tvBack;

  @NonNull

  public final View viewTouchOutside;

  /**
   * Private, so the only way to get an instance is through bind, after all twelve lookups succeed;
   * the root comes first and every child follows in the order it is looked up.
   */
  private DialogFragmentLightShowControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorPickerCircleView colorPicker, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutLightShow, @NonNull RelativeLayout layoutTitle,
      @NonNull View line, @NonNull RadioGroup radioGroupCustom,
      @NonNull RecyclerView recycleViewColorLight, @NonNull RecyclerView recycleViewDefaultLight,
      @NonNull Switch switchLight, @NonNull TextView title, @NonNull TextView tvBack,
      @NonNull View viewTouchOutside) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.layoutContent = layoutContent;
    this.layoutLightShow = layoutLightShow;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.radioGroupCustom = radioGroupCustom;
    this.recycleViewColorLight = recycleViewColorLight;
    this.recycleViewDefaultLight = recycleViewDefaultLight;
    this.switchLight = switchLight;
    this.title = title;
    this.tvBack = tvBack;
    this.viewTouchOutside = viewTouchOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLightShowControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater only borrows parent's layout parameters; when
   * attachToParent is true the view is added here instead, and parent must then be non-null.
   */
  @NonNull
  public static DialogFragmentLightShowControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_light_show_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLightShowControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves the failing ID in id. For example, if
    // color_picker and switch_light were both absent, the break at the first step reports
    // color_picker, and switch_light is never searched.
    missingId: {
      id = R.id.color_picker;
      ColorPickerCircleView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_light_show;
      ConstraintLayout layoutLightShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutLightShow == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.radio_group_custom;
      RadioGroup radioGroupCustom = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCustom == null) {
        break missingId;
      }

      id = R.id.recycle_view_color_light;
      RecyclerView recycleViewColorLight = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewColorLight == null) {
        break missingId;
      }

      id = R.id.recycle_view_default_light;
      RecyclerView recycleViewDefaultLight = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewDefaultLight == null) {
        break missingId;
      }

      id = R.id.switch_light;
      // The found view is cast to the framework Switch on assignment, so a view of another type
      // with this ID throws ClassCastException rather than NullPointerException.
      Switch switchLight = ViewBindings.findChildViewById(rootView, id);
      if (switchLight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.view_touch_outside;
      View viewTouchOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchOutside == null) {
        break missingId;
      }

      return new DialogFragmentLightShowControllerBinding((ConstraintLayout) rootView, colorPicker,
          layoutContent, layoutLightShow, layoutTitle, line, radioGroupCustom,
          recycleViewColorLight, recycleViewDefaultLight, switchLight, title, tvBack,
          viewTouchOutside);
    }
    // Resolves the failing ID to its resource name, such as "com.quavorio.bar.app:id/switch_light".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
