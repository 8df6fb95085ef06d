/*
 * Gathers the views of the frag_purcharses_tracks layout into final fields: a container, an
 * empty-state hint, an icon, an info layout and a pull-to-refresh list. The ids match those of the
 * albums binding, but the layout inflated here is a different one. inflate builds the tree and
 * defers to bind, which resolves the five ids in order and throws on the first one that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragPurcharsesTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView vemptyHint;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final PTRListView vlist;

  private FragPurcharsesTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView vemptyHint, @NonNull ImageView vicon,
      @NonNull RelativeLayout vinfolayout, @NonNull PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.vemptyHint = vemptyHint;
    this.vicon = vicon;
    this.vinfolayout = vinfolayout;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPurcharsesTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPurcharsesTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation, and addView attaches the root
    // only on request. A true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.frag_purcharses_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPurcharsesTracksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves id holding that view's id. Example: with container found and
    // vemptyHint missing, the remaining three lookups are skipped and vemptyHint is reported.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint = rootView.findViewById(id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = rootView.findViewById(id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // All lookups have passed; bind requires a RelativeLayout root for this cast.
      return new FragPurcharsesTracksBinding((RelativeLayout) rootView, container, vemptyHint,
          vicon, vinfolayout, vlist);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
