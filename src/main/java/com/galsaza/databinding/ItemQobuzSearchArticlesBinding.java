/*
 * Wraps the item_qobuz_search_articles layout and exposes only its root RelativeLayout. No child
 * views are looked up. inflate builds the layout and bind checks only that the root is non-null
 * and is a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemQobuzSearchArticlesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemQobuzSearchArticlesBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzSearchArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSearchArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qobuz_search_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSearchArticlesBinding bind(@NonNull View rootView) {
    // There are no child lookups whose failure could report a missing view, so the only check is
    // this one, on the root itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check; a root of another class throws ClassCastException.
    return new ItemQobuzSearchArticlesBinding((RelativeLayout) rootView);
  }
}
