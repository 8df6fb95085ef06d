/*
 * Binds a layout with a RelativeLayout root holding a WebView, a loading image, loading and
 * refresh text views, an inner RelativeLayout and the nested navigation header. Callers get an
 * instance from inflate or bind. bind checks each required id in a fixed order and either returns
 * a fully populated object or throws NullPointerException naming the first absent view.
 */
package com.galsaza.databinding;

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

import com.galsaza.R;

public final class FragAmazonMrmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Not looked up: bind assigns the root itself, so rlContainer and getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final WebView webView;

  private FragAmazonMrmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoading,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvRefresh,
      @NonNull TextView txtLoading, @NonNull ItemNavigationBarBinding vheader,
      @NonNull RelativeLayout vlayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.rlContainer = rlContainer;
    this.tvRefresh = tvRefresh;
    this.txtLoading = txtLoading;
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
  public static FragAmazonMrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonMrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. A given parent still supplies
    // layout params, and attaching is left to addView when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_amazon_mrm, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAmazonMrmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups. A root of another type raises
      // ClassCastException here, not the missing-view message.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      TextView txtLoading = rootView.findViewById(id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the included header in its own binding, whose bind validates the header's inner
      // views.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.webView;
      // The last lookup: reaching the constructor below means every earlier lookup returned a view
      // of the expected type.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragAmazonMrmBinding((RelativeLayout) rootView, ivLoading, rlContainer, tvRefresh,
          txtLoading, binding_vheader, vlayout, webView);
    }
    // Reached only through a break, so id is the id of the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
