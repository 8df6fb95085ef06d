/*
 * Gives typed access to the views of the dialog_fragment_learn_more layout, including a WebView
 * and a DotLoadingImageView. The inflate overloads inflate the layout and defer to bind, which
 * checks five IDs in turn and builds the instance only once all are found. The first absent ID
 * ends the search, and its name is thrown in a NullPointerException.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.DotLoadingImageView;

public final class DialogFragmentLearnMoreBinding implements ViewBinding {

  /**
   * Exposed only through getRoot; unlike the public fields it is never looked up by ID, and bind
   * casts it to ConstraintLayout, so any other root type throws ClassCastException.
   */
  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final ConstraintLayout layoutContent;

  @NonNull

  public final DotLoadingImageView loadingView;

  @NonNull

  public final TextView tvBack;

  @NonNull

  public final View viewTouchOutside;

  @NonNull

  public final WebView webView;

  private DialogFragmentLearnMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull DotLoadingImageView loadingView,
      @NonNull TextView tvBack, @NonNull View viewTouchOutside, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.loadingView = loadingView;
    this.tvBack = tvBack;
    this.viewTouchOutside = viewTouchOutside;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static DialogFragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true the root is added
    // to parent here, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_fragment_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLearnMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, from layout_content to web_view, so a
    // message names only the first missing view even if several are absent.
    missingId: {
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.loading_view;
      DotLoadingImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.view_touch_outside;
      View viewTouchOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchOutside == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogFragmentLearnMoreBinding((ConstraintLayout) rootView, layoutContent,
          loadingView, tvBack, viewTouchOutside, webView);
    }
    // Reports the missing view by resource name, such as "com.quavorio.bar.app:id/web_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
