/*
 * Binds the frag_partybox_tws_connect_pair layout, whose ConstraintLayout root holds a quit button
 * and a loading view. inflate creates the tree and hands it to bind. bind resolves both children
 * by id and throws a NullPointerException naming the first one that is absent.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.EmbedLoadingView;
import com.galsaza.view.component.ComponentButton;

public final class FragPartyboxTwsConnectPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentButton btnQuit;

  @NonNull
  public final EmbedLoadingView loadingView;

  private FragPartyboxTwsConnectPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentButton btnQuit, @NonNull EmbedLoadingView loadingView) {
    this.rootView = rootView;
    this.btnQuit = btnQuit;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPartyboxTwsConnectPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPartyboxTwsConnectPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_partybox_tws_connect_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPartyboxTwsConnectPairBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_quit;
      // findChildViewById takes its return type from the variable. A view with this id but a
      // different class therefore fails here with ClassCastException, not with the missing-id
      // error.
      ComponentButton btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.loadingView;
      EmbedLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast requires a ConstraintLayout.
      return new FragPartyboxTwsConnectPairBinding((ConstraintLayout) rootView, btnQuit,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
