/*
 * Binds the frag_rhapsody_main layout. Under a RelativeLayout root it holds a LinearLayout and a
 * ListView with slide-menu ids, a PTRScrollView with id main_view, a RelativeLayout with id
 * vslidecontent and a nested binding for the vheader view. bind checks the five ids in the order
 * they appear below and returns a binding only when all resolve. Both inflate overloads inflate
 * the layout and delegate to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.R;

public final class FragRhapsodyMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutSlideMenu;

  @NonNull
  public final PTRScrollView mainView;

  @NonNull
  public final ListView slideMenuList;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vslidecontent;

  private FragRhapsodyMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSlideMenu, @NonNull PTRScrollView mainView,
      @NonNull ListView slideMenuList, @NonNull ItemNavigationBarBinding vheader,
      @NonNull RelativeLayout vslidecontent) {
    this.rootView = rootView;
    this.layoutSlideMenu = layoutSlideMenu;
    this.mainView = mainView;
    this.slideMenuList = slideMenuList;
    this.vheader = vheader;
    this.vslidecontent = vslidecontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and then added by hand when attachToParent is true, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.frag_rhapsody_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.layout_slide_menu;
      LinearLayout layoutSlideMenu = (LinearLayout) rootView.findViewById(id);
      if (layoutSlideMenu == null) {
        break missingId;
      }

      id = R.id.main_view;
      // Each cast assumes the layout declares that view type. A view of another class under this
      // id would throw a ClassCastException here rather than the missing-view error.
      PTRScrollView mainView = (PTRScrollView) rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.slide_menu_list;
      ListView slideMenuList = (ListView) rootView.findViewById(id);
      if (slideMenuList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vslidecontent;
      RelativeLayout vslidecontent = (RelativeLayout) rootView.findViewById(id);
      if (vslidecontent == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so bind fails with a ClassCastException if handed a
      // tree whose root is another type, even when all ids were found.
      return new FragRhapsodyMainBinding((RelativeLayout) rootView, layoutSlideMenu, mainView,
          slideMenuList, binding_vheader, vslidecontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
