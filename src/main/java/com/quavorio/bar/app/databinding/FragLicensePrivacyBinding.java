/*
 * Wraps the frag_license_privacy layout so callers reach its views through typed final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind,
 * which resolves eight required descendants in a fixed order and throws on the first one absent.
 * bind can also be called on a tree inflated elsewhere. An instance holds nothing beyond these
 * references and never reassigns them after construction.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentButton;
import com.galsaza.view.custom_view.CustomVideoView;

public final class FragLicensePrivacyBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot, which returns the same
   * RelativeLayout that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ComponentButton btnAccept;

  @NonNull
  public final LottieAnimationView ivWelcomeAnim;

  /**
   * Found by id beneath the root, so this is a different view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final ImageView vsplashLogo;

  @NonNull
  public final CustomVideoView vvMp4;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private FragLicensePrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ComponentButton btnAccept,
      @NonNull LottieAnimationView ivWelcomeAnim, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull ImageView vsplashLogo,
      @NonNull CustomVideoView vvMp4) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnAccept = btnAccept;
    this.ivWelcomeAnim = ivWelcomeAnim;
    this.rootLayout = rootLayout;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.vsplashLogo = vsplashLogo;
    this.vvMp4 = vvMp4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLicensePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, so
    // the caller must attach the root and supply parameters itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLicensePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added below only on request, and
    // bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.frag_license_privacy, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLicensePrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in the shared variable first, so a break leaves id holding the
    // first view that was not found, and later views are not checked.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      ComponentButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.iv_welcome_anim;
      LottieAnimationView ivWelcomeAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeAnim == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.vsplash_logo;
      ImageView vsplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (vsplashLogo == null) {
        break missingId;
      }

      id = R.id.vv_mp4;
      CustomVideoView vvMp4 = ViewBindings.findChildViewById(rootView, id);
      if (vvMp4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a RelativeLayout, even when every
      // child was found.
      return new FragLicensePrivacyBinding((RelativeLayout) rootView, bottomLayout, btnAccept,
          ivWelcomeAnim, rootLayout, tvInfo1, tvInfo2, vsplashLogo, vvMp4);
    }
    // Example: if tv_info2 is absent, id still holds its value at the break, and getResourceName
    // yields a name in the package:id/tv_info2 form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
