/*
 * Binds the act_splash_varo layout to typed fields. Its seven child views all use ids that also
 * appear in ActSplashBinding. inflate builds the view tree and passes its root to bind. bind
 * checks each id in turn and either returns an instance holding every view or throws an exception
 * naming the first id it could not find.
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
 * Sharing ids with the other splash binding does not link the two, because each class searches
 * only the tree under the view it was given.
 */
public final class ActSplashVaroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSplashDesc;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final LinearLayout lineSplashIcon;

  @NonNull
  public final TextView vappVersion;

  @NonNull
  public final ImageView vsplash;

  @NonNull
  public final ImageView vsplashLogo;

  @NonNull
  public final Button vsplashSearch;

  /**
   * Assigns the fields only; bind has already rejected any null view.
   */
  private ActSplashVaroBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSplashDesc,
      @NonNull ImageView ivSplashLogo, @NonNull LinearLayout lineSplashIcon,
      @NonNull TextView vappVersion, @NonNull ImageView vsplash, @NonNull ImageView vsplashLogo,
      @NonNull Button vsplashSearch) {
    this.rootView = rootView;
    this.ivSplashDesc = ivSplashDesc;
    this.ivSplashLogo = ivSplashLogo;
    this.lineSplashIcon = lineSplashIcon;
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
  public static ActSplashVaroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. When attachment is asked for,
    // addView below does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.act_splash_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashVaroBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups run in field order, starting at iv_splash_desc, so when several views are absent
    // only the earliest one checked reaches the message. For example, if vapp_version and
    // vsplash_search are both missing, vapp_version is reported.
    missingId: {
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

      id = R.id.line_splash_icon;
      LinearLayout lineSplashIcon = (LinearLayout) rootView.findViewById(id);
      if (lineSplashIcon == null) {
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

      // The root is cast to RelativeLayout only after every lookup succeeded, so a root of another
      // type fails with ClassCastException only once all the children were found.
      return new ActSplashVaroBinding((RelativeLayout) rootView, ivSplashDesc, ivSplashLogo,
          lineSplashIcon, vappVersion, vsplash, vsplashLogo, vsplashSearch);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
