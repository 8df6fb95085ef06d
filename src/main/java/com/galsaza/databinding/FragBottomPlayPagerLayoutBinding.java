/*
 * Binds the views of the frag_bottom_play_pager_layout resource into final fields, so callers can
 * reach each view without looking it up themselves. Callers either inflate the layout through one
 * of the two inflate methods, which end in bind, or pass an already inflated tree straight to
 * bind. bind looks up nineteen views in a fixed order and wraps the two included layouts in their
 * own bindings. It builds the object only when every lookup succeeds; otherwise it throws, naming
 * the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.slideuplayout.SlidingUpPanelLayout;
import com.galsaza.R;
import com.galsaza.view.custom_view.MarqueeTextView;

/**
 * Holds one reference per child view plus the root. Every field is final and set once by the
 * private constructor, so a binding never changes which views it points at.
 */
public final class FragBottomPlayPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding of the included item_ct_header layout rather than a raw view, so that
   * layout's child views are reached through this object.
   */
  @NonNull
  public final ItemCtHeaderBinding itemCtHeader;

  @NonNull
  public final ImageView ivEmptyClick;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ImageView minibarBg;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final FrameLayout tuneinMainContent;

  @NonNull
  public final ImageView vcoverBlurFg;

  @NonNull
  public final TextView vdevName;

  @NonNull
  public final RelativeLayout vfooter;

  @NonNull
  public final FrameLayout vfrag;

  /**
   * Holds the binding of the layout included at vloading; bind wraps the found view with
   * DlgCustomLoadingBinding.bind, which checks that layout's own children.
   */
  @NonNull
  public final DlgCustomLoadingBinding vloading;

  @NonNull
  public final FrameLayout vplayctrl;

  @NonNull
  public final ImageView vshadow;

  @NonNull
  public final ImageView vshadowFrontbg;

  @NonNull
  public final ImageView vsongAlbum;

  @NonNull
  public final ImageView vsongPlay;

  @NonNull
  public final MarqueeTextView vsongSinger;

  @NonNull
  public final TextView vsongTitle;

  private FragBottomPlayPagerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ItemCtHeaderBinding itemCtHeader, @NonNull ImageView ivEmptyClick,
      @NonNull RelativeLayout loadingLayout, @NonNull ImageView minibarBg,
      @NonNull ProgressBar pbProgress, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull FrameLayout tuneinMainContent, @NonNull ImageView vcoverBlurFg,
      @NonNull TextView vdevName, @NonNull RelativeLayout vfooter, @NonNull FrameLayout vfrag,
      @NonNull DlgCustomLoadingBinding vloading, @NonNull FrameLayout vplayctrl,
      @NonNull ImageView vshadow, @NonNull ImageView vshadowFrontbg, @NonNull ImageView vsongAlbum,
      @NonNull ImageView vsongPlay, @NonNull MarqueeTextView vsongSinger,
      @NonNull TextView vsongTitle) {
    this.rootView = rootView;
    this.itemCtHeader = itemCtHeader;
    this.ivEmptyClick = ivEmptyClick;
    this.loadingLayout = loadingLayout;
    this.minibarBg = minibarBg;
    this.pbProgress = pbProgress;
    this.slidingLayout = slidingLayout;
    this.tuneinMainContent = tuneinMainContent;
    this.vcoverBlurFg = vcoverBlurFg;
    this.vdevName = vdevName;
    this.vfooter = vfooter;
    this.vfrag = vfrag;
    this.vloading = vloading;
    this.vplayctrl = vplayctrl;
    this.vshadow = vshadow;
    this.vshadowFrontbg = vshadowFrontbg;
    this.vsongAlbum = vsongAlbum;
    this.vsongPlay = vsongPlay;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the outermost FrameLayout of the inflated tree, the view callers add to a container;
    // every child field lives inside it.
    return rootView;
  }

  @NonNull
  public static FragBottomPlayPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to generate layout parameters for
    // the root; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBottomPlayPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself, which bind
    // needs, instead of the parent. A given parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.frag_bottom_play_pager_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException, so
      // callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBottomPlayPagerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A successful pass leaves by the return at the end of this labeled block. Each failed lookup
    // breaks out, skipping the return and reaching the throw below with id still holding the
    // failed id. Only the first missing view in this order is reported: with both vdev_name and
    // vfooter absent, the message names vdev_name.
    missingId: {
      id = R.id.item_ct_header;
      View itemCtHeader = rootView.findViewById(id);
      if (itemCtHeader == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the included layout. A view missing there
      // throws from that call, naming its own id, before any later view here is checked.
      ItemCtHeaderBinding binditemCtHeader = ItemCtHeaderBinding.bind(itemCtHeader);

      id = R.id.iv_empty_click;
      // findViewById is generic, so the result is cast to the declared type at this assignment. A
      // view with this id but another class throws ClassCastException here rather than counting as
      // missing.
      ImageView ivEmptyClick = rootView.findViewById(id);
      if (ivEmptyClick == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.minibar_bg;
      ImageView minibarBg = rootView.findViewById(id);
      if (minibarBg == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.tunein_main_content;
      FrameLayout tuneinMainContent = rootView.findViewById(id);
      if (tuneinMainContent == null) {
        break missingId;
      }

      id = R.id.vcover_blur_fg;
      ImageView vcoverBlurFg = rootView.findViewById(id);
      if (vcoverBlurFg == null) {
        break missingId;
      }

      id = R.id.vdev_name;
      TextView vdevName = rootView.findViewById(id);
      if (vdevName == null) {
        break missingId;
      }

      id = R.id.vfooter;
      RelativeLayout vfooter = rootView.findViewById(id);
      if (vfooter == null) {
        break missingId;
      }

      id = R.id.vfrag;
      FrameLayout vfrag = rootView.findViewById(id);
      if (vfrag == null) {
        break missingId;
      }

      id = R.id.vloading;
      View vloading = rootView.findViewById(id);
      if (vloading == null) {
        break missingId;
      }
      DlgCustomLoadingBinding binddlgCustomLoading = DlgCustomLoadingBinding.bind(vloading);

      id = R.id.vplayctrl;
      FrameLayout vplayctrl = rootView.findViewById(id);
      if (vplayctrl == null) {
        break missingId;
      }

      id = R.id.vshadow;
      ImageView vshadow = rootView.findViewById(id);
      if (vshadow == null) {
        break missingId;
      }

      // The resource id ends in an underscore while the field is named vshadowFrontbg; renaming
      // either side means updating this lookup.
      id = R.id.vshadow_frontbg_;
      ImageView vshadowFrontbg = rootView.findViewById(id);
      if (vshadowFrontbg == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      ImageView vsongAlbum = rootView.findViewById(id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = rootView.findViewById(id);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      MarqueeTextView vsongSinger = rootView.findViewById(id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      TextView vsongTitle = rootView.findViewById(id);
      if (vsongTitle == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a tree whose root is another kind of view throws
      // ClassCastException here, even after every lookup has passed.
      return new FragBottomPlayPagerLayoutBinding((FrameLayout) rootView, binditemCtHeader,
          ivEmptyClick, loadingLayout, minibarBg, pbProgress, slidingLayout, tuneinMainContent,
          vcoverBlurFg, vdevName, vfooter, vfrag, binddlgCustomLoading, vplayctrl, vshadow,
          vshadowFrontbg, vsongAlbum, vsongPlay, vsongSinger, vsongTitle);
    }
    // Turns the integer id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
