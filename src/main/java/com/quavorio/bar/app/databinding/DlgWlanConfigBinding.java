/*
 * Gives typed access to six child views of the dlg_wlan_config layout, four TextViews and two
 * plain Views, under a LinearLayout root. inflate builds the layout and passes its root to bind.
 * bind resolves all six ids in order and constructs the binding only when every lookup succeeds.
 * Otherwise it throws with the first missing view's resource name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DlgWlanConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * divider and dividerH are held as plain View, so a view of any class with those ids satisfies
   * bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerH;

  /**
   * Shares the tv1 id with the what's-new binding. Each binding searches only under its own root,
   * so the two lookups do not interfere.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private DlgWlanConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull View divider, @NonNull View dividerH, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.divider = divider;
    this.dividerH = dividerH;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgWlanConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgWlanConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is the addView step, taken only when
    // attachToParent is true and then requiring a non-null parent.
    View root = inflater.inflate(R.layout.dlg_wlan_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgWlanConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The six checks run in this order and stop at the first miss, leaving the later views
      // unlooked-up.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_h;
      View dividerH = ViewBindings.findChildViewById(rootView, id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new DlgWlanConfigBinding((LinearLayout) rootView, btnCancel, btnOk, divider, dividerH,
          tv1, tv2);
    }
    // Example: with btn_cancel and btn_ok present but divider absent, id still holds R.id.divider,
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
