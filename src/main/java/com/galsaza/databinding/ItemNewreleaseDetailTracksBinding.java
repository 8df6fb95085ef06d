/*
 * Holds direct references to the root RelativeLayout and four child views of the
 * item_newrelease_detail_tracks layout, so callers do not have to look them up again. Both inflate
 * overloads end in bind, which finds each child by ID and passes them to the private constructor.
 * bind can also be called on a view that has already been inflated. Fields are final and set once,
 * so an instance stays tied to the one view tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemNewreleaseDetailTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontainer;

  @NonNull
  public final TextView vextract;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vnum;

  @NonNull
  public final TextView vtitle;

  private ItemNewreleaseDetailTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontainer, @NonNull TextView vextract, @NonNull ImageView vmore,
      @NonNull TextView vnum, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vcontainer = vcontainer;
    this.vextract = vextract;
    this.vmore = vmore;
    this.vnum = vnum;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewreleaseDetailTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewreleaseDetailTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Here parent only supplies layout params for
    // the root, and attaching is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_newrelease_detail_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewreleaseDetailTracksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last ID tried, so a break leaves it naming the first missing view. For example,
    // if vcontainer is found but vextract is not, the exception below reports vextract's resource
    // name and the later lookups are skipped.
    missingId: {
      id = R.id.vcontainer;
      RelativeLayout vcontainer = rootView.findViewById(id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vextract;
      TextView vextract = rootView.findViewById(id);
      if (vextract == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vnum;
      TextView vnum = rootView.findViewById(id);
      if (vnum == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemNewreleaseDetailTracksBinding((RelativeLayout) rootView, vcontainer, vextract,
          vmore, vnum, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
