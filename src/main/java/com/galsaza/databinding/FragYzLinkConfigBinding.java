/*
 * Gives typed access to the frag_yz_link_config layout: a ProgressWheel, three text views and an
 * included section wrapped in its own EasyLinkStepBtmBinding, all under a RelativeLayout root.
 * inflate builds the tree and delegates to bind, which checks each required ID in turn and either
 * returns a fully populated instance or throws naming the first missing view.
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

import com.views.view.progress.ProgressWheel;
import com.galsaza.R;

public final class FragYzLinkConfigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressWheel devSearchProgressbar;

  /**
   * Stored as the nested binding object built in bind, not as the raw included view.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final TextView txtConfigNet;

  @NonNull
  public final TextView txtDevLogo;

  @NonNull
  public final TextView txtWait;

  private FragYzLinkConfigBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressWheel devSearchProgressbar, @NonNull EasyLinkStepBtmBinding easyLinkStepBtm,
      @NonNull TextView txtConfigNet, @NonNull TextView txtDevLogo, @NonNull TextView txtWait) {
    this.rootView = rootView;
    this.devSearchProgressbar = devSearchProgressbar;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.txtConfigNet = txtConfigNet;
    this.txtDevLogo = txtDevLogo;
    this.txtWait = txtWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYzLinkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is split: the inflater never attaches, addView below does so only on request, and
    // bind runs on the same new root either way.
    View root = inflater.inflate(R.layout.frag_yz_link_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkConfigBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.dev_search_progressbar;
      ProgressWheel devSearchProgressbar = rootView.findViewById(id);
      if (devSearchProgressbar == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Held as a plain View because it is only passed on to EasyLinkStepBtmBinding.bind.
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Wrapping happens before the later lookups, so any exception from
      // EasyLinkStepBtmBinding.bind propagates from here and txt_config_net is never searched.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.txt_config_net;
      TextView txtConfigNet = rootView.findViewById(id);
      if (txtConfigNet == null) {
        break missingId;
      }

      id = R.id.txt_dev_logo;
      TextView txtDevLogo = rootView.findViewById(id);
      if (txtDevLogo == null) {
        break missingId;
      }

      id = R.id.txt_wait;
      TextView txtWait = rootView.findViewById(id);
      if (txtWait == null) {
        break missingId;
      }

      return new FragYzLinkConfigBinding((RelativeLayout) rootView, devSearchProgressbar,
          binding_easyLinkStepBtm, txtConfigNet, txtDevLogo, txtWait);
    }
    // Only reachable through a break, so id names the missing view, e.g. R.id.txt_wait if only
    // that one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
