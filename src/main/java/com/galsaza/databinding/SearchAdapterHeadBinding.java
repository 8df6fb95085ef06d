/*
 * Binds the search adapter header layout: a ConstraintLayout root and the recent-searches
 * TextView. inflate creates the view and passes it to bind; callers with an existing header view
 * call bind directly. bind looks the text view up once and either returns the holder or throws
 * naming its id.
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

public final class SearchAdapterHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchHistoryRecentSearches;

  private SearchAdapterHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchHistoryRecentSearches) {
    this.rootView = rootView;
    this.searchHistoryRecentSearches = searchHistoryRecentSearches;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAdapterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached view with no parent to derive layout params from. Use the
    // three-argument form when the header goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAdapterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_adapter_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAdapterHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.search_history_recent_searches;
      TextView searchHistoryRecentSearches = (TextView) rootView.findViewById(id);
      if (searchHistoryRecentSearches == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, after the
      // text view lookup has already succeeded.
      return new SearchAdapterHeadBinding((ConstraintLayout) rootView, searchHistoryRecentSearches);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
