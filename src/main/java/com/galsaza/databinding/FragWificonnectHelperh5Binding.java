/*
 * Looks up and holds the two required parts of the frag_wificonnect_helperh5 layout under a
 * LinearLayout root. One is an included layout wrapped in an EasyLinkStepBtmNewBinding, and the
 * other is a WebView. The inflate overloads inflate the layout and pass its root to bind. bind
 * builds the instance only if both ids are found, and otherwise throws a NullPointerException
 * naming the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragWificonnectHelperh5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final WebView webviewHelp;

  private FragWificonnectHelperh5Binding(@NonNull LinearLayout rootView,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull WebView webviewHelp) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.webviewHelp = webviewHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWificonnectHelperh5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWificonnectHelperh5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_wificonnect_helperh5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWificonnectHelperh5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      // Found as a plain View because it is only passed to EasyLinkStepBtmNewBinding.bind.
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Built before the WebView lookup; if webview_help is then missing, this nested binding is
      // discarded and the exception names webview_help.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.webview_help;
      WebView webviewHelp = rootView.findViewById(id);
      if (webviewHelp == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type fails the cast even when both ids were
      // found.
      return new FragWificonnectHelperh5Binding((LinearLayout) rootView, binding_easyLinkStepBtm,
          webviewHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
