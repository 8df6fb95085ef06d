/*
 * Caches the views of rhapsody_header_layout, a RelativeLayout root with two ImageViews and two
 * Buttons, so they are found once rather than on every access. inflate creates the tree,
 * optionally attaches it, and always finishes in bind. bind fetches the four children in the order
 * the fields are declared and throws a NullPointerException naming the first one that is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class RhapsodyHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vcontentHeaderImg;

  @NonNull
  public final Button voption;

  @NonNull
  public final ImageView vplay;

  @NonNull
  public final Button vpreset;

  private RhapsodyHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vcontentHeaderImg, @NonNull Button voption, @NonNull ImageView vplay,
      @NonNull Button vpreset) {
    this.rootView = rootView;
    this.vcontentHeaderImg = vcontentHeaderImg;
    this.voption = voption;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. Manual attachment then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before every lookup, id is set to the view being searched for. On a break, id identifies the
    // missing child, which is then turned into its resource name for the exception.
    missingId: {
      id = R.id.vcontent_header_img;
      ImageView vcontentHeaderImg = (ImageView) rootView.findViewById(id);
      if (vcontentHeaderImg == null) {
        break missingId;
      }

      id = R.id.voption;
      Button voption = (Button) rootView.findViewById(id);
      if (voption == null) {
        break missingId;
      }

      id = R.id.vplay;
      // vplay is cast to ImageView, so any ImageView subclass in the layout is accepted here. A
      // Button under that id would throw ClassCastException instead.
      ImageView vplay = (ImageView) rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = (Button) rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded, so every field of the new
      // binding is non-null.
      return new RhapsodyHeaderLayoutBinding((RelativeLayout) rootView, vcontentHeaderImg, voption,
          vplay, vpreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
