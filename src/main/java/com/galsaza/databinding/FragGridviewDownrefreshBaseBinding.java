/*
 * Binds a layout rooted at a RelativeLayout that holds a loading text view and a hint box, which
 * is itself a RelativeLayout. Inflation and direct binding both go through bind. bind checks the
 * two children before any holder exists.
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

public final class FragGridviewDownrefreshBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vptrHintLoading;

  /**
   * Typed as RelativeLayout, so the view with id vptr_hintbox must be one. Otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout vptrHintbox;

  private FragGridviewDownrefreshBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vptrHintLoading, @NonNull RelativeLayout vptrHintbox) {
    this.rootView = rootView;
    this.vptrHintLoading = vptrHintLoading;
    this.vptrHintbox = vptrHintbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGridviewDownrefreshBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGridviewDownrefreshBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root and not the parent.
    View root = inflater.inflate(R.layout.frag_gridview_downrefresh_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGridviewDownrefreshBaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error below.
    int id;
    // vptr_hint_loading is checked before vptr_hintbox. If both are absent, the error names
    // vptr_hint_loading.
    missingId: {
      id = R.id.vptr_hint_loading;
      TextView vptrHintLoading = rootView.findViewById(id);
      if (vptrHintLoading == null) {
        break missingId;
      }

      id = R.id.vptr_hintbox;
      RelativeLayout vptrHintbox = rootView.findViewById(id);
      if (vptrHintbox == null) {
        break missingId;
      }

      // Even when both children are found, the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new FragGridviewDownrefreshBaseBinding((RelativeLayout) rootView, vptrHintLoading,
          vptrHintbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
