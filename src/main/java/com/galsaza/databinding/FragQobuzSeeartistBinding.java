/*
 * Binds the frag_qobuz_seeartist layout, whose root is a LinearLayout, to typed fields for a
 * PTRScrollView, an empty-grid TextView and four nested bindings for included sub-layouts. The
 * inflate overloads create the view tree and pass its root to bind, which looks up the six views
 * in order, wraps each included one with its own binding class as soon as it is found, and calls
 * the private constructor only when every lookup succeeds. Any missing view ends binding with a
 * NullPointerException naming the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.R;

public final class FragQobuzSeeartistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding made by ItemQobuzGridviewBinding.bind from the view with ID vgridlayout.
   */
  @NonNull
  public final ItemQobuzGridviewBinding vgridlayout;

  /**
   * A second grid binding of a different class, ItemQobuzGridview01Binding, built from the view
   * with ID vgridlayout01.
   */
  @NonNull
  public final ItemQobuzGridview01Binding vgridlayout01;

  @NonNull
  public final TextView vgridviewEmpty;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * A nested ItemHeaderAlbumTracks01Binding, kept apart from the navigation-bar binding in
   * vheader.
   */
  @NonNull
  public final ItemHeaderAlbumTracks01Binding vheader1;

  @NonNull
  public final PTRScrollView vscroller;

  private FragQobuzSeeartistBinding(@NonNull LinearLayout rootView,
      @NonNull ItemQobuzGridviewBinding vgridlayout,
      @NonNull ItemQobuzGridview01Binding vgridlayout01, @NonNull TextView vgridviewEmpty,
      @NonNull ItemNavigationBarBinding vheader,
      @NonNull ItemHeaderAlbumTracks01Binding vheader1, @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.vgridlayout = vgridlayout;
    this.vgridlayout01 = vgridlayout01;
    this.vgridviewEmpty = vgridviewEmpty;
    this.vheader = vheader;
    this.vheader1 = vheader1;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzSeeartistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzSeeartistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches to parent only when asked; parent must be non-null in that
    // case or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_qobuz_seeartist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzSeeartistBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      View vgridlayout;
      // id is set first and then passed straight to findViewById, so the ID searched and the ID
      // reported on failure are always the same.
      id = R.id.vgridlayout;
      if ((vgridlayout = rootView.findViewById(id)) == null) {
        break missingId;
      }
      ItemQobuzGridviewBinding binding_vgridlayout = ItemQobuzGridviewBinding.bind(vgridlayout);

      View vgridlayout01;
      id = R.id.vgridlayout01;
      if ((vgridlayout01 = rootView.findViewById(id)) == null) {
        break missingId;
      }
      ItemQobuzGridview01Binding binding_vgridlayout01 = ItemQobuzGridview01Binding.bind(vgridlayout01);

      TextView vgridviewEmpty;
      // The resource ID is vgridview_empty, which an error message shows rather than the field
      // name vgridviewEmpty.
      id = R.id.vgridview_empty;
      if ((vgridviewEmpty = rootView.findViewById(id)) == null) {
        break missingId;
      }

      View vheader;
      id = R.id.vheader;
      if ((vheader = rootView.findViewById(id)) == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      View vheader1;
      id = R.id.vheader1;
      if ((vheader1 = rootView.findViewById(id)) == null) {
        break missingId;
      }
      ItemHeaderAlbumTracks01Binding binding_vheader1 = ItemHeaderAlbumTracks01Binding.bind(vheader1);

      PTRScrollView vscroller;
      id = R.id.vscroller;
      if ((vscroller = rootView.findViewById(id)) == null) {
        break missingId;
      }

      // All six lookups succeeded; the arguments follow the constructor's parameter order, with
      // the four included layouts passed as their bindings.
      return new FragQobuzSeeartistBinding((LinearLayout) rootView, binding_vgridlayout,
          binding_vgridlayout01, vgridviewEmpty, binding_vheader, binding_vheader1, vscroller);
    }
    // Only reached via break; e.g. if vheader1 is absent, vgridlayout, vgridlayout01,
    // vgridview_empty and vheader were already found, and the message names vheader1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
