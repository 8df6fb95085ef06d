/*
 * Binds R.layout.frag_niheartradio_login_request_page, a RelativeLayout root that contains a login
 * form and a navigation bar, each bound through its own binding class. bind finds the view with id
 * login and passes only that subtree to FragNiheartradioLoginBinding.bind, which runs its own
 * eight-id check there; it then does the same for vheader. The NullPointerException thrown here
 * covers only these two ids, and a view missing inside the login form is reported by the nested
 * bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragNiheartradioLoginRequestPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragNiheartradioLoginBinding login;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragNiheartradioLoginRequestPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FragNiheartradioLoginBinding login, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.login = login;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioLoginRequestPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioLoginRequestPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView call below does, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_niheartradio_login_request_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioLoginRequestPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.login;
      View login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }
      // If the login subtree lacks any of its eight views, FragNiheartradioLoginBinding.bind
      // throws here, before vheader is looked up.
      FragNiheartradioLoginBinding binding_login = FragNiheartradioLoginBinding.bind(login);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Both nested bindings are built by now; the root cast requires a RelativeLayout.
      return new FragNiheartradioLoginRequestPageBinding((RelativeLayout) rootView, binding_login,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
