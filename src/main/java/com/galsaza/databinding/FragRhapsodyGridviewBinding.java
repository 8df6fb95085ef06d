/*
 * Binds a RelativeLayout-rooted layout with a PTRGridView and an included navigation bar wrapped
 * in its own binding. inflate creates the tree and forwards its root to bind. bind checks vgrid,
 * then vheader, and either returns a holder or throws NullPointerException naming the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.R;

public final class FragRhapsodyGridviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PTRGridView vgrid;

  /**
   * Holds the nested binding made from the view under R.id.vheader, rather than that view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragRhapsodyGridviewBinding(@NonNull RelativeLayout rootView, @NonNull PTRGridView vgrid,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgrid = vgrid;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyGridviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.vgrid;
      PTRGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Casting rootView requires the layout's root to be a RelativeLayout, since the children
      // were matched only by id.
      return new FragRhapsodyGridviewBinding((RelativeLayout) rootView, vgrid, binding_vheader);
    }
    // Example: if vgrid is present but vheader is not, id is R.id.vheader and the message ends
    // with id/vheader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
