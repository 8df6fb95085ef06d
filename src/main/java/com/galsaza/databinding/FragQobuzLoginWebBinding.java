/*
 * Wraps the view tree of layout frag_qobuz_login_web in an object with final, typed references to
 * a WebView, a ProgressBar, a title TextView, two ImageViews and the root container. Both inflate
 * overloads hand the inflated root to bind, which can also be called on a root inflated elsewhere.
 * Bind looks up five children by ID and throws on the first missing one; the sixth field is the
 * root itself, so it needs no lookup.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragQobuzLoginWebBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in qobuzWebContiner.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qobuzWebBack;

  /**
   * Not a child: bind assigns the root view here, so this field and getRoot refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout qobuzWebContiner;

  @NonNull
  public final TextView qobuzWebHeaderTitle;

  @NonNull
  public final ProgressBar qobuzWebPb;

  @NonNull
  public final ImageView qobuzWebRefresh;

  @NonNull
  public final WebView qobuzWebView;

  private FragQobuzLoginWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView qobuzWebBack,
      @NonNull LinearLayout qobuzWebContiner, @NonNull TextView qobuzWebHeaderTitle,
      @NonNull ProgressBar qobuzWebPb, @NonNull ImageView qobuzWebRefresh,
      @NonNull WebView qobuzWebView) {
    this.rootView = rootView;
    this.qobuzWebBack = qobuzWebBack;
    this.qobuzWebContiner = qobuzWebContiner;
    this.qobuzWebHeaderTitle = qobuzWebHeaderTitle;
    this.qobuzWebPb = qobuzWebPb;
    this.qobuzWebRefresh = qobuzWebRefresh;
    this.qobuzWebView = qobuzWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzLoginWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until a caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzLoginWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_qobuz_login_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzLoginWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view. If
    // qobuz_web_pb is absent, the back and title lookups succeed, id becomes R.id.qobuz_web_pb,
    // and the refresh and web view lookups never run.
    missingId: {
      id = R.id.qobuz_web_back;
      ImageView qobuzWebBack = rootView.findViewById(id);
      if (qobuzWebBack == null) {
        break missingId;
      }

      // No lookup happens here, so id is left unchanged; the cast throws a ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout qobuzWebContiner = (LinearLayout) rootView;

      id = R.id.qobuz_web_header_title;
      TextView qobuzWebHeaderTitle = rootView.findViewById(id);
      if (qobuzWebHeaderTitle == null) {
        break missingId;
      }

      id = R.id.qobuz_web_pb;
      ProgressBar qobuzWebPb = rootView.findViewById(id);
      if (qobuzWebPb == null) {
        break missingId;
      }

      id = R.id.qobuz_web_refresh;
      ImageView qobuzWebRefresh = rootView.findViewById(id);
      if (qobuzWebRefresh == null) {
        break missingId;
      }

      id = R.id.qobuz_webView;
      WebView qobuzWebView = rootView.findViewById(id);
      if (qobuzWebView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as qobuzWebContiner.
      return new FragQobuzLoginWebBinding((LinearLayout) rootView, qobuzWebBack, qobuzWebContiner,
          qobuzWebHeaderTitle, qobuzWebPb, qobuzWebRefresh, qobuzWebView);
    }
    // Reached only through a break; the stored ID becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
