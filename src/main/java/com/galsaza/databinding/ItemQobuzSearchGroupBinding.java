/*
 * Binds the item_qobuz_search_group layout, which has a RelativeLayout root and one required text
 * view. inflate builds and optionally attaches the view, and bind finds the text view or throws,
 * naming the one missing id.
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

public final class ItemQobuzSearchGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtxt1;

  private ItemQobuzSearchGroupBinding(@NonNull RelativeLayout rootView, @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qobuz_search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSearchGroupBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the throw below can still read it after a break.
    int id;
    // With one lookup, the block either returns a binding or exits with id set to vtxt1.
    missingId: {
      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws before a binding exists.
      return new ItemQobuzSearchGroupBinding((RelativeLayout) rootView, vtxt1);
    }
    // Only vtxt1 can be reported here, as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
