/*
 * Binds a RelativeLayout-rooted layout that holds a WebView, a loading image, a refresh text and a
 * header view, using the same inflate-then-bind flow. The inflate overloads build the tree and
 * pass its root to bind. bind looks up five children by id and throws NullPointerException naming
 * the first one missing. Unlike the other fields, rlContainer is the root itself.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragmentAlexaLoginWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Typed as plain View, so any view class under vheader satisfies bind.
   */
  @NonNull
  public final View vheader;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final WebView webView;

  private FragmentAlexaLoginWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoading, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvRefresh, @NonNull View vheader, @NonNull RelativeLayout vlayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.rlContainer = rlContainer;
    this.tvRefresh = tvRefresh;
    this.vheader = vheader;
    this.vlayout = vlayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlexaLoginWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlexaLoginWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new root rather than parent; when attachment is asked
    // for, addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alexa_login_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlexaLoginWebViewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // Not searched for: this is the root cast to RelativeLayout, the same object getRoot
      // returns, so it can never be missing. The cast runs before the remaining lookups, so a root
      // of another type fails here even if tv_refresh is also absent.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentAlexaLoginWebViewBinding((RelativeLayout) rootView, ivLoading, rlContainer,
          tvRefresh, vheader, vlayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
