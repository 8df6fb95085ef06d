/*
 * Binds the frag_manual_sync layout: a SeekBar, two ImageViews, four TextViews, a LinearLayout, an
 * inner RelativeLayout, and the header as an ItemNavigationBarBinding. The inflate overloads
 * create the layout and pass its root to bind, which looks each ID up in a fixed order, stops at
 * the first one missing and throws with its name. Only a full set reaches the private constructor.
 * Unlike the other bindings here, the header is checked last, so all other views must be present
 * before ItemNavigationBarBinding.bind is called.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragManualSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView manualSyncAddBtn;

  @NonNull
  public final LinearLayout manualSyncAddOrReduce;

  @NonNull
  public final SeekBar manualSyncDelayseek;

  @NonNull
  public final TextView manualSyncDes;

  @NonNull
  public final ImageView manualSyncReduceBtn;

  @NonNull
  public final TextView manualSyncResetTv;

  /**
   * A RelativeLayout inside the root, separate from rootView; getRoot never returns this one.
   */
  @NonNull
  public final RelativeLayout manualSyncSeekDes;

  @NonNull
  public final TextView manualSyncTip;

  @NonNull
  public final TextView manualSyncValueTv;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private; bind supplies every argument after its null check.
   */
  private FragManualSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView manualSyncAddBtn, @NonNull LinearLayout manualSyncAddOrReduce,
      @NonNull SeekBar manualSyncDelayseek, @NonNull TextView manualSyncDes,
      @NonNull ImageView manualSyncReduceBtn, @NonNull TextView manualSyncResetTv,
      @NonNull RelativeLayout manualSyncSeekDes, @NonNull TextView manualSyncTip,
      @NonNull TextView manualSyncValueTv, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.manualSyncAddBtn = manualSyncAddBtn;
    this.manualSyncAddOrReduce = manualSyncAddOrReduce;
    this.manualSyncDelayseek = manualSyncDelayseek;
    this.manualSyncDes = manualSyncDes;
    this.manualSyncReduceBtn = manualSyncReduceBtn;
    this.manualSyncResetTv = manualSyncResetTv;
    this.manualSyncSeekDes = manualSyncSeekDes;
    this.manualSyncTip = manualSyncTip;
    this.manualSyncValueTv = manualSyncValueTv;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragManualSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragManualSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives the layout's own root; attaching, if
    // asked, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_manual_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragManualSyncBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported with its ID below.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that returned null.
    // For example, a layout without manual_sync_tip leaves id at R.id.manual_sync_tip, and the
    // message ends in id/manual_sync_tip.
    missingId: {
      id = R.id.manual_sync_add_btn;
      ImageView manualSyncAddBtn = rootView.findViewById(id);
      if (manualSyncAddBtn == null) {
        break missingId;
      }

      id = R.id.manual_sync_add_or_reduce;
      LinearLayout manualSyncAddOrReduce = rootView.findViewById(id);
      if (manualSyncAddOrReduce == null) {
        break missingId;
      }

      // findViewById's result is cast to SeekBar on assignment, so a view of another type under
      // this ID fails with ClassCastException here rather than at the null check.
      id = R.id.manual_sync_delayseek;
      SeekBar manualSyncDelayseek = rootView.findViewById(id);
      if (manualSyncDelayseek == null) {
        break missingId;
      }

      id = R.id.manual_sync_des;
      TextView manualSyncDes = rootView.findViewById(id);
      if (manualSyncDes == null) {
        break missingId;
      }

      id = R.id.manual_sync_reduce_btn;
      ImageView manualSyncReduceBtn = rootView.findViewById(id);
      if (manualSyncReduceBtn == null) {
        break missingId;
      }

      id = R.id.manual_sync_reset_tv;
      TextView manualSyncResetTv = rootView.findViewById(id);
      if (manualSyncResetTv == null) {
        break missingId;
      }

      id = R.id.manual_sync_seek_des;
      RelativeLayout manualSyncSeekDes = rootView.findViewById(id);
      if (manualSyncSeekDes == null) {
        break missingId;
      }

      id = R.id.manual_sync_tip;
      TextView manualSyncTip = rootView.findViewById(id);
      if (manualSyncTip == null) {
        break missingId;
      }

      id = R.id.manual_sync_value_tv;
      TextView manualSyncValueTv = rootView.findViewById(id);
      if (manualSyncValueTv == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Reached only after the nine other lookups succeed, so the nested binding is never built
      // for a layout that would fail anyway.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root cast requires a RelativeLayout at the top of the layout.
      return new FragManualSyncBinding((RelativeLayout) rootView, manualSyncAddBtn,
          manualSyncAddOrReduce, manualSyncDelayseek, manualSyncDes, manualSyncReduceBtn,
          manualSyncResetTv, manualSyncSeekDes, manualSyncTip, manualSyncValueTv, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
