/*
 * Wraps the search bar layout. inflate builds the tree from R.layout.layout_search_head, and bind
 * collects the text input, the search icon, the cancel label and the delete button. bind checks
 * them in that order and throws a NullPointerException naming the first ID it cannot find.
 * Otherwise the root is cast to LinearLayout and all four views are stored together.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutSearchHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so the view found under R.id.et_search must be one, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final Button searchDelete;

  private LayoutSearchHeadBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView iconSearch, @NonNull TextView searchCancel, @NonNull Button searchDelete) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.iconSearch = iconSearch;
    this.searchCancel = searchCancel;
    this.searchDelete = searchDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root take layout parameters from
    // that parent while leaving the attach step to addView. For that reason, attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHeadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = rootView.findViewById(id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_delete;
      Button searchDelete = rootView.findViewById(id);
      if (searchDelete == null) {
        break missingId;
      }

      return new LayoutSearchHeadBinding((LinearLayout) rootView, etSearch, iconSearch,
          searchCancel, searchDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
