/*
 * Wraps the view tree of layout frag_qobuz_favorite_tracks in an object with final, typed
 * references to six required children, one of them a nested binding. Both inflate overloads
 * inflate the layout and then call bind, and bind can also be called directly on a root inflated
 * elsewhere. Bind looks each child up once, stops at the first ID it cannot find and throws, so
 * any instance that exists has every field set.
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

public final class FragQobuzFavoriteTracksBinding implements ViewBinding {
  /**
   * Returned by getRoot, which the ViewBinding interface requires; it is the same root view that
   * bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Holds the binding built from the view with ID favorite_favorite_filter_and_sort rather than
   * that view itself, so its children are reached through this object.
   */
  @NonNull
  public final ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort;

  @NonNull
  public final TextView vemptyHint;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final PTRListView vlist;

  /**
   * Private, so bind is the only route to an instance and every argument has already passed its
   * null check.
   */
  private FragQobuzFavoriteTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container,
      @NonNull ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort,
      @NonNull TextView vemptyHint, @NonNull ImageView vicon, @NonNull RelativeLayout vinfolayout,
      @NonNull PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.favoriteFavoriteFilterAndSort = favoriteFavoriteFilterAndSort;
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
  public static FragQobuzFavoriteTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container until a
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzFavoriteTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attaching happens in the addView below instead, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_qobuz_favorite_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzFavoriteTracksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id before searching, so a break leaves id naming the first
    // required view that was missing, and lookups after it never run. For example, if vemptyHint
    // is absent, container and the favorite_favorite_filter_and_sort view are found, id becomes
    // R.id.vemptyHint, the break skips the constructor and the error names vemptyHint.
    missingId: {
      id = R.id.container;
      // findViewById casts its result to the declared type, so a view of another type under this
      // ID fails with a ClassCastException, not the missing-ID error.
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.favorite_favorite_filter_and_sort;
      View favoriteFavoriteFilterAndSort = rootView.findViewById(id);
      if (favoriteFavoriteFilterAndSort == null) {
        break missingId;
      }
      ViewQobuzFilterAndSortBinding binding_favoriteFavoriteFilterAndSort = ViewQobuzFilterAndSortBinding.bind(favoriteFavoriteFilterAndSort);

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

      // The cast assumes the layout's root is a RelativeLayout; another root type fails here with
      // a ClassCastException.
      return new FragQobuzFavoriteTracksBinding((RelativeLayout) rootView, container,
          binding_favoriteFavoriteFilterAndSort, vemptyHint, vicon, vinfolayout, vlist);
    }
    // Reached only by a break; getResourceName turns the stored integer ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
