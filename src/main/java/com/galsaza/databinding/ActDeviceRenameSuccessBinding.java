/*
 * Exposes the child views of the act_device_rename_success layout, rooted at a LinearLayout,
 * through final fields. inflate inflates the layout and passes the root to bind. bind looks up
 * eight views by id, and the first absent one ends the binding with a NullPointerException that
 * carries its resource name. In this layout vheader is a plain RelativeLayout found by id, not a
 * nested binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActDeviceRenameSuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvSucTxt;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxtLabel1;

  @NonNull
  public final TextView vtxtLabel2;

  @NonNull
  public final TextView vtxtLabel3;

  /**
   * Private, so only bind builds instances, and only after every lookup has returned a non-null
   * view.
   */
  private ActDeviceRenameSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNext, @NonNull TextView tvSucTxt, @NonNull RelativeLayout vheader,
      @NonNull TextView vtitle, @NonNull TextView vtxtLabel1, @NonNull TextView vtxtLabel2,
      @NonNull TextView vtxtLabel3) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.tvSucTxt = tvSucTxt;
    this.vheader = vheader;
    this.vtitle = vtitle;
    this.vtxtLabel1 = vtxtLabel1;
    this.vtxtLabel2 = vtxtLabel2;
    this.vtxtLabel3 = vtxtLabel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ActDeviceRenameSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only for layout parameters during inflation. Attaching is done
   * afterwards with addView, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActDeviceRenameSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_device_rename_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceRenameSuccessBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // If iv_back and iv_next are found but tv_suc_txt is not, id still holds R.id.tv_suc_txt at
    // the break, and the thrown message names it. The lookups for vheader, vtitle and the three
    // labels after it never run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_suc_txt;
      TextView tvSucTxt = rootView.findViewById(id);
      if (tvSucTxt == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt_label1;
      TextView vtxtLabel1 = rootView.findViewById(id);
      if (vtxtLabel1 == null) {
        break missingId;
      }

      id = R.id.vtxt_label2;
      TextView vtxtLabel2 = rootView.findViewById(id);
      if (vtxtLabel2 == null) {
        break missingId;
      }

      id = R.id.vtxt_label3;
      TextView vtxtLabel3 = rootView.findViewById(id);
      if (vtxtLabel3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new ActDeviceRenameSuccessBinding((LinearLayout) rootView, ivBack, ivNext, tvSucTxt,
          vheader, vtitle, vtxtLabel1, vtxtLabel2, vtxtLabel3);
    }
    // Only a break reaches this point, and getResourceName turns the id of the missing view into
    // readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
