/*
 * Binds R.layout.layout_empty_adapter, a ConstraintLayout root holding one required TextView,
 * search_no_result. inflate inflates the layout and passes its root to bind. bind returns a
 * binding when the view is found and throws a NullPointerException naming it when it is not.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutEmptyAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchNoResult;

  private LayoutEmptyAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchNoResult) {
    this.rootView = rootView;
    this.searchNoResult = searchNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflated root itself is returned, not parent, and bind needs that
    // root; addView attaches it only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_empty_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyAdapterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // With a single lookup, the error path always reports R.id.search_no_result.
    missingId: {
      id = R.id.search_no_result;
      TextView searchNoResult = rootView.findViewById(id);
      if (searchNoResult == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; a root of any other type throws
      // ClassCastException.
      return new LayoutEmptyAdapterBinding((ConstraintLayout) rootView, searchNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
