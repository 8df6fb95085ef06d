/*
 * Binds the night listening screen's layout to typed view references so screen code reads fields
 * instead of calling findViewById. Callers either use an inflate overload, which inflates
 * activity_night_listening and ends in bind, or call bind directly on a view already inflated from
 * that layout. bind looks up all twenty-five required children and builds the immutable holder
 * only when every lookup succeeds. After that, the public final fields are read directly.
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
 * Keeps the root ConstraintLayout private and every required child in a public final field. No
 * field is null after construction, because bind refuses to build an instance when any lookup
 * fails.
 */
public final class ActivityNightListeningBinding implements ViewBinding {
    /**
     * Reached only through getRoot. It is the same view handed to bind, cast to ConstraintLayout.
     */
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
    public final ImageView ivDot3;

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
    public final TextView tvTipsSub;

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

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Private, so an instance can only come from bind, which guarantees each argument was found.
     * Arguments are stored as given, with no further checks.
     */
    private ActivityNightListeningBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
            @NonNull Guideline guideline, @NonNull ImageView ivDot1, @NonNull ImageView ivDot2,
            @NonNull ImageView ivDot3, @NonNull ImageView ivPersonalListeningModeStatusOff,
            @NonNull ImageView ivStars, @NonNull ConstraintLayout layoutDesc, @NonNull ConstraintLayout layoutEdit,
            @NonNull ConstraintLayout layoutNonSodTips, @NonNull ConstraintLayout layoutOOBE,
            @NonNull ConstraintLayout layoutViewPager, @NonNull Switch switchButton,
            @NonNull TextView tvFeatureGuide, @NonNull TextView tvOobeSubDesc,
            @NonNull TextView tvPersonalListeningModeDesc, @NonNull TextView tvSubTitle, @NonNull TextView tvTips,
            @NonNull TextView tvTipsSub, @NonNull TextView tvTipsSub1, @NonNull TextView tvTipsSub2,
            @NonNull TextView tvTipsSub3, @NonNull TextView tvTitle, @NonNull View vheader,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.guideline = guideline;
        this.ivDot1 = ivDot1;
        this.ivDot2 = ivDot2;
        this.ivDot3 = ivDot3;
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
        this.tvTipsSub = tvTipsSub;
        this.tvTipsSub1 = tvTipsSub1;
        this.tvTipsSub2 = tvTipsSub2;
        this.tvTipsSub3 = tvTipsSub3;
        this.tvTitle = tvTitle;
        this.vheader = vheader;
        this.viewPager2 = viewPager2;
    }

    /**
     * Satisfies ViewBinding, but is typed as ConstraintLayout rather than View, so callers need no
     * cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root receives no layout
     * params from a parent.
     */
    @NonNull
    public static ActivityNightListeningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching, because attaching there would make inflate
     * return the parent instead of the new root, and bind must search the new root. Attaching,
     * when asked, happens afterwards through addView. parent must be non-null when attachToParent
     * is true, or addView throws NullPointerException.
     */
    @NonNull
    public static ActivityNightListeningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_night_listening, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast rather than building a partly null binding. Example: if a layout lacked both
     * tv_tips and tv_title, id would hold R.id.tv_tips at the break, since tv_tips is looked up
     * first, and only that name appears in the message.
     */
    @NonNull
    public static ActivityNightListeningBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing id is reported below.
        int id;
        // The labelled block lets each failed check jump past the constructor call to the throw,
        // with id still set to the view that could not be found.
        missingId: {
            id = R.id.btn_continue;
            // findChildViewById returns through an unchecked generic cast. A view with the right
            // id but a different class therefore fails with ClassCastException at this assignment,
            // not at the null check.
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

            id = R.id.iv_dot3;
            ImageView ivDot3 = ViewBindings.findChildViewById(rootView, id);
            if (ivDot3 == null) {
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

            id = R.id.tv_tips_sub;
            TextView tvTipsSub = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsSub == null) {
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

            // Typed as plain View, so any view class carrying this id satisfies the lookup.
            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }

            // The final lookup. Reaching the return below means every earlier check passed.
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // Requires the bound view to be a ConstraintLayout. Any other root type throws
            // ClassCastException here even when every child was found.
            return new ActivityNightListeningBinding((ConstraintLayout) rootView, btnContinue, guideline, ivDot1,
                    ivDot2, ivDot3, ivPersonalListeningModeStatusOff, ivStars, layoutDesc, layoutEdit,
                    layoutNonSodTips, layoutOOBE, layoutViewPager, switchButton, tvFeatureGuide, tvOobeSubDesc,
                    tvPersonalListeningModeDesc, tvSubTitle, tvTips, tvTipsSub, tvTipsSub1, tvTipsSub2, tvTipsSub3,
                    tvTitle, vheader, viewPager2);
        }
        // Turns the numeric id into its package:type/name resource name, so the message points at
        // the entry in the layout XML.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing a required view fails here at bind time, instead of surfacing later as
        // a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
