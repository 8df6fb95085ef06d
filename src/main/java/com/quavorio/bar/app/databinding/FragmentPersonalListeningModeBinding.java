/*
 * Holds direct references to the views of the personal listening mode layout so callers can use
 * them without repeated ID lookups. Callers get an instance from inflate, which builds the view
 * tree from R.layout.fragment_personal_listening_mode and hands its root to bind, or from bind
 * alone when the tree already exists. bind looks up all twenty-three child views by ID in a fixed
 * order and fails on the first one it cannot find. It calls the private constructor only after
 * every lookup succeeds, so every public field of a returned object is non-null. An instance holds
 * no other state, and nothing in it changes after construction.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavorio.bar.app.R;

/**
 * Implements ViewBinding so code that works with any binding can reach the layout's top view
 * through getRoot; the class is final and its constructor private, so bind is the one way to
 * create an instance.
 */
public final class FragmentPersonalListeningModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivPersonalListeningModeStatusOff;

  @NonNull
  public final ImageView ivStars;

  @NonNull
  public final ConstraintLayout layoutDesc;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ConstraintLayout layoutNonSodTips;

  @NonNull
  public final ConstraintLayout layoutOOBE;

  @NonNull
  public final ConstraintLayout layoutViewPager;

  @NonNull
  public final Switch switchButton;

  @NonNull
  public final TextView tvFeatureGuide;

  @NonNull
  public final TextView tvOobeSubDesc;

  @NonNull
  public final TextView tvPersonalListeningModeDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsSub1;

  @NonNull
  public final TextView tvTipsSub2;

  @NonNull
  public final TextView tvTipsSub3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vheader;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Takes the root and all twenty-three views in the order bind looks them up; it does no checks
   * of its own and relies on bind having rejected any null.
   */
  private FragmentPersonalListeningModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull Guideline guideline, @NonNull ImageView ivDot1,
      @NonNull ImageView ivDot2, @NonNull ImageView ivPersonalListeningModeStatusOff,
      @NonNull ImageView ivStars, @NonNull ConstraintLayout layoutDesc,
      @NonNull ConstraintLayout layoutEdit, @NonNull ConstraintLayout layoutNonSodTips,
      @NonNull ConstraintLayout layoutOOBE, @NonNull ConstraintLayout layoutViewPager,
      @NonNull Switch switchButton, @NonNull TextView tvFeatureGuide,
      @NonNull TextView tvOobeSubDesc, @NonNull TextView tvPersonalListeningModeDesc,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTips, @NonNull TextView tvTipsSub1,
      @NonNull TextView tvTipsSub2, @NonNull TextView tvTipsSub3, @NonNull TextView tvTitle,
      @NonNull View vheader, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.guideline = guideline;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivPersonalListeningModeStatusOff = ivPersonalListeningModeStatusOff;
    this.ivStars = ivStars;
    this.layoutDesc = layoutDesc;
    this.layoutEdit = layoutEdit;
    this.layoutNonSodTips = layoutNonSodTips;
    this.layoutOOBE = layoutOOBE;
    this.layoutViewPager = layoutViewPager;
    this.switchButton = switchButton;
    this.tvFeatureGuide = tvFeatureGuide;
    this.tvOobeSubDesc = tvOobeSubDesc;
    this.tvPersonalListeningModeDesc = tvPersonalListeningModeDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
    this.tvTipsSub1 = tvTipsSub1;
    this.tvTipsSub2 = tvTipsSub2;
    this.tvTipsSub3 = tvTipsSub3;
    this.tvTitle = tvTitle;
    this.vheader = vheader;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalListeningModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalListeningModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent only supplies layout
    // params here and the next step adds the view; this keeps root as the layout's own top view
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_personal_listening_mode, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the layout lacks a required ID, and in that case root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalListeningModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the shared error code below with one
    // break; control leaves the block only through a break, because its last statement returns.
    missingId: {
      // id is set before each lookup so that, on a break, it holds the ID that was not found, and
      // because the order is fixed, the first absent view is the one reported. For example, if
      // btn_continue is found but guideline is not, id equals R.id.guideline when control leaves
      // the block.
      id = R.id.btn_continue;
      // findChildViewById returns null when no view with that ID is found, and its result is
      // assigned to Button without an explicit cast, so a view with this ID but of another class
      // fails here with ClassCastException.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_dot1;
      ImageView ivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.iv_dot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.iv_personal_listening_mode_status_off;
      ImageView ivPersonalListeningModeStatusOff = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalListeningModeStatusOff == null) {
        break missingId;
      }

      id = R.id.iv_stars;
      ImageView ivStars = ViewBindings.findChildViewById(rootView, id);
      if (ivStars == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      ConstraintLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_non_sod_tips;
      ConstraintLayout layoutNonSodTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonSodTips == null) {
        break missingId;
      }

      id = R.id.layout_OOBE;
      ConstraintLayout layoutOOBE = ViewBindings.findChildViewById(rootView, id);
      if (layoutOOBE == null) {
        break missingId;
      }

      id = R.id.layout_view_pager;
      ConstraintLayout layoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewPager == null) {
        break missingId;
      }

      id = R.id.switch_button;
      Switch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_feature_guide;
      TextView tvFeatureGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureGuide == null) {
        break missingId;
      }

      id = R.id.tv_oobe_sub_desc;
      TextView tvOobeSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOobeSubDesc == null) {
        break missingId;
      }

      id = R.id.tv_personal_listening_mode_desc;
      TextView tvPersonalListeningModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalListeningModeDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_sub1;
      TextView tvTipsSub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsSub1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_sub2;
      TextView tvTipsSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsSub2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_sub3;
      TextView tvTipsSub3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsSub3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all twenty-three views were
      // found.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for instance
      // when bind is given a view from a different layout.
      return new FragmentPersonalListeningModeBinding((ConstraintLayout) rootView, btnContinue,
          guideline, ivDot1, ivDot2, ivPersonalListeningModeStatusOff, ivStars, layoutDesc,
          layoutEdit, layoutNonSodTips, layoutOOBE, layoutViewPager, switchButton, tvFeatureGuide,
          tvOobeSubDesc, tvPersonalListeningModeDesc, tvSubTitle, tvTips, tvTipsSub1, tvTipsSub2,
          tvTipsSub3, tvTitle, vheader, viewPager2);
    }
    // Reached only through a break. The local String shares the label's name, which Java allows
    // because labels and variables are kept apart. getResourceName turns the numeric id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers can never get a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
