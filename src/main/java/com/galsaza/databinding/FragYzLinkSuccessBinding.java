/*
 * Gives typed access to the views of the frag_yz_link_success layout through one object. Both
 * inflate overloads end in bind, which looks up each required id under the root in a fixed order
 * and throws on the first one it cannot find, so a returned binding never holds a null field. The
 * view under easy_link_step_btm is wrapped by EasyLinkStepBtmBinding.bind rather than stored as a
 * raw view.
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

public final class FragYzLinkSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by EasyLinkStepBtmBinding.bind from the view found under easy_link_step_btm, not the raw
   * view itself.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView txtDevAddSuccess;

  @NonNull
  public final TextView txtDevHint;

  private FragYzLinkSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull ImageView imgSuccess,
      @NonNull TextView txtDevAddSuccess, @NonNull TextView txtDevHint) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgSuccess = imgSuccess;
    this.txtDevAddSuccess = txtDevAddSuccess;
    this.txtDevHint = txtDevHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYzLinkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns the parent instead of
    // the new view, and bind would then search the parent. The parent is still passed so it can
    // supply layout params.
    View root = inflater.inflate(R.layout.frag_yz_link_success, parent, false);
    // Attaching with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.img_success;
      ImageView imgSuccess = rootView.findViewById(id);
      if (imgSuccess == null) {
        // Example: if easy_link_step_btm is present but img_success is absent, id still holds
        // R.id.img_success when the break runs, so the message names img_success and the two text
        // views are never searched.
        break missingId;
      }

      id = R.id.txt_dev_add_success;
      TextView txtDevAddSuccess = rootView.findViewById(id);
      if (txtDevAddSuccess == null) {
        break missingId;
      }

      id = R.id.txt_dev_hint;
      TextView txtDevHint = rootView.findViewById(id);
      if (txtDevHint == null) {
        break missingId;
      }

      return new FragYzLinkSuccessBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          imgSuccess, txtDevAddSuccess, txtDevHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
