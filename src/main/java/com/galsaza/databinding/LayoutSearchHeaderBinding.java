/*
 * Wraps a header layout holding a RelativeLayout and a text view for the search key. inflate
 * builds it from R.layout.layout_search_header, and bind finds both views by ID.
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

public final class LayoutSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout searchHeader;

  @NonNull
  public final TextView searchKey;

  private LayoutSearchHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchHeader, @NonNull TextView searchKey) {
    this.rootView = rootView;
    this.searchHeader = searchHeader;
    this.searchKey = searchKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so search_header may be nested at
      // any depth. It is checked first, so if both IDs are missing the error names search_header.
      id = R.id.search_header;
      RelativeLayout searchHeader = rootView.findViewById(id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_key;
      TextView searchKey = rootView.findViewById(id);
      if (searchKey == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new LayoutSearchHeaderBinding((RelativeLayout) rootView, searchHeader, searchKey);
    }
    // The message is the fixed prefix followed by the package-qualified name, for example one
    // ending in id/search_key when only the key label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
