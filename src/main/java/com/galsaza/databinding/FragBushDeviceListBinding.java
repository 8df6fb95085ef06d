/*
 * Binds the frag_bush_device_list layout, a RelativeLayout root with an included search header and
 * a ListView. inflate produces the tree and calls bind. bind first wraps the search_head include
 * in a LayoutSearchHeadBinding, then finds vlist, and returns a binding only if both succeed.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragBushDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the included header layout, not the raw view, so its child views are
   * reached through this object.
   */
  @NonNull
  public final LayoutSearchHeadBinding searchHead;

  @NonNull
  public final ListView vlist;

  private FragBushDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutSearchHeadBinding searchHead, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.searchHead = searchHead;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBushDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBushDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_bush_device_list, parent, false);
    // Attaching needs a non-null parent; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBushDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.search_head;
      View searchHead = rootView.findViewById(id);
      if (searchHead == null) {
        break missingId;
      }
      // LayoutSearchHeadBinding.bind checks the included layout's own children; if one is missing,
      // it throws from there before vlist is looked up.
      LayoutSearchHeadBinding bindsearchHead = LayoutSearchHeadBinding.bind(searchHead);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragBushDeviceListBinding((RelativeLayout) rootView, bindsearchHead, vlist);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
