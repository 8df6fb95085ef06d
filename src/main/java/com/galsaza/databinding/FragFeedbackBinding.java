/*
 * Binds the frag_feedback layout, whose RelativeLayout root also serves as the rlContainer field,
 * and holds two divider views, two RelativeLayouts, two TextViews and a nested header. bind looks
 * up the dividers, the other four children and the header by ID, wraps the header in
 * ItemNavigationBarBinding, and constructs the holder only when every lookup succeeds. An absent
 * ID ends in an exception carrying that ID's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divideEnd;

  @NonNull
  public final View divideMid;

  /**
   * This is the same object as rootView, taken from the root cast in bind rather than found by ID.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlSendDebugLog;

  @NonNull
  public final RelativeLayout rlSubmitRequest;

  @NonNull
  public final TextView tvFeedbackLabel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * bind passes the root view twice, as rootView and as rlContainer.
   */
  private FragFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull View divideEnd,
      @NonNull View divideMid, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlSendDebugLog, @NonNull RelativeLayout rlSubmitRequest,
      @NonNull TextView tvFeedbackLabel, @NonNull TextView tvSubmit,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.divideEnd = divideEnd;
    this.divideMid = divideMid;
    this.rlContainer = rlContainer;
    this.rlSendDebugLog = rlSendDebugLog;
    this.rlSubmitRequest = rlSubmitRequest;
    this.tvFeedbackLabel = tvFeedbackLabel;
    this.tvSubmit = tvSubmit;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does that and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits to the error path at the first null lookup, with id holding that
    // lookup's ID.
    missingId: {
      id = R.id.divide_end;
      View divideEnd = rootView.findViewById(id);
      if (divideEnd == null) {
        break missingId;
      }

      id = R.id.divide_mid;
      View divideMid = rootView.findViewById(id);
      if (divideMid == null) {
        break missingId;
      }

      // The root layout itself is the container.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // The rlContainer cast above has no ID, so a wrong root type surfaces as ClassCastException
      // instead of as a missing view.
      id = R.id.rl_send_debug_log;
      RelativeLayout rlSendDebugLog = rootView.findViewById(id);
      if (rlSendDebugLog == null) {
        break missingId;
      }

      id = R.id.rl_submit_request;
      RelativeLayout rlSubmitRequest = rootView.findViewById(id);
      if (rlSubmitRequest == null) {
        break missingId;
      }

      id = R.id.tv_feedback_label;
      TextView tvFeedbackLabel = rootView.findViewById(id);
      if (tvFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The outer null check has already run, so the nested bind never receives null from here.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // rlContainer and the first argument are the same view, so the root is cast twice.
      return new FragFeedbackBinding((RelativeLayout) rootView, divideEnd, divideMid, rlContainer,
          rlSendDebugLog, rlSubmitRequest, tvFeedbackLabel, tvSubmit, binding_vheader);
    }
    // For example, if divide_mid is absent, divide_end passes, the block exits at the second
    // check, and the message names divide_mid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
