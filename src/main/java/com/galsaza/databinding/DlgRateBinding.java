/*
 * Binds the dlg_rate layout: a LinearLayout root holding four TextViews (btn_cancel, btn_ok, tv1,
 * tv2) and two plain Views (divider, divider_h). Both inflate overloads build the tree and pass it
 * to bind. bind resolves the six IDs in order and constructs the binding only when every one is
 * found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerH;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private DlgRateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull View divider, @NonNull View dividerH,
      @NonNull TextView tv1, @NonNull TextView tv2) {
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
  public static DlgRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes yield no LayoutParams until the root
    // is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here. The addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup so a break carries the first absent ID. If btn_cancel,
    // btn_ok and divider exist but divider_h does not, the message names divider_h and tv1 and tv2
    // are never checked.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_h;
      View dividerH = rootView.findViewById(id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new DlgRateBinding((LinearLayout) rootView, btnCancel, btnOk, divider, dividerH, tv1,
          tv2);
    }
    // Only reached through a break. The int ID is turned into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
