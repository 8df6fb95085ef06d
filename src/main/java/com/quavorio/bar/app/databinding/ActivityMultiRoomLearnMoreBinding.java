/*
 * Holds direct references to the views with IDs in the activity_multi_room_learn_more layout, so
 * callers reach them as fields instead of looking them up again. Both inflate overloads inflate
 * that layout and pass its root to bind. bind looks up twenty-three IDs under the root in a fixed
 * order and builds the instance only when all of them are found. The first absent ID stops the
 * search and is reported by resource name in a NullPointerException. The instance keeps no other
 * state: every field is final and is set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.HMPagerIndicator;
import com.quavorio.multiroom.NestedScrollableHost;

/**
 * A view binding for the activity_multi_room_learn_more layout.
 */
public final class ActivityMultiRoomLearnMoreBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout before storing it here.
   */
  private final ConstraintLayout rootView;

  public final TextView btnEnable;

  public final ConstraintLayout clGoogleCast;

  public final ConstraintLayout clTitleLayout;

  public final ImageView icGoogleCastRound;

  public final HMPagerIndicator indicator;

  public final ImageView ivBack;

  public final ImageView ivDot1;

  public final ImageView ivDot2;

  public final ImageView ivDot3;

  public final LinearLayout layoutDescDotTexts;

  public final LinearLayout layoutDescTexts;

  public final ConstraintLayout layoutDotText1;

  public final ConstraintLayout layoutDotText2;

  public final ConstraintLayout layoutDotText3;

  public final NestedScrollableHost layoutHost;

  public final TextView tvDescNoDot1;

  public final TextView tvDescNoDot2;

  public final TextView tvMultiRoomName;

  public final TextView tvMultiRoomNameDesc1;

  public final TextView tvMultiRoomNameDesc2;

  public final TextView tvMultiRoomNameDesc3;

  public final TextView tvTitle;

  public final ViewPager2 viewPager;

  /**
   * Private, so the only way to build an instance is through bind, which calls this only after
   * every child lookup has returned non-null.
   */
  private ActivityMultiRoomLearnMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEnable, @NonNull ConstraintLayout clGoogleCast,
      @NonNull ConstraintLayout clTitleLayout, @NonNull ImageView icGoogleCastRound,
      @NonNull HMPagerIndicator indicator, @NonNull ImageView ivBack, @NonNull ImageView ivDot1,
      @NonNull ImageView ivDot2, @NonNull ImageView ivDot3,
      @NonNull LinearLayout layoutDescDotTexts, @NonNull LinearLayout layoutDescTexts,
      @NonNull ConstraintLayout layoutDotText1, @NonNull ConstraintLayout layoutDotText2,
      @NonNull ConstraintLayout layoutDotText3, @NonNull NestedScrollableHost layoutHost,
      @NonNull TextView tvDescNoDot1, @NonNull TextView tvDescNoDot2,
      @NonNull TextView tvMultiRoomName, @NonNull TextView tvMultiRoomNameDesc1,
      @NonNull TextView tvMultiRoomNameDesc2, @NonNull TextView tvMultiRoomNameDesc3,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.clGoogleCast = clGoogleCast;
    this.clTitleLayout = clTitleLayout;
    this.icGoogleCastRound = icGoogleCastRound;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.layoutDescDotTexts = layoutDescDotTexts;
    this.layoutDescTexts = layoutDescTexts;
    this.layoutDotText1 = layoutDotText1;
    this.layoutDotText2 = layoutDotText2;
    this.layoutDotText3 = layoutDotText3;
    this.layoutHost = layoutHost;
    this.tvDescNoDot1 = tvDescNoDot1;
    this.tvDescNoDot2 = tvDescNoDot2;
    this.tvMultiRoomName = tvMultiRoomName;
    this.tvMultiRoomNameDesc1 = tvMultiRoomNameDesc1;
    this.tvMultiRoomNameDesc2 = tvMultiRoomNameDesc2;
    this.tvMultiRoomNameDesc3 = tvMultiRoomNameDesc3;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root that bind received, so after inflate it is the freshly inflated layout
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root's layout_ attributes therefore have no
   * parent to resolve against, and the caller must add the root to a container or set it as
   * content.
   */
  @NonNull
  public static ActivityMultiRoomLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root itself when attachToParent is
   * true. This means attachToParent true needs a non-null parent, and the view is already attached
   * before bind runs, so it stays attached even if bind throws.
   */
  @NonNull
  public static ActivityMultiRoomLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_room_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the whole subtree under rootView, not only its direct children. The views
   * are checked in declaration order, so the first one that is absent determines the error
   * message.
   */
  @NonNull
  public static ActivityMultiRoomLearnMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control only
    // reaches the throw below when a view is missing.
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the ID that failed;
      // for example, if btn_enable is found but clGoogleCast is not, id is R.id.clGoogleCast when
      // the throw runs.
      id = R.id.btn_enable;
      TextView btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.clGoogleCast;
      ConstraintLayout clGoogleCast = ViewBindings.findChildViewById(rootView, id);
      if (clGoogleCast == null) {
        break missingId;
      }

      id = R.id.cl_title_layout;
      ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.ic_google_cast_round;
      ImageView icGoogleCastRound = ViewBindings.findChildViewById(rootView, id);
      if (icGoogleCastRound == null) {
        break missingId;
      }

      id = R.id.indicator;
      HMPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.layout_desc_dot_texts;
      LinearLayout layoutDescDotTexts = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescDotTexts == null) {
        break missingId;
      }

      id = R.id.layout_desc_texts;
      LinearLayout layoutDescTexts = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescTexts == null) {
        break missingId;
      }

      id = R.id.layout_dot_text1;
      ConstraintLayout layoutDotText1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDotText1 == null) {
        break missingId;
      }

      id = R.id.layout_dot_text2;
      ConstraintLayout layoutDotText2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDotText2 == null) {
        break missingId;
      }

      id = R.id.layout_dot_text3;
      ConstraintLayout layoutDotText3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDotText3 == null) {
        break missingId;
      }

      id = R.id.layout_host;
      NestedScrollableHost layoutHost = ViewBindings.findChildViewById(rootView, id);
      if (layoutHost == null) {
        break missingId;
      }

      id = R.id.tv_desc_no_dot1;
      TextView tvDescNoDot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNoDot1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_no_dot2;
      TextView tvDescNoDot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNoDot2 == null) {
        break missingId;
      }

      id = R.id.tv_multi_room_name;
      TextView tvMultiRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiRoomName == null) {
        break missingId;
      }

      id = R.id.tv_multi_room_name_desc1;
      TextView tvMultiRoomNameDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiRoomNameDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_multi_room_name_desc2;
      TextView tvMultiRoomNameDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiRoomNameDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_multi_room_name_desc3;
      TextView tvMultiRoomNameDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiRoomNameDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout, even when every child was found.
      return new ActivityMultiRoomLearnMoreBinding((ConstraintLayout) rootView, btnEnable,
          clGoogleCast, clTitleLayout, icGoogleCastRound, indicator, ivBack, ivDot1, ivDot2, ivDot3,
          layoutDescDotTexts, layoutDescTexts, layoutDotText1, layoutDotText2, layoutDotText3,
          layoutHost, tvDescNoDot1, tvDescNoDot2, tvMultiRoomName, tvMultiRoomNameDesc1,
          tvMultiRoomNameDesc2, tvMultiRoomNameDesc3, tvTitle, viewPager);
    }
    // Turns the failing numeric ID into its resource name so the message names the view. This
    // needs the ID to exist in the resources reachable from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
