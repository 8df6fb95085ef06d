/*
 * Gives typed, non-null access to eighteen views of the activity_create_party_pad layout plus its
 * ConstraintLayout root. Callers either inflate the layout, which always ends in bind, or call
 * bind on a view tree they already have. bind resolves each id in a fixed order and then either
 * builds the instance in one constructor call or throws for the first id it cannot find. Once
 * built, the fields are final and never looked up again, so later changes to the view tree are not
 * reflected in them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * Instances come only from bind because the constructor is private, and every field is non-null
 * because bind refuses to construct while any lookup is missing.
 */
public final class ActivityCreatePartyPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final RecyclerView effectRecyclerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPadLeft;

  @NonNull
  public final ImageView ivPadMiddle;

  @NonNull
  public final ImageView ivPadRight;

  @NonNull
  public final ConstraintLayout layoutCreate;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final RelativeLayout layoutMiddle;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView soundRecyclerView;

  @NonNull
  public final RecyclerView toneRecyclerView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the fields in alphabetical order and bind passes them by position, so adding
   * or removing a view means changing this list and the call at the end of bind together.
   */
  private ActivityCreatePartyPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleLayout, @NonNull RecyclerView effectRecyclerView,
      @NonNull ImageView ivBack, @NonNull ImageView ivPadLeft, @NonNull ImageView ivPadMiddle,
      @NonNull ImageView ivPadRight, @NonNull ConstraintLayout layoutCreate,
      @NonNull RelativeLayout layoutLeft, @NonNull RelativeLayout layoutMiddle,
      @NonNull RelativeLayout layoutRight, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView soundRecyclerView, @NonNull RecyclerView toneRecyclerView,
      @NonNull TextView tvLeft, @NonNull TextView tvMiddle, @NonNull TextView tvRight,
      @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitleLayout = clTitleLayout;
    this.effectRecyclerView = effectRecyclerView;
    this.ivBack = ivBack;
    this.ivPadLeft = ivPadLeft;
    this.ivPadMiddle = ivPadMiddle;
    this.ivPadRight = ivPadRight;
    this.layoutCreate = layoutCreate;
    this.layoutLeft = layoutLeft;
    this.layoutMiddle = layoutMiddle;
    this.layoutRight = layoutRight;
    this.nestedScrollView = nestedScrollView;
    this.soundRecyclerView = soundRecyclerView;
    this.toneRecyclerView = toneRecyclerView;
    this.tvLeft = tvLeft;
    this.tvMiddle = tvMiddle;
    this.tvRight = tvRight;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePartyPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePartyPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent without
    // adding the view; addView below attaches it only when asked, and throws NullPointerException
    // if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_create_party_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePartyPadBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // Each lookup stores its id before testing the result, so a break always leaves id holding the
    // first missing view's id; for example, if every view up to tv_right resolves but tv_save does
    // not, id is R.id.tv_save when control reaches the error message.
    missingId: {
      id = R.id.cl_title_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast to the variable's type, so a view with the right id but another
      // class fails with ClassCastException rather than the missing-view error.
      ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.effect_recyclerView;
      RecyclerView effectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (effectRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pad_left;
      ImageView ivPadLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPadLeft == null) {
        break missingId;
      }

      id = R.id.iv_pad_middle;
      ImageView ivPadMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivPadMiddle == null) {
        break missingId;
      }

      id = R.id.iv_pad_right;
      ImageView ivPadRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPadRight == null) {
        break missingId;
      }

      id = R.id.layout_create;
      ConstraintLayout layoutCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreate == null) {
        break missingId;
      }

      id = R.id.layout_left;
      RelativeLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      RelativeLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layout_right;
      RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.sound_recyclerView;
      RecyclerView soundRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (soundRecyclerView == null) {
        break missingId;
      }

      id = R.id.tone_recyclerView;
      RecyclerView toneRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (toneRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every child has been found, so a wrong
      // root type shows up as ClassCastException, not as a missing id.
      return new ActivityCreatePartyPadBinding((ConstraintLayout) rootView, clTitleLayout,
          effectRecyclerView, ivBack, ivPadLeft, ivPadMiddle, ivPadRight, layoutCreate, layoutLeft,
          layoutMiddle, layoutRight, nestedScrollView, soundRecyclerView, toneRecyclerView, tvLeft,
          tvMiddle, tvRight, tvSave, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
