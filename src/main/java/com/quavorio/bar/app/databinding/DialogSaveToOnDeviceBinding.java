/*
 * Holds direct references to the views of a dialog layout, without data binding: a double
 * switcher, a list and three text views. inflate always inflates without attaching and only then,
 * if asked, adds the root to parent, so bind works on the layout root. bind looks up each required
 * child by id in a fixed order. It stops at the first one missing and throws with that id's
 * resource name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.ComponentButtonDoubleSwitcher;

public final class DialogSaveToOnDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentButtonDoubleSwitcher cbds;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  private DialogSaveToOnDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentButtonDoubleSwitcher cbds, @NonNull RecyclerView rv,
      @NonNull TextView tvCancel, @NonNull TextView tvDone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbds = cbds;
    this.rv = rv;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveToOnDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveToOnDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below. When attachToParent is true,
    // parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_save_to_on_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveToOnDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the missing view's
    // id, which the throw below reports.
    missingId: {
      // Lookups run in this order, so when both rv and tvDone are missing the error names rv.
      id = R.id.cbds;
      ComponentButtonDoubleSwitcher cbds = ViewBindings.findChildViewById(rootView, id);
      if (cbds == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException.
      return new DialogSaveToOnDeviceBinding((LinearLayout) rootView, cbds, rv, tvCancel, tvDone,
          tvTitle);
    }
    // Gives the full resource name, such as "com.quavorio.bar.app:id/rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
