/*
 * Binds the topics section layout: a group title, an album grid, a "more" text and a title bar,
 * each resolved by id into a final field. Both inflate paths finish in bind, which walks the ids
 * in order and throws NullPointerException naming the first absent view. The LinearLayout root is
 * returned by getRoot.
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

public final class RadionetViewTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpAlbums;

  /**
   * An ExpendGridView, the app's grid type; bind's assignment casts the found view to it.
   */
  @NonNull
  public final ExpendGridView vgridAlbums;

  @NonNull
  public final TextView vmoreAlbums;

  @NonNull
  public final RelativeLayout vtitleAlbums;

  private RadionetViewTopicsBinding(@NonNull LinearLayout rootView,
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
  public static RadionetViewTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, returning a detached tree without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadionetViewTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does no attaching; a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.radionet_view_topics, parent, false);
    // A true flag needs a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadionetViewTopicsBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // The lookup order here is group title, grid, more text, title bar, which differs from the
    // field order. That order decides which id the message names when several are absent.
    missingId: {
      id = R.id.grounp_albums;
      TextView grounpAlbums = rootView.findViewById(id);
      if (grounpAlbums == null) {
        break missingId;
      }

      id = R.id.vgrid_albums;
      ExpendGridView vgridAlbums = rootView.findViewById(id);
      if (vgridAlbums == null) {
        break missingId;
      }

      id = R.id.vmore_albums;
      TextView vmoreAlbums = rootView.findViewById(id);
      if (vmoreAlbums == null) {
        break missingId;
      }

      // Same id as the title bar in the other section layouts; the search stays inside this root's
      // subtree.
      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = rootView.findViewById(id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      return new RadionetViewTopicsBinding((LinearLayout) rootView, grounpAlbums, vgridAlbums,
          vmoreAlbums, vtitleAlbums);
    }
    // Resolves the failing numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
