/*
 * Binds the languages section layout. Its language grid, group title, see-all text and title bar
 * are held in final fields that are resolved once. Inflating goes through the two inflate
 * overloads and then bind. bind checks the children by id one after another and stops at the first
 * absent one with a NullPointerException. getRoot exposes the LinearLayout root.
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
import com.galsaza.view.custom_view.ExpendGridView;

public final class RadionetViewLanguagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the app's ExpendGridView; a view with this id of a different class would make the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ExpendGridView gridLanguages;

  @NonNull
  public final TextView grounpAlbums4;

  @NonNull
  public final TextView seeAllLanguages;

  @NonNull
  public final RelativeLayout vtitleAlbums;

  private RadionetViewLanguagesBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView gridLanguages, @NonNull TextView grounpAlbums4,
      @NonNull TextView seeAllLanguages, @NonNull RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.gridLanguages = gridLanguages;
    this.grounpAlbums4 = grounpAlbums4;
    this.seeAllLanguages = seeAllLanguages;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadionetViewLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the result is a free-standing view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadionetViewLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent, when given, only determines the root's
    // layout params.
    View root = inflater.inflate(R.layout.radionet_view_languages, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so parent may be null only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadionetViewLanguagesBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // The labeled block stands in for nested ifs. Any null result exits it, and the variable id
    // still holds the failing lookup's id; when all four are present the return inside ends the
    // method.
    missingId: {
      id = R.id.grid_languages;
      ExpendGridView gridLanguages = rootView.findViewById(id);
      if (gridLanguages == null) {
        break missingId;
      }

      id = R.id.grounp_albums4;
      TextView grounpAlbums4 = rootView.findViewById(id);
      if (grounpAlbums4 == null) {
        break missingId;
      }

      id = R.id.see_all_languages;
      TextView seeAllLanguages = rootView.findViewById(id);
      if (seeAllLanguages == null) {
        break missingId;
      }

      // Shared id with the other section layouts; the lookup is confined to this root's
      // descendants.
      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = rootView.findViewById(id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // The root is cast only at construction, so a non-LinearLayout root with all children
      // present throws ClassCastException here.
      return new RadionetViewLanguagesBinding((LinearLayout) rootView, gridLanguages,
          grounpAlbums4, seeAllLanguages, vtitleAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
