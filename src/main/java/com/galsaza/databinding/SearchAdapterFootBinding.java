/*
 * Binds the search adapter footer layout, a ConstraintLayout root holding a single required
 * button, bt_clear. Both inflate overloads funnel into bind, which also works on a footer view
 * inflated elsewhere. It returns a binding only when the button is present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class SearchAdapterFootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btClear;

  private SearchAdapterFootBinding(@NonNull ConstraintLayout rootView, @NonNull Button btClear) {
    this.rootView = rootView;
    this.btClear = btClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAdapterFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAdapterFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result of inflate is the layout root because attachToRoot is false. addView below
    // attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.search_adapter_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAdapterFootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bt_clear;
      Button btClear = (Button) rootView.findViewById(id);
      if (btClear == null) {
        break missingId;
      }

      return new SearchAdapterFootBinding((ConstraintLayout) rootView, btClear);
    }
    // Reached only when bt_clear is absent, so the message always carries bt_clear's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
