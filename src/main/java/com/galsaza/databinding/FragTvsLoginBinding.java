/*
 * Binds a login screen layout whose RelativeLayout root holds two buttons, a logo image, two
 * RelativeLayout login rows, two tip texts and an included header. The inflate overloads build the
 * tree and hand the root to bind. bind performs eight id lookups in a fixed order and wraps the
 * header view in an ItemNavigationBarBinding. It builds an instance through the private
 * constructor only when all eight are found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragTvsLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnSwitchAccount;

  @NonNull
  public final ImageView ivTvsLogo;

  /**
   * One of two clickable RelativeLayout rows; both are required by bind.
   */
  @NonNull
  public final RelativeLayout rlQqLogin;

  @NonNull
  public final RelativeLayout rlWxLogin;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Nested binding created from the included header view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragTvsLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSkip,
      @NonNull Button btnSwitchAccount, @NonNull ImageView ivTvsLogo,
      @NonNull RelativeLayout rlQqLogin, @NonNull RelativeLayout rlWxLogin,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnSwitchAccount = btnSwitchAccount;
    this.ivTvsLogo = ivTvsLogo;
    this.rlQqLogin = rlQqLogin;
    this.rlWxLogin = rlWxLogin;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind accepted.
    return rootView;
  }

  @NonNull
  public static FragTvsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTvsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; with true, inflate would
    // return the parent and bind would look for ids in the wrong tree.
    View root = inflater.inflate(R.layout.frag_tvs_login, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTvsLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Eight lookups in order, stopping at the first null. For example, if btn_skip,
    // btn_switch_account and iv_tvs_logo resolve but rl_qq_login does not, id is R.id.rl_qq_login,
    // and the remaining four views are never searched.
    missingId: {
      id = R.id.btn_skip;
      Button btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_switch_account;
      Button btnSwitchAccount = rootView.findViewById(id);
      if (btnSwitchAccount == null) {
        break missingId;
      }

      id = R.id.iv_tvs_logo;
      ImageView ivTvsLogo = rootView.findViewById(id);
      if (ivTvsLogo == null) {
        break missingId;
      }

      id = R.id.rl_qq_login;
      RelativeLayout rlQqLogin = rootView.findViewById(id);
      if (rlQqLogin == null) {
        break missingId;
      }

      id = R.id.rl_wx_login;
      RelativeLayout rlWxLogin = rootView.findViewById(id);
      if (rlWxLogin == null) {
        break missingId;
      }

      // Tip text ids carry an underscore before the digit, while the fields drop it.
      id = R.id.tv_tips_1;
      TextView tvTips1 = rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Reached only after all seven direct views and the header view were found; the header is
      // wrapped last.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // rootView must be a RelativeLayout or the cast throws ClassCastException.
      return new FragTvsLoginBinding((RelativeLayout) rootView, btnSkip, btnSwitchAccount, ivTvsLogo,
          rlQqLogin, rlWxLogin, tvTips1, tvTips2, binding_vheader);
    }
    // The message carries the resource name of the single id that failed, not a list of all
    // missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
