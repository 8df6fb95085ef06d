/*
 * Binds a top-tracks section layout to typed fields under a LinearLayout root: the grounp_tracks2
 * text, the listview_top list, the see_all_top100 text and the vtitle_tracks row. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves the four views in order
 * and is the sole caller of the private constructor, so every field is non-null once an instance
 * exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragTop100Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpTracks2;

  @NonNull
  public final ExpendListView listviewTop;

  /**
   * Separate from the list so callers can attach its own click handling.
   */
  @NonNull
  public final TextView seeAllTop100;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private FragTop100Binding(@NonNull LinearLayout rootView, @NonNull TextView grounpTracks2,
      @NonNull ExpendListView listviewTop, @NonNull TextView seeAllTop100,
      @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.grounpTracks2 = grounpTracks2;
    this.listviewTop = listviewTop;
    this.seeAllTop100 = seeAllTop100;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout bind was given.
    return rootView;
  }

  @NonNull
  public static FragTop100Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTop100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view equal to the layout root, which bind casts to
    // LinearLayout; a given parent only provides layout params.
    View root = inflater.inflate(R.layout.frag_top_100, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTop100Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups stop at the first failure. For example, if listview_top is missing, id holds
    // R.id.listview_top, and see_all_top100 and vtitle_tracks are never looked up.
    missingId: {
      id = R.id.grounp_tracks2;
      TextView grounpTracks2 = rootView.findViewById(id);
      if (grounpTracks2 == null) {
        break missingId;
      }

      id = R.id.listview_top;
      ExpendListView listviewTop = rootView.findViewById(id);
      if (listviewTop == null) {
        break missingId;
      }

      id = R.id.see_all_top100;
      TextView seeAllTop100 = rootView.findViewById(id);
      if (seeAllTop100 == null) {
        break missingId;
      }

      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = rootView.findViewById(id);
      if (vtitleTracks == null) {
        break missingId;
      }

      // Only reached with all four views found; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new FragTop100Binding((LinearLayout) rootView, grounpTracks2, listviewTop,
          seeAllTop100, vtitleTracks);
    }
    // getResourceName maps the failed id to its resource name, giving a message such as one naming
    // see_all_top100 when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
