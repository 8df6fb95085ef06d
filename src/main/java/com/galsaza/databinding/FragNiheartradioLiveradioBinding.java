/*
 * Binds R.layout.frag_niheartradio_liveradio: two nested bindings (the include_pull_down subtree
 * and the navigation bar), a content RelativeLayout, a PTRGridView, two plain Views and an
 * ImageView under a RelativeLayout root. bind resolves seven ids in declaration order and passes
 * each included subtree to its own bind as soon as it is found. Anything thrown by a nested bind
 * therefore comes out before later ids are checked. If all seven are present, the private
 * constructor assembles the instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.R;

public final class FragNiheartradioLiveradioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutPulldownBtnBinding includePullDown;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final PTRGridView vgrid;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final View viewForground;

  @NonNull
  public final View vline;

  @NonNull
  public final ImageView vshadowPercent;

  private FragNiheartradioLiveradioBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutPulldownBtnBinding includePullDown, @NonNull RelativeLayout layoutContent,
      @NonNull PTRGridView vgrid, @NonNull ItemNavigationBarBinding vheader,
      @NonNull View viewForground, @NonNull View vline, @NonNull ImageView vshadowPercent) {
    this.rootView = rootView;
    this.includePullDown = includePullDown;
    this.layoutContent = layoutContent;
    this.vgrid = vgrid;
    this.vheader = vheader;
    this.viewForground = viewForground;
    this.vline = vline;
    this.vshadowPercent = vshadowPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioLiveradioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioLiveradioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below attaches instead and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_niheartradio_liveradio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioLiveradioBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.include_pull_down;
      // include_pull_down is fetched as a plain View and passed whole to
      // LayoutPulldownBtnBinding.bind.
      View includePullDown = rootView.findViewById(id);
      if (includePullDown == null) {
        break missingId;
      }
      LayoutPulldownBtnBinding binding_includePullDown = LayoutPulldownBtnBinding.bind(includePullDown);

      id = R.id.layout_content;
      RelativeLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.vgrid;
      PTRGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.view_forground;
      // viewForground and vline are typed as plain View, so a view of any class with these ids
      // passes the lookup.
      View viewForground = rootView.findViewById(id);
      if (viewForground == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. viewForground and vline are
      // both View, so swapping them would still compile but would wire the fields to the wrong
      // views.
      return new FragNiheartradioLiveradioBinding((RelativeLayout) rootView, binding_includePullDown,
          layoutContent, vgrid, binding_vheader, viewForground, vline, vshadowPercent);
    }
    // The id left over from the break is the first missing one in lookup order, and its resource
    // name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
