/*
 * Wraps the inflated frag_privacy_details layout, whose RelativeLayout root holds a header view
 * and a WebView, and exposes those two views as fields. Both inflate overloads end in bind, and
 * callers holding an existing root can call bind directly. bind looks up each required child and
 * throws if one is absent, so a returned binding always holds non-null views.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragPrivacyDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View vheader;

  @NonNull
  public final WebView webView;

  private FragPrivacyDetailsBinding(@NonNull RelativeLayout rootView, @NonNull View vheader,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPrivacyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPrivacyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the view is added by hand afterward, so bind always
    // receives the layout's own root. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frag_privacy_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPrivacyDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new FragPrivacyDetailsBinding((RelativeLayout) rootView, vheader, webView);
    }
    // Reached only after a lookup returned null, and id still holds that lookup's id; e.g. if
    // vheader was found but web_view was not, the message names web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
