/*
 * Builds typed access to the ble_connect_success_view layout: a RelativeLayout root, a Barrier, a
 * RoundCornerButton, a LottieAnimationView and four other children. inflate produces the tree and
 * passes it to bind, which resolves the seven children by id in sequence. bind constructs the
 * binding only when none is missing. Its fields are final once built and refer only to views in
 * that tree.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class BleConnectSuccessViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Barrier is looked up like any other view, so a layout without the barrier id fails bind at
   * its very first lookup.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RoundCornerButton btnConnect;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed LottieAnimationView, so a view with this id of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ltAnimView;

  @NonNull
  public final TextView tvLabel;

  private BleConnectSuccessViewBinding(@NonNull RelativeLayout rootView, @NonNull Barrier barrier,
      @NonNull RoundCornerButton btnConnect, @NonNull ConstraintLayout container,
      @NonNull ImageView icLocation, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView ltAnimView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnConnect = btnConnect;
    this.container = container;
    this.icLocation = icLocation;
    this.ivClose = ivClose;
    this.ltAnimView = ltAnimView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleConnectSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleConnectSuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false keeps the returned view as this layout's root,
    // which bind expects. Attaching then happens only through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ble_connect_success_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before testing, so after a break id names the failed view. With only
   * lt_anim_view missing, five lookups succeed and the sixth breaks out.
   */
  @NonNull
  public static BleConnectSuccessViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      RoundCornerButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lt_anim_view;
      LottieAnimationView ltAnimView = ViewBindings.findChildViewById(rootView, id);
      if (ltAnimView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new BleConnectSuccessViewBinding((RelativeLayout) rootView, barrier, btnConnect,
          container, icLocation, ivClose, ltAnimView, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
