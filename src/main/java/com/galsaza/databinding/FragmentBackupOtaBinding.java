/*
 * Binds the fragment_backup_ota layout, a RelativeLayout root holding a button, a
 * CircleProgressView, an image, layout containers, four TextViews and a MarqueeTextView, into one
 * object of final fields. The inflate overloads feed bind, which resolves twelve ids in
 * declaration order and breaks to a shared throw at the first miss. rlRoot is not looked up by id:
 * bind casts the root itself, so rlRoot and getRoot() return the same object. Once the constructor
 * runs, every field is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.king.view.circleprogressview.CircleProgressView;
import com.galsaza.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class FragmentBackupOtaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final CircleProgressView idProgress;

  @NonNull
  public final ImageView imgHint;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout remainLayout;

  @NonNull
  public final FrameLayout rlPercent;

  /**
   * Same object as rootView, taken from the root cast rather than from findViewById, so no id
   * lookup for it can fail.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvRemainHint;

  @NonNull
  public final TextView tvStageStatus;

  /**
   * Custom view type; the lookup only checks presence, and a view with this id of another class
   * fails the assignment with ClassCastException.
   */
  @NonNull
  public final MarqueeTextView tvState;

  /**
   * Resolved by id vtop_header, the last lookup in bind.
   */
  @NonNull
  public final RelativeLayout vtopHeader;

  private FragmentBackupOtaBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull CircleProgressView idProgress, @NonNull ImageView imgHint,
      @NonNull LinearLayout layout1, @NonNull LinearLayout remainLayout,
      @NonNull FrameLayout rlPercent, @NonNull RelativeLayout rlRoot, @NonNull TextView tvHint,
      @NonNull TextView tvRemain, @NonNull TextView tvRemainHint, @NonNull TextView tvStageStatus,
      @NonNull MarqueeTextView tvState, @NonNull RelativeLayout vtopHeader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.idProgress = idProgress;
    this.imgHint = imgHint;
    this.layout1 = layout1;
    this.remainLayout = remainLayout;
    this.rlPercent = rlPercent;
    this.rlRoot = rlRoot;
    this.tvHint = tvHint;
    this.tvRemain = tvRemain;
    this.tvRemainHint = tvRemainHint;
    this.tvStageStatus = tvStageStatus;
    this.tvState = tvState;
    this.vtopHeader = vtopHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new view for bind; the parent, if any, only
    // contributes layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_backup_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupOtaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.id_progress;
      CircleProgressView idProgress = rootView.findViewById(id);
      if (idProgress == null) {
        break missingId;
      }

      id = R.id.img_hint;
      ImageView imgHint = rootView.findViewById(id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.remain_layout;
      LinearLayout remainLayout = rootView.findViewById(id);
      if (remainLayout == null) {
        break missingId;
      }

      id = R.id.rl_percent;
      FrameLayout rlPercent = rootView.findViewById(id);
      if (rlPercent == null) {
        break missingId;
      }

      // The cast happens mid-sequence: if the root is not a RelativeLayout, bind throws
      // ClassCastException right after rl_percent is found, before tv_hint and later ids are
      // checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView tvRemain = rootView.findViewById(id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tv_remain_hint;
      TextView tvRemainHint = rootView.findViewById(id);
      if (tvRemainHint == null) {
        break missingId;
      }

      id = R.id.tv_stage_status;
      TextView tvStageStatus = rootView.findViewById(id);
      if (tvStageStatus == null) {
        break missingId;
      }

      id = R.id.tv_state;
      MarqueeTextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.vtop_header;
      RelativeLayout vtopHeader = rootView.findViewById(id);
      if (vtopHeader == null) {
        // Example: with every id present except tv_state, the break leaves id at tv_state, so the
        // message names tv_state and vtop_header is never searched.
        break missingId;
      }

      return new FragmentBackupOtaBinding((RelativeLayout) rootView, btnDone, idProgress, imgHint,
          layout1, remainLayout, rlPercent, rlRoot, tvHint, tvRemain, tvRemainHint, tvStageStatus,
          tvState, vtopHeader);
    }
    // Only the first missing id is reported; once it is present, the next absent one surfaces on a
    // later call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
