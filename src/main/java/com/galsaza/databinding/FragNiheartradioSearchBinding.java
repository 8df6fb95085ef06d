/*
 * Binds the frag_niheartradio_search layout. inflate builds the view tree, and bind resolves five
 * required children by id, two of which are included subtrees that get their own nested bindings.
 * The labelled block in bind keeps the id currently being searched, so the first absent view can
 * be named in the thrown exception. When no view is missing, the private constructor receives
 * every reference and getRoot returns the root RelativeLayout.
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

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragNiheartradioSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the view with id include_5_radiobutton. The children of that
   * subtree are reached through its fields, not through this class.
   */
  @NonNull
  public final ItemTabRadiogroup5RadiobtnsBinding include5Radiobutton;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final PTRListView vlist;

  @NonNull
  public final ImageView vshadowPercent;

  private FragNiheartradioSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemTabRadiogroup5RadiobtnsBinding include5Radiobutton, @NonNull TextView searchHint,
      @NonNull ItemNavigationBarBinding vheader, @NonNull PTRListView vlist,
      @NonNull ImageView vshadowPercent) {
    this.rootView = rootView;
    this.include5Radiobutton = include5Radiobutton;
    this.searchHint = searchHint;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vshadowPercent = vshadowPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so inflate returns the layout's own root, which
    // is what bind must receive. Attaching is done by hand below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_niheartradio_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioSearchBinding bind(@NonNull View rootView) {
    int id;
    // If include_5_radiobutton is missing, id is still R.id.include_5_radiobutton at the break and
    // no other view is searched.
    missingId: {
      id = R.id.include_5_radiobutton;
      View include5Radiobutton = rootView.findViewById(id);
      if (include5Radiobutton == null) {
        break missingId;
      }
      // The nested bind runs before search_hint is looked up, so a failure inside the included
      // layout is reported first.
      ItemTabRadiogroup5RadiobtnsBinding binding_include5Radiobutton = ItemTabRadiogroup5RadiobtnsBinding.bind(include5Radiobutton);

      id = R.id.search_hint;
      TextView searchHint = (TextView) rootView.findViewById(id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = (PTRListView) rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = (ImageView) rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type shows up as ClassCastException only after
      // all five children were found.
      return new FragNiheartradioSearchBinding((RelativeLayout) rootView, binding_include5Radiobutton,
          searchHint, binding_vheader, vlist, vshadowPercent);
    }
    // Only reached by a break. It converts the saved id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
