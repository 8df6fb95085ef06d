/*
 * Turns an inflated layout of a container and a PTRListView into a holder with typed fields.
 * inflate creates the tree and forwards its root to bind. bind resolves container, then vlist, and
 * throws NullPointerException naming whichever id it could not find first.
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

public final class FragQobuzStreamingchartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PTRListView vlist;

  private FragQobuzStreamingchartsBinding(@NonNull RelativeLayout rootView,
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
  public static FragQobuzStreamingchartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is passed and nothing is added, so the caller must place
    // getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzStreamingchartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_qobuz_streamingcharts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzStreamingchartsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new FragQobuzStreamingchartsBinding((RelativeLayout) rootView, container, vlist);
    }
    // getResourceName turns the last id tried into package:id/name form, e.g. ending in id/vlist
    // when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
