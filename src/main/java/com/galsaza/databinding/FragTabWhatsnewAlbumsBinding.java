/*
 * Gives typed access to the frag_tab_whatsnew_albums layout: a LinearLayout root with a title
 * RelativeLayout, two TextViews and an ExpendGridView, all required. Both inflate overloads pass
 * the root to bind. bind resolves the four children by ID in order and constructs the binding only
 * when all are found. A missing child ends in a NullPointerException that carries its resource
 * name.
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

public final class FragTabWhatsnewAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpAlbums;

  @NonNull
  public final ExpendGridView vgridAlbums;

  @NonNull
  public final TextView vmoreAlbums;

  @NonNull
  public final RelativeLayout vtitleAlbums;

  private FragTabWhatsnewAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView grounpAlbums, @NonNull ExpendGridView vgridAlbums,
      @NonNull TextView vmoreAlbums, @NonNull RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.grounpAlbums = grounpAlbums;
    this.vgridAlbums = vgridAlbums;
    this.vmoreAlbums = vmoreAlbums;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTabWhatsnewAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attach false, so no container
    // is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTabWhatsnewAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return is the inflated root itself; inflating with true would
    // return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.frag_tab_whatsnew_albums, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTabWhatsnewAlbumsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // id is overwritten before each lookup. If vgrid_albums is missing, the break leaves id at
    // R.id.vgrid_albums and the last two views are never searched for.
    missingId: {
      id = R.id.grounp_albums;
      TextView grounpAlbums = rootView.findViewById(id);
      if (grounpAlbums == null) {
        break missingId;
      }

      id = R.id.vgrid_albums;
      // The generic findViewById casts on assignment, so a view with this ID but another class
      // throws ClassCastException rather than taking the missing-view path.
      ExpendGridView vgridAlbums = rootView.findViewById(id);
      if (vgridAlbums == null) {
        break missingId;
      }

      id = R.id.vmore_albums;
      TextView vmoreAlbums = rootView.findViewById(id);
      if (vmoreAlbums == null) {
        break missingId;
      }

      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = rootView.findViewById(id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root must be a LinearLayout or this cast
      // fails.
      return new FragTabWhatsnewAlbumsBinding((LinearLayout) rootView, grounpAlbums, vgridAlbums,
          vmoreAlbums, vtitleAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
