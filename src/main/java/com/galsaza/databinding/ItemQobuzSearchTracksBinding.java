/*
 * Wraps one inflated item_qobuz_search_tracks view tree in an object whose public final fields
 * point straight at its eleven child views, so callers look each one up only once. An instance
 * comes either from inflate, which builds the layout and passes its root to bind, or from bind
 * called on a tree that already exists. bind finds every child under the root and hands them, with
 * the root, to the private constructor. Nothing in an instance changes after that, and getRoot
 * returns the root RelativeLayout to whoever needs to show or attach it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemQobuzSearchTracksBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the narrower
   * RelativeLayout type rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hiRes;

  @NonNull
  public final LinearLayout itemQobuzTracksMoreContainer;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  @NonNull
  public final TextView vtxt5;

  /**
   * Private, so an instance can only be made by bind, which has already checked each argument for
   * null before calling this.
   */
  private ItemQobuzSearchTracksBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hiRes,
      @NonNull LinearLayout itemQobuzTracksMoreContainer, @NonNull ImageView vicon,
      @NonNull RelativeLayout vinfolayout, @NonNull RelativeLayout vlayout,
      @NonNull ImageView vmore, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3, @NonNull TextView vtxt4, @NonNull TextView vtxt5) {
    this.rootView = rootView;
    this.hiRes = hiRes;
    this.itemQobuzTracksMoreContainer = itemQobuzTracksMoreContainer;
    this.vicon = vicon;
    this.vinfolayout = vinfolayout;
    this.vlayout = vlayout;
    this.vmore = vmore;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
    this.vtxt5 = vtxt5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzSearchTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached;
    // the caller must add it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSearchTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without adding it yet. Attaching is done separately below, and the view is added before bind
    // runs.
    View root = inflater.inflate(R.layout.item_qobuz_search_tracks, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSearchTracksBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor and leaves id holding
    // the ID that was not found. For example, if hi_res is found but
    // item_qobuz_tracks_more_container is not, the break leaves id at that container's ID, and the
    // nine lookups after it never run.
    missingId: {
      id = R.id.hi_res;
      // findViewById searches rootView itself and all its descendants. The result takes the type
      // of the variable it is assigned to, so a view of another class under this ID throws
      // ClassCastException rather than reaching the null check.
      ImageView hiRes = rootView.findViewById(id);
      if (hiRes == null) {
        break missingId;
      }

      id = R.id.item_qobuz_tracks_more_container;
      LinearLayout itemQobuzTracksMoreContainer = rootView.findViewById(id);
      if (itemQobuzTracksMoreContainer == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = rootView.findViewById(id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      id = R.id.vtxt5;
      TextView vtxt5 = rootView.findViewById(id);
      if (vtxt5 == null) {
        break missingId;
      }

      // This cast assumes the layout's top view is a RelativeLayout. A root of any other class
      // fails here with ClassCastException, even after all eleven lookups have succeeded.
      return new ItemQobuzSearchTracksBinding((RelativeLayout) rootView, hiRes,
          itemQobuzTracksMoreContainer, vicon, vinfolayout, vlayout, vmore, vtxt1, vtxt2, vtxt3,
          vtxt4, vtxt5);
    }
    // Turns the numeric ID left by the break into its resource name, so the message names the view
    // that is missing instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns an object with a null field, so the @NonNull promises
    // on the fields hold for every instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
