/*
 * Binds one list item layout made of a RelativeLayout and two text views. inflate builds the view
 * tree and passes the root to bind. bind resolves the three children by id in a fixed order and
 * keeps them, with the root, in final fields for the caller.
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

public final class ItemQingtingMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idLayout;

  @NonNull
  public final TextView vgrouptitle;

  @NonNull
  public final TextView vtitle;

  private ItemQingtingMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idLayout, @NonNull TextView vgrouptitle, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.idLayout = idLayout;
    this.vgrouptitle = vgrouptitle;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQingtingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQingtingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached during inflation. It is added to
    // parent below only when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_qingting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQingtingMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.id_layout;
      RelativeLayout idLayout = rootView.findViewById(id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.vgrouptitle;
      TextView vgrouptitle = rootView.findViewById(id);
      if (vgrouptitle == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; a different root type raises a
      // ClassCastException at this cast.
      return new ItemQingtingMainBinding((RelativeLayout) rootView, idLayout, vgrouptitle, vtitle);
    }
    // If id_layout and vgrouptitle are found but vtitle is not, id equals R.id.vtitle here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
