/*
 * Binds the frag_tab_vtuner_main layout: a RelativeLayout root with an empty-label TextView and
 * two included layouts, a content area wrapped by FragXmlyPagesearchBaseBinding and a header
 * wrapped by ItemNavigationBarBinding. inflate produces the view tree and passes it to bind. bind
 * checks each ID in order and builds each nested binding as soon as its view is found. It
 * constructs the outer binding only after all three succeed, and otherwise throws a
 * NullPointerException naming the first missing ID.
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

public final class FragTabVtunerMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylabel;

  /**
   * Holds the content include as its own binding object rather than as a bare View.
   */
  @NonNull
  public final FragXmlyPagesearchBaseBinding vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragTabVtunerMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idEmptylabel, @NonNull FragXmlyPagesearchBaseBinding vcontent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylabel = idEmptylabel;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTabVtunerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller is responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTabVtunerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's root rather than parent, and the
    // optional attach is done separately.
    View root = inflater.inflate(R.layout.frag_tab_vtuner_main, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTabVtunerMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.id_emptylabel;
      TextView idEmptylabel = rootView.findViewById(id);
      if (idEmptylabel == null) {
        break missingId;
      }

      id = R.id.vcontent;
      View vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }
      // The content binding is created before vheader is even looked up, so its bind runs even on
      // a call that later fails on a missing header.
      FragXmlyPagesearchBaseBinding binding_vcontent = FragXmlyPagesearchBaseBinding.bind(vcontent);

      // id is reassigned before this lookup, so a missing header is reported as R.id.vheader and
      // not as the previous vcontent ID.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragTabVtunerMainBinding((RelativeLayout) rootView, idEmptylabel,
          binding_vcontent, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
