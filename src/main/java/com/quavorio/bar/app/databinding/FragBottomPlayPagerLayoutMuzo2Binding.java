/*
 * Holds direct, typed references to the views of the frag_bottom_play_pager_layout_muzo2 layout so
 * callers do not search the tree again. Both inflate methods build the view tree and pass its root
 * to bind. bind looks up every required child by id in a fixed order, wraps the two included
 * sub-layouts in their own binding objects, and passes everything to the private constructor.
 * Every field is final and set once, so an instance stays tied to one view tree, and any missing
 * child ends in an exception naming its id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.databinding.DlgCustomLoadingBinding;
import com.quavorio.bar.app.R;
import com.views.view.slideuplayout.SlidingUpPanelLayout;

public final class FragBottomPlayPagerLayoutMuzo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemCtHeaderBinding itemCtHeader;

  @NonNull
  public final ImageView ivEmptyClick;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final FrameLayout tuneinMainContent;

  @NonNull
  public final DlgCustomLoadingBinding vloading;

  @NonNull
  public final FrameLayout vplayctrl;

  @NonNull
  public final ImageView vshadow;

  /**
   * Reached only from bind, after every child has been found, so none of the stored references is
   * null.
   */
  private FragBottomPlayPagerLayoutMuzo2Binding(@NonNull FrameLayout rootView,
      @NonNull ItemCtHeaderBinding itemCtHeader, @NonNull ImageView ivEmptyClick,
      @NonNull RelativeLayout loadingLayout, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull FrameLayout tuneinMainContent, @NonNull DlgCustomLoadingBinding vloading,
      @NonNull FrameLayout vplayctrl, @NonNull ImageView vshadow) {
    this.rootView = rootView;
    this.itemCtHeader = itemCtHeader;
    this.ivEmptyClick = ivEmptyClick;
    this.loadingLayout = loadingLayout;
    this.slidingLayout = slidingLayout;
    this.tuneinMainContent = tuneinMainContent;
    this.vloading = vloading;
    this.vplayctrl = vplayctrl;
    this.vshadow = vshadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBottomPlayPagerLayoutMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBottomPlayPagerLayoutMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The false
    // flag leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.frag_bottom_play_pager_layout_muzo2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBottomPlayPagerLayoutMuzo2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after any break, id names the view that was not
    // found. A full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.item_ct_header;
      View itemCtHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemCtHeader == null) {
        break missingId;
      }
      // The header view is the root of an included layout, so it is bound again to give typed
      // access to that layout's own children.
      ItemCtHeaderBinding binding_itemCtHeader = ItemCtHeaderBinding.bind(itemCtHeader);

      id = R.id.iv_empty_click;
      ImageView ivEmptyClick = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyClick == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.tunein_main_content;
      FrameLayout tuneinMainContent = ViewBindings.findChildViewById(rootView, id);
      if (tuneinMainContent == null) {
        break missingId;
      }

      id = R.id.vloading;
      View vloading = ViewBindings.findChildViewById(rootView, id);
      if (vloading == null) {
        break missingId;
      }
      // Same as the header: the loading view is an included layout and gets its own nested
      // binding.
      DlgCustomLoadingBinding binding_vloading = DlgCustomLoadingBinding.bind(vloading);

      id = R.id.vplayctrl;
      FrameLayout vplayctrl = ViewBindings.findChildViewById(rootView, id);
      if (vplayctrl == null) {
        break missingId;
      }

      id = R.id.vshadow;
      ImageView vshadow = ViewBindings.findChildViewById(rootView, id);
      if (vshadow == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout, and getRoot later returns this same view.
      return new FragBottomPlayPagerLayoutMuzo2Binding((FrameLayout) rootView, binding_itemCtHeader,
          ivEmptyClick, loadingLayout, slidingLayout, tuneinMainContent, binding_vloading,
          vplayctrl, vshadow);
    }
    // Example: if sliding_layout is absent, the first three lookups succeed, id is left at
    // R.id.sliding_layout, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
