/*
 * Binds a sort pop-up layout that has seven text views and one divider view, all under a
 * RelativeLayout root. The inflate overloads create the layout and pass its root to bind. bind
 * finds each of the eight views by id, in order of id name, and builds the binding only when all
 * of them are present. Otherwise it throws with the resource name of the first view it could not
 * find. The class reads no state and sets nothing on the views.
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

public final class PopQobuzSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qobuzSortAlphabetical;

  @NonNull
  public final TextView qobuzSortArtist;

  @NonNull
  public final TextView qobuzSortBy;

  @NonNull
  public final TextView qobuzSortCancel;

  @NonNull
  public final TextView qobuzSortDateAdded;

  @NonNull
  public final TextView qobuzSortDefault;

  @NonNull
  public final TextView qobuzSortReleaseDate;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewSplit;

  /**
   * Private; only bind calls it, and only with lookups it has confirmed as non-null.
   */
  private PopQobuzSortBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qobuzSortAlphabetical, @NonNull TextView qobuzSortArtist,
      @NonNull TextView qobuzSortBy, @NonNull TextView qobuzSortCancel,
      @NonNull TextView qobuzSortDateAdded, @NonNull TextView qobuzSortDefault,
      @NonNull TextView qobuzSortReleaseDate, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.qobuzSortAlphabetical = qobuzSortAlphabetical;
    this.qobuzSortArtist = qobuzSortArtist;
    this.qobuzSortBy = qobuzSortBy;
    this.qobuzSortCancel = qobuzSortCancel;
    this.qobuzSortDateAdded = qobuzSortDateAdded;
    this.qobuzSortDefault = qobuzSortDefault;
    this.qobuzSortReleaseDate = qobuzSortReleaseDate;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQobuzSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQobuzSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root rather than parent, while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.pop_qobuz_sort, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in order of id name, so when several views are missing only the first in that
   * order appears in the exception.
   */
  @NonNull
  public static PopQobuzSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the error path with id still holding the failing id, because id is
    // set before each findViewById.
    missingId: {
      id = R.id.qobuz_sort_alphabetical;
      TextView qobuzSortAlphabetical = rootView.findViewById(id);
      if (qobuzSortAlphabetical == null) {
        break missingId;
      }

      id = R.id.qobuz_sort_artist;
      TextView qobuzSortArtist = rootView.findViewById(id);
      if (qobuzSortArtist == null) {
        break missingId;
      }

      id = R.id.qobuz_sort_by;
      TextView qobuzSortBy = rootView.findViewById(id);
      if (qobuzSortBy == null) {
        break missingId;
      }

      id = R.id.qobuz_sort_cancel;
      TextView qobuzSortCancel = rootView.findViewById(id);
      if (qobuzSortCancel == null) {
        break missingId;
      }

      id = R.id.qobuz_sort_date_added;
      TextView qobuzSortDateAdded = rootView.findViewById(id);
      if (qobuzSortDateAdded == null) {
        break missingId;
      }

      id = R.id.qobuz_sort_default;
      TextView qobuzSortDefault = rootView.findViewById(id);
      if (qobuzSortDefault == null) {
        break missingId;
      }

      id = R.id.qobuz_sort_release_date;
      TextView qobuzSortReleaseDate = rootView.findViewById(id);
      if (qobuzSortReleaseDate == null) {
        break missingId;
      }

      // The search is confined to rootView's subtree, so a view_split id used in another layout
      // does not interfere here.
      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was handed a root that is not a
      // RelativeLayout.
      return new PopQobuzSortBinding((RelativeLayout) rootView, qobuzSortAlphabetical,
          qobuzSortArtist, qobuzSortBy, qobuzSortCancel, qobuzSortDateAdded, qobuzSortDefault,
          qobuzSortReleaseDate, viewSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
