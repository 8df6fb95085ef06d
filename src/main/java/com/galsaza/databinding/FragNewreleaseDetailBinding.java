/*
 * Wraps the view tree inflated from R.layout.frag_newrelease_detail, holding its LinearLayout
 * root, three nested bindings and two directly found views as final fields. Callers use either
 * inflate overload, both of which end in bind, or call bind on a tree they inflated themselves.
 * bind is the only caller of the private constructor, so a returned instance has all of its fields
 * filled. bind resolves the ids in a fixed order and throws NullPointerException naming the first
 * id it does not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragNewreleaseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemQobuzGridviewBinding vgridlayout;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ItemHeaderAlbumTracksBinding vheader1;

  @NonNull
  public final ExpendListView vlist;

  @NonNull
  public final PTRScrollView vscroller;

  private FragNewreleaseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemQobuzGridviewBinding vgridlayout, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ItemHeaderAlbumTracksBinding vheader1, @NonNull ExpendListView vlist,
      @NonNull PTRScrollView vscroller) {
    // Each field is assigned once here and is final; the three nested bindings were already built
    // by their own bind calls before reaching this constructor.
    this.rootView = rootView;
    this.vgridlayout = vgridlayout;
    this.vheader = vheader;
    this.vheader1 = vheader1;
    this.vlist = vlist;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewreleaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewreleaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, because attaching happens
    // below with addView. The parent is passed only so the root gets layout params that suit it.
    // If attachToParent is true, parent must be non-null, since parent.addView is called.
    View root = inflater.inflate(R.layout.frag_newrelease_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewreleaseDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.vgridlayout;
      View vgridlayout = rootView.findViewById(id);
      if (vgridlayout == null) {
        break missingId;
      }
      ItemQobuzGridviewBinding binding_vgridlayout = ItemQobuzGridviewBinding.bind(vgridlayout);

      // Example: if the tree holds vgridlayout but not vheader, id is R.id.vheader when the break
      // runs, and that id's name ends up in the exception message.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vheader1;
      View vheader1 = rootView.findViewById(id);
      if (vheader1 == null) {
        break missingId;
      }
      ItemHeaderAlbumTracksBinding binding_vheader1 = ItemHeaderAlbumTracksBinding.bind(vheader1);

      id = R.id.vlist;
      ExpendListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vscroller;
      PTRScrollView vscroller = rootView.findViewById(id);
      if (vscroller == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new FragNewreleaseDetailBinding((LinearLayout) rootView, binding_vgridlayout,
          binding_vheader, binding_vheader1, vlist, vscroller);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
