/*
 * Wraps the list screen's layout in a typed holder. inflate builds the view tree and hands its
 * root to bind, which looks up the container and vlist views by id and fails fast if either is
 * absent. The resulting object keeps the root and both children, so callers reach them through
 * fields instead of repeated findViewById calls.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragQobuzSelectedbyqobuzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PTRListView vlist;

  private FragQobuzSelectedbyqobuzBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzSelectedbyqobuzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzSelectedbyqobuzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent only supplies layout params, and adding is
    // done by hand below. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.frag_qobuz_selectedbyqobuz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzSelectedbyqobuzBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being checked, so after a break the message names the first missing
    // view.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new FragQobuzSelectedbyqobuzBinding((RelativeLayout) rootView, container, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
