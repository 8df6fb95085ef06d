/*
 * Holds typed references to the views of the act_splash layout, so callers reach them without
 * doing their own lookups. A caller either calls inflate, which builds the view tree and hands its
 * root to bind, or passes an existing root straight to bind. bind looks up fourteen child views by
 * id in a fixed order and stops at the first one that is absent, throwing an exception that names
 * it. Otherwise it builds an instance whose fields never change afterward.
 */
package com.galsaza.databinding;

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

import com.galsaza.R;

/**
 * Instances come only from bind, because the constructor is private, and every public field is
 * final and set once.
 */
public final class ActSplashBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it so the caller can place it
   * in the view hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final ImageView ivAudiocastLogo;

  @NonNull
  public final ImageView ivSplashDesc;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final RelativeLayout layoutSignUp;

  @NonNull
  public final LinearLayout lineSplashIcon;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView txtPrivacy;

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

  /**
   * Only stores the views it is given; it does no lookups or null checks, relying on bind to have
   * rejected any missing view.
   */
  private ActSplashBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnSignIn, @NonNull ImageView ivAudiocastLogo, @NonNull ImageView ivSplashDesc,
      @NonNull ImageView ivSplashLogo, @NonNull RelativeLayout layoutSignUp,
      @NonNull LinearLayout lineSplashIcon, @NonNull TextView tvCopyright,
      @NonNull TextView txtPrivacy, @NonNull TextView txtSignUp, @NonNull TextView vappVersion,
      @NonNull ImageView vsplash, @NonNull ImageView vsplashLogo, @NonNull Button vsplashSearch) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSignIn = btnSignIn;
    this.ivAudiocastLogo = ivAudiocastLogo;
    this.ivSplashDesc = ivSplashDesc;
    this.ivSplashLogo = ivSplashLogo;
    this.layoutSignUp = layoutSignUp;
    this.lineSplashIcon = lineSplashIcon;
    this.tvCopyright = tvCopyright;
    this.txtPrivacy = txtPrivacy;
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
    // With no parent, the inflater gets no layout parameters for the root, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is always deferred by passing false. When attachToParent is true, the root is then
    // added with addView, which needs a non-null parent or it fails with a NullPointerException.
    View root = inflater.inflate(R.layout.act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants. A view found with the wrong type fails its
   * cast with ClassCastException instead of taking the missing-id path, and rootView itself must
   * be a RelativeLayout for the final cast.
   */
  @NonNull
  public static ActSplashBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below, and every break
    // comes right after id was set to the view being sought. Example: if both btn_sign_in and
    // vsplash are absent, the block exits at btn_sign_in, the second lookup, so only that name is
    // reported.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = (Button) rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.iv_audiocast_logo;
      ImageView ivAudiocastLogo = (ImageView) rootView.findViewById(id);
      if (ivAudiocastLogo == null) {
        break missingId;
      }

      id = R.id.iv_splash_desc;
      ImageView ivSplashDesc = (ImageView) rootView.findViewById(id);
      if (ivSplashDesc == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = (ImageView) rootView.findViewById(id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.layout_sign_up;
      RelativeLayout layoutSignUp = (RelativeLayout) rootView.findViewById(id);
      if (layoutSignUp == null) {
        break missingId;
      }

      id = R.id.line_splash_icon;
      LinearLayout lineSplashIcon = (LinearLayout) rootView.findViewById(id);
      if (lineSplashIcon == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = (TextView) rootView.findViewById(id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = (TextView) rootView.findViewById(id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_sign_up;
      TextView txtSignUp = (TextView) rootView.findViewById(id);
      if (txtSignUp == null) {
        break missingId;
      }

      id = R.id.vapp_version;
      TextView vappVersion = (TextView) rootView.findViewById(id);
      if (vappVersion == null) {
        break missingId;
      }

      id = R.id.vsplash;
      ImageView vsplash = (ImageView) rootView.findViewById(id);
      if (vsplash == null) {
        break missingId;
      }

      id = R.id.vsplash_logo;
      ImageView vsplashLogo = (ImageView) rootView.findViewById(id);
      if (vsplashLogo == null) {
        break missingId;
      }

      id = R.id.vsplash_search;
      Button vsplashSearch = (Button) rootView.findViewById(id);
      if (vsplashSearch == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActSplashBinding((RelativeLayout) rootView, btnNext, btnSignIn, ivAudiocastLogo,
          ivSplashDesc, ivSplashLogo, layoutSignUp, lineSplashIcon, tvCopyright, txtPrivacy,
          txtSignUp, vappVersion, vsplash, vsplashLogo, vsplashSearch);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable, and the exception thrown is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
