/*
 * Binds the rhapsody_view_all_albums layout, a LinearLayout root with a Button, a TextView and an
 * ExpendGridView. Both inflate overloads end in bind, which finds the children by id and throws a
 * NullPointerException with the missing id's name if any is absent. layoutViewAllAlbums is not
 * looked up. It is the root itself, so it and getRoot return the same object, and it can never be
 * the missing view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodyViewAllAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAllAlbums;

  @NonNull
  public final LinearLayout layoutViewAllAlbums;

  @NonNull
  public final TextView txtViewAlbums;

  @NonNull
  public final ExpendGridView vgridAllAlbums;

  private RhapsodyViewAllAlbumsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAllAlbums,
      @NonNull LinearLayout layoutViewAllAlbums, @NonNull TextView txtViewAlbums,
      @NonNull ExpendGridView vgridAllAlbums) {
    this.rootView = rootView;
    this.btnAllAlbums = btnAllAlbums;
    this.layoutViewAllAlbums = layoutViewAllAlbums;
    this.txtViewAlbums = txtViewAlbums;
    this.vgridAllAlbums = vgridAllAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewAllAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewAllAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind needs because
    // it casts that root.
    View root = inflater.inflate(R.layout.rhapsody_view_all_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewAllAlbumsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.btn_all_albums;
      Button btnAllAlbums = rootView.findViewById(id);
      if (btnAllAlbums == null) {
        break missingId;
      }

      // The layout's own root is the "view all albums" container.
      LinearLayout layoutViewAllAlbums = (LinearLayout) rootView;

      // The root cast just above runs after btn_all_albums was found and before this lookup. A
      // root that is not a LinearLayout throws a ClassCastException there instead of the
      // missing-view error.
      id = R.id.txt_view_albums;
      TextView txtViewAlbums = rootView.findViewById(id);
      if (txtViewAlbums == null) {
        break missingId;
      }

      id = R.id.vgrid_all_albums;
      ExpendGridView vgridAllAlbums = rootView.findViewById(id);
      if (vgridAllAlbums == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once as rootView and once as layoutViewAllAlbums.
      return new RhapsodyViewAllAlbumsBinding((LinearLayout) rootView, btnAllAlbums,
          layoutViewAllAlbums, txtViewAlbums, vgridAllAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
