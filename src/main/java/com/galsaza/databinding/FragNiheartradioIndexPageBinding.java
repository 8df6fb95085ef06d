/*
 * Binds R.layout.frag_niheartradio_index_page: a LinearLayout root with two Buttons and a nested
 * navigation-bar binding. inflate produces the tree and passes it to bind, which checks
 * btn_log_in, btn_sign_in and vheader in that order. The private constructor runs only once all
 * three are found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragNiheartradioIndexPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogIn;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragNiheartradioIndexPageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLogIn, @NonNull Button btnSignIn,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnLogIn = btnLogIn;
    this.btnSignIn = btnSignIn;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioIndexPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioIndexPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if non-null, only shapes layout params here. Attaching is done by the addView
    // call below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_niheartradio_index_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioIndexPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.btn_log_in;
      Button btnLogIn = rootView.findViewById(id);
      if (btnLogIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Only the presence of vheader is checked here; its children are left to
      // ItemNavigationBarBinding.bind, which receives just this subtree.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragNiheartradioIndexPageBinding((LinearLayout) rootView, btnLogIn, btnSignIn,
          binding_vheader);
    }
    // This code is reached only through a break, so id names the view that was missing, and the
    // NullPointerException carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
