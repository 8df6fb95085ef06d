/*
 * Binds the rhapsody_tag_item layout, a RelativeLayout root with a single TextView whose id is
 * featured_tag. Either inflate overload builds the tree and passes it to bind. bind returns the
 * holder when that one view is found and otherwise throws a NullPointerException naming its id.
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

public final class RhapsodyTagItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView featuredTag;

  private RhapsodyTagItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView featuredTag) {
    this.rootView = rootView;
    this.featuredTag = featuredTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent is used for layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyTagItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.featured_tag;
      TextView featuredTag = rootView.findViewById(id);
      if (featuredTag == null) {
        break missingId;
      }

      // With only one required view, this line is reached exactly when featured_tag exists. The
      // root cast also requires the root to be a RelativeLayout.
      return new RhapsodyTagItemBinding((RelativeLayout) rootView, featuredTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
