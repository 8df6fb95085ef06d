/*
 * Binds the frag_qobuz_see_all_tracks layout to typed fields for a container, an empty-hint
 * TextView, a nested navigation-bar binding, an info RelativeLayout and a PTRListView. Both
 * inflate overloads lead into bind, which finds the five views in a set order and calls the
 * private constructor only once all are present. When one is missing, bind stops at it and throws
 * a NullPointerException whose message carries that view's resource name.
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

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragQobuzSeeAllTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView vemptyHint;

  /**
   * A nested ItemNavigationBarBinding, built in bind from the view with ID vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final PTRListView vlist;

  private FragQobuzSeeAllTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView vemptyHint,
      @NonNull ItemNavigationBarBinding vheader, @NonNull RelativeLayout vinfolayout,
      @NonNull PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.vemptyHint = vemptyHint;
    this.vheader = vheader;
    this.vinfolayout = vinfolayout;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzSeeAllTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzSeeAllTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; when attachToParent is true the root is added to
    // parent here, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_qobuz_see_all_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzSeeAllTracksBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each step sets id before its lookup, so the failure path can name the exact view that
      // returned null.
      id = R.id.container;
      RelativeLayout container;
      if ((container = rootView.findViewById(R.id.container)) == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint;
      if ((vemptyHint = rootView.findViewById(R.id.vemptyHint)) == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader;
      if ((vheader = rootView.findViewById(R.id.vheader)) == null) {
        break missingId;
      }
      // Wrapping happens only after the header view was found; the next lookup waits until this
      // nested binding exists.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout;
      if ((vinfolayout = rootView.findViewById(R.id.vinfolayout)) == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist;
      if ((vlist = rootView.findViewById(R.id.vlist)) == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; a root that is not a RelativeLayout makes
      // the cast throw ClassCastException.
      return new FragQobuzSeeAllTracksBinding((RelativeLayout) rootView, container, vemptyHint,
          binding_vheader, vinfolayout, vlist);
    }
    // Reached only via break; e.g. if vlist alone is missing, all four earlier views were found
    // and the message reports vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
