/*
 * Gives typed access to the views of rhapsody_header1_layout: a RelativeLayout root, five
 * TextViews and an ImageButton. The one-argument inflate delegates to the three-argument one,
 * which inflates, attaches if asked, and passes the root to bind. bind resolves the six children
 * in field order and either constructs the binding or throws. Every reference is final, so a
 * binding stays tied to the view tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class RhapsodyHeader1LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView releaseDate;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ImageButton viewMore;

  private RhapsodyHeader1LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artistName, @NonNull TextView label, @NonNull TextView name,
      @NonNull TextView releaseDate, @NonNull TextView tag, @NonNull ImageButton viewMore) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.label = label;
    this.name = name;
    this.releaseDate = releaseDate;
    this.tag = tag;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHeader1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root
    // comes back unattached and without parent-based params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHeader1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the layout's root is returned, not parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rhapsody_header1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHeader1LayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. Because id is set before each
    // search, the exception names the first of the six views that is missing. A child of the wrong
    // widget type fails differently, with a ClassCastException at its cast.
    missingId: {
      id = R.id.artist_name;
      TextView artistName = (TextView) rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.release_date;
      TextView releaseDate = (TextView) rootView.findViewById(id);
      if (releaseDate == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = (TextView) rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.view_more;
      ImageButton viewMore = (ImageButton) rootView.findViewById(id);
      if (viewMore == null) {
        break missingId;
      }

      return new RhapsodyHeader1LayoutBinding((RelativeLayout) rootView, artistName, label, name,
          releaseDate, tag, viewMore);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. This makes the
    // message readable, for example ending in id/release_date when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
