/*
 * Wraps an inflated frag_rhapsody_listview layout. It holds the RelativeLayout root, a nested
 * binding for the view with id vheader and the PTRListView with id vlist. Callers either inflate
 * the layout through one of the two inflate methods, which both end in bind, or call bind on a
 * view tree they already have. bind looks each id up under that root and throws rather than return
 * a partly filled binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragRhapsodyListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final PTRListView vlist;

  private FragRhapsodyListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull PTRListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done by hand just below, so a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.frag_rhapsody_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyListviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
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

      return new FragRhapsodyListviewBinding((RelativeLayout) rootView, binding_vheader, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
