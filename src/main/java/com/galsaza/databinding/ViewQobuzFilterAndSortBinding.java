/*
 * Exposes the views of R.layout.view_qobuz_filter_and_sort as typed fields: one EditText and three
 * ImageViews under a RelativeLayout root. A binding comes either from inflate, which builds the
 * tree and passes it on, or from bind applied to an existing tree. bind checks the children in
 * declaration order. It either returns a binding with all four set or throws a
 * NullPointerException carrying the resource name of the first one it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ViewQobuzFilterAndSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qobuzFavoriteFilterDel;

  @NonNull
  public final EditText qobuzFavoriteFilterEt;

  @NonNull
  public final ImageView qobuzFavoriteFilterIcon;

  @NonNull
  public final ImageView qobuzFavoriteSort;

  /**
   * Only bind calls this; three arguments are ImageViews, so swapping them compiles but binds the
   * wrong views to the fields.
   */
  private ViewQobuzFilterAndSortBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView qobuzFavoriteFilterDel, @NonNull EditText qobuzFavoriteFilterEt,
      @NonNull ImageView qobuzFavoriteFilterIcon, @NonNull ImageView qobuzFavoriteSort) {
    this.rootView = rootView;
    this.qobuzFavoriteFilterDel = qobuzFavoriteFilterDel;
    this.qobuzFavoriteFilterEt = qobuzFavoriteFilterEt;
    this.qobuzFavoriteFilterIcon = qobuzFavoriteFilterIcon;
    this.qobuzFavoriteSort = qobuzFavoriteSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQobuzFilterAndSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQobuzFilterAndSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_qobuz_filter_and_sort, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this throws a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQobuzFilterAndSortBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.qobuz_favorite_filter_del;
      ImageView qobuzFavoriteFilterDel = rootView.findViewById(id);
      if (qobuzFavoriteFilterDel == null) {
        break missingId;
      }

      id = R.id.qobuz_favorite_filter_et;
      EditText qobuzFavoriteFilterEt = rootView.findViewById(id);
      if (qobuzFavoriteFilterEt == null) {
        break missingId;
      }

      id = R.id.qobuz_favorite_filter_icon;
      ImageView qobuzFavoriteFilterIcon = rootView.findViewById(id);
      if (qobuzFavoriteFilterIcon == null) {
        break missingId;
      }

      id = R.id.qobuz_favorite_sort;
      ImageView qobuzFavoriteSort = rootView.findViewById(id);
      if (qobuzFavoriteSort == null) {
        break missingId;
      }

      return new ViewQobuzFilterAndSortBinding((RelativeLayout) rootView, qobuzFavoriteFilterDel,
          qobuzFavoriteFilterEt, qobuzFavoriteFilterIcon, qobuzFavoriteSort);
    }
    // id still holds the value set just before the failed lookup, e.g. qobuz_favorite_filter_et
    // when qobuz_favorite_filter_del was found but qobuz_favorite_filter_et was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
