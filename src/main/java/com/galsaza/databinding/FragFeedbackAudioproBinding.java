/*
 * Binds the frag_feedback_audiopro layout. Its RelativeLayout root doubles as the rlContainer
 * field and holds two RelativeLayouts, two TextViews and a nested header. bind resolves those four
 * children and the header by ID, wraps the header in ItemNavigationBarBinding, and then builds the
 * holder; an absent ID ends in an exception naming it. Both inflate overloads create the tree and
 * pass it to bind.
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

public final class FragFeedbackAudioproBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, so this field and getRoot return one instance.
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
   * bind passes the same root view for both rootView and rlContainer.
   */
  private FragFeedbackAudioproBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlSendDebugLog,
      @NonNull RelativeLayout rlSubmitRequest, @NonNull TextView tvFeedbackLabel,
      @NonNull TextView tvSubmit, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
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
  public static FragFeedbackAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFeedbackAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens only in the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_feedback_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFeedbackAudioproBinding bind(@NonNull View rootView) {
    int id;
    // rlContainer has no ID lookup, so it can never be the view reported as missing. Its cast runs
    // before any id is set, so a root of the wrong type throws ClassCastException instead of the
    // missing-view error.
    missingId: {
      // The root layout itself is the container.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // From here on, id is set before each lookup so the error path after the block can name the
      // view that failed.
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
      // Runs only after the null check above, so the nested bind always receives a real view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root is cast a second time here and reaches the constructor twice, once as rootView
      // and once as rlContainer.
      return new FragFeedbackAudioproBinding((RelativeLayout) rootView, rlContainer, rlSendDebugLog,
          rlSubmitRequest, tvFeedbackLabel, tvSubmit, binding_vheader);
    }
    // Only a failed lookup reaches this point, so id is one of the five looked-up IDs, never
    // rlContainer's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
