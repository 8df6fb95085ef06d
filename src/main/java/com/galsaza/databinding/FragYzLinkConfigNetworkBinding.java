/*
 * Maps the frag_yz_link_config_network layout to fields: an ImageView, two text views and the
 * included section bound as an EasyLinkStepBtmBinding, with a RelativeLayout root. Callers inflate
 * through either overload or bind an existing tree. bind either returns an instance with all four
 * views set or throws for the first ID it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragYzLinkConfigNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView connectWating;

  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final TextView txtConfigNet;

  @NonNull
  public final TextView txtWait;

  private FragYzLinkConfigNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView connectWating, @NonNull EasyLinkStepBtmBinding easyLinkStepBtm,
      @NonNull TextView txtConfigNet, @NonNull TextView txtWait) {
    this.rootView = rootView;
    this.connectWating = connectWating;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.txtConfigNet = txtConfigNet;
    this.txtWait = txtWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYzLinkConfigNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkConfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root's layout params be generated for that
    // parent while leaving insertion to the step below; a true flag with a null parent ends in
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_yz_link_config_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkConfigNetworkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, and the nested binding is built as soon as its view is found;
    // e.g. when easy_link_step_btm is absent the block exits with id = R.id.easy_link_step_btm and
    // neither text view is searched.
    missingId: {
      id = R.id.connect_wating;
      ImageView connectWating = rootView.findViewById(id);
      if (connectWating == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.txt_config_net;
      TextView txtConfigNet = rootView.findViewById(id);
      if (txtConfigNet == null) {
        break missingId;
      }

      id = R.id.txt_wait;
      TextView txtWait = rootView.findViewById(id);
      if (txtWait == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new FragYzLinkConfigNetworkBinding((RelativeLayout) rootView, connectWating,
          binding_easyLinkStepBtm, txtConfigNet, txtWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
