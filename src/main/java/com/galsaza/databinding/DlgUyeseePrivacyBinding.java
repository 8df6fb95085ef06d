/*
 * Binds a dialog layout with a RelativeLayout root, a required Button and an optional WebView.
 * inflate builds the tree and passes it to bind. bind fails only when the button is absent; the
 * web view is passed through as found, possibly null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgUyeseePrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always a view in a constructed binding, because bind throws when its lookup returns null.
   */
  @NonNull
  public final Button btnAccept;

  /**
   * May be null on an instance: bind stores whatever findViewById returns for info_webview, so
   * callers must check before use.
   */
  @Nullable
  public final WebView infoWebview;

  private DlgUyeseePrivacyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAccept,
      @Nullable WebView infoWebview) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.infoWebview = infoWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgUyeseePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false and then addView, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static DlgUyeseePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_uyesee_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only btn_accept can send control to the error path, so a missing id always names that button.
   */
  @NonNull
  public static DlgUyeseePrivacyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.info_webview;
      // No null check follows, so a layout without info_webview still binds and leaves the field
      // null.
      WebView infoWebview = rootView.findViewById(id);

      return new DlgUyeseePrivacyBinding((RelativeLayout) rootView, btnAccept, infoWebview);
    }
    // getResourceName throws Resources.NotFoundException if the root's resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
