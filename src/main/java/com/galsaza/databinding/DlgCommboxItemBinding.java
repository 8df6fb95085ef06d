/*
 * Binds the dlg_commbox_item layout: a PTRListView and a RelativeLayout, both found under a
 * RelativeLayout root. inflate creates the tree and bind looks up the two IDs, returning the
 * binding or throwing an error that names whichever one is absent.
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

public final class DlgCommboxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PTRListView vcomboxList;

  @NonNull
  public final RelativeLayout vcomboxListLayout;

  private DlgCommboxItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PTRListView vcomboxList, @NonNull RelativeLayout vcomboxListLayout) {
    this.rootView = rootView;
    this.vcomboxList = vcomboxList;
    this.vcomboxListLayout = vcomboxListLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCommboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCommboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and addView attaches it afterwards only if asked; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_commbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCommboxItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findViewById, so a break leaves it naming the missing view. If
    // vcombox_list is absent, the error names it, and vcombox_list_layout is not searched.
    missingId: {
      id = R.id.vcombox_list;
      PTRListView vcomboxList = rootView.findViewById(id);
      if (vcomboxList == null) {
        break missingId;
      }

      id = R.id.vcombox_list_layout;
      RelativeLayout vcomboxListLayout = rootView.findViewById(id);
      if (vcomboxListLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so another root type throws ClassCastException.
      return new DlgCommboxItemBinding((RelativeLayout) rootView, vcomboxList, vcomboxListLayout);
    }
    // This line runs only after a break and turns id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
