/*
 * Binds the views of the fragment_ota_failed layout, which has a try-later button, failure and
 * rebooting images and texts, a retry row and a header, to the final fields of one object. The two
 * inflate overloads build the tree from that layout and hand its root to bind. bind finds each of
 * the twelve child views by ID in turn and returns the binding only if all are present. Otherwise
 * it throws a NullPointerException naming the first ID not found, so a layout edit that drops or
 * renames one of these views fails when the binding is made, not when the view is first used.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragmentOtaFailedBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, typed as the RelativeLayout that bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTryLater;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final ImageView imgRebooting;

  @NonNull
  public final LinearLayout llRebooting;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvRebooting;

  @NonNull
  public final TextView tvRestartSuccess;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryLaterHint;

  @NonNull
  public final RelativeLayout vheader;

  /**
   * Receives only views that bind has already found, so no field can be null; nothing else creates
   * an instance.
   */
  private FragmentOtaFailedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTryLater,
      @NonNull ImageView imgFailed, @NonNull ImageView imgRebooting,
      @NonNull LinearLayout llRebooting, @NonNull LinearLayout llRetry, @NonNull TextView tvFailed,
      @NonNull TextView tvRebooting, @NonNull TextView tvRestartSuccess, @NonNull TextView tvRetry,
      @NonNull TextView tvTitle, @NonNull TextView tvTryLaterHint, @NonNull RelativeLayout vheader) {
    this.rootView = rootView;
    this.btnTryLater = btnTryLater;
    this.imgFailed = imgFailed;
    this.imgRebooting = imgRebooting;
    this.llRebooting = llRebooting;
    this.llRetry = llRetry;
    this.tvFailed = tvFailed;
    this.tvRebooting = tvRebooting;
    this.tvRestartSuccess = tvRestartSuccess;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
    this.tvTryLaterHint = tvTryLaterHint;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree that has no parent for layout params and is not attached.
   */
  @NonNull
  public static FragmentOtaFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtaFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the tree, while parent still supplies layout params.
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_ota_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtaFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, and a break jumps past the return with id holding the
    // ID that came back null. If ll_retry is absent, the lookups from btn_try_later through
    // ll_rebooting succeed and the exception names ll_retry.
    missingId: {
      id = R.id.btn_try_later;
      Button btnTryLater = rootView.findViewById(id);
      if (btnTryLater == null) {
        break missingId;
      }

      id = R.id.img_failed;
      ImageView imgFailed = rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.img_rebooting;
      ImageView imgRebooting = rootView.findViewById(id);
      if (imgRebooting == null) {
        break missingId;
      }

      id = R.id.ll_rebooting;
      LinearLayout llRebooting = rootView.findViewById(id);
      if (llRebooting == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = rootView.findViewById(id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = rootView.findViewById(id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_rebooting;
      TextView tvRebooting = rootView.findViewById(id);
      if (tvRebooting == null) {
        break missingId;
      }

      id = R.id.tv_restart_success;
      TextView tvRestartSuccess = rootView.findViewById(id);
      if (tvRestartSuccess == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try_later_hint;
      TextView tvTryLaterHint = rootView.findViewById(id);
      if (tvTryLaterHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would raise ClassCastException here.
      return new FragmentOtaFailedBinding((RelativeLayout) rootView, btnTryLater, imgFailed,
          imgRebooting, llRebooting, llRetry, tvFailed, tvRebooting, tvRestartSuccess, tvRetry,
          tvTitle, tvTryLaterHint, vheader);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
