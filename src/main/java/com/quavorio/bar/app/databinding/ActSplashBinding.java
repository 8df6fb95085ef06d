/*
 * Binds the act_splash layout, exposing its RelativeLayout root and nine required children: three
 * buttons, two text views, two images and two container layouts. The inflate overloads build the
 * view tree, attach it only if asked, and call bind. bind looks up each child by ID in a fixed
 * order and constructs the holder only once every one is present. All fields are final, so a built
 * holder cannot be repointed at other views.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActSplashBinding implements ViewBinding {
  /**
   * rootView is kept private and exposed only through getRoot, while the nine child fields are
   * public for direct access.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final RelativeLayout layoutSignUp;

  @NonNull
  public final LinearLayout lineSplashIcon;

  @NonNull
  public final TextView txtSignUp;

  @NonNull
  public final TextView vappVersion;

  @NonNull
  public final ImageView vsplash;

  @NonNull
  public final ImageView vsplashLogo;

  @NonNull
  public final Button vsplashSearch;

  private ActSplashBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnSignIn, @NonNull RelativeLayout layoutSignUp,
      @NonNull LinearLayout lineSplashIcon, @NonNull TextView txtSignUp,
      @NonNull TextView vappVersion, @NonNull ImageView vsplash, @NonNull ImageView vsplashLogo,
      @NonNull Button vsplashSearch) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSignIn = btnSignIn;
    this.layoutSignUp = layoutSignUp;
    this.lineSplashIcon = lineSplashIcon;
    this.txtSignUp = txtSignUp;
    this.vappVersion = vappVersion;
    this.vsplash = vsplash;
    this.vsplashLogo = vsplashLogo;
    this.vsplashSearch = vsplashSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gives the parent to the inflater only so the root gets fitting layout params.
    // Attaching is done by addView afterwards, and the no-parent overload passes null and false so
    // nothing is attached.
    View root = inflater.inflate(R.layout.act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    // Lookups run in declaration order from btn_next to vsplash_search, and the first null stops
    // the rest. For example, if only txt_sign_up is missing, the first four are found, id is
    // R.id.txt_sign_up at the break, and vapp_version through vsplash_search are never searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.layout_sign_up;
      RelativeLayout layoutSignUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignUp == null) {
        break missingId;
      }

      id = R.id.line_splash_icon;
      LinearLayout lineSplashIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineSplashIcon == null) {
        break missingId;
      }

      id = R.id.txt_sign_up;
      TextView txtSignUp = ViewBindings.findChildViewById(rootView, id);
      if (txtSignUp == null) {
        break missingId;
      }

      id = R.id.vapp_version;
      TextView vappVersion = ViewBindings.findChildViewById(rootView, id);
      if (vappVersion == null) {
        break missingId;
      }

      id = R.id.vsplash;
      ImageView vsplash = ViewBindings.findChildViewById(rootView, id);
      if (vsplash == null) {
        break missingId;
      }

      id = R.id.vsplash_logo;
      ImageView vsplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (vsplashLogo == null) {
        break missingId;
      }

      id = R.id.vsplash_search;
      Button vsplashSearch = ViewBindings.findChildViewById(rootView, id);
      if (vsplashSearch == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root is cast to RelativeLayout here, so
      // a different root type throws ClassCastException after the lookups.
      return new ActSplashBinding((RelativeLayout) rootView, btnNext, btnSignIn, layoutSignUp,
          lineSplashIcon, txtSignUp, vappVersion, vsplash, vsplashLogo, vsplashSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
