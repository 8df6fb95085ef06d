/*
 * Maps the ble_connect_failed_view layout onto eight typed child references held under a
 * RelativeLayout root. Callers either inflate, which loads the layout and forwards its root to
 * bind, or call bind on a root they already have. bind checks all eight ids in turn and throws a
 * NullPointerException naming the first absent one. Besides the view references it holds nothing,
 * so building two bindings on one tree gives two objects pointing at the same views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class BleConnectFailedViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerButton btnConnect;

  /**
   * The lookup assigns to TextView, so the view under btn_faq must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView btnFaq;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ConstraintLayout layoutFaq;

  @NonNull
  public final TextView tvLabel;

  /**
   * Each argument was null-checked in bind, the only caller.
   */
  private BleConnectFailedViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerButton btnConnect, @NonNull TextView btnFaq,
      @NonNull ConstraintLayout container, @NonNull ImageView icLocation,
      @NonNull ImageView ivClose, @NonNull ImageView ivForward,
      @NonNull ConstraintLayout layoutFaq, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnFaq = btnFaq;
    this.container = container;
    this.icLocation = icLocation;
    this.ivClose = ivClose;
    this.ivForward = ivForward;
    this.layoutFaq = layoutFaq;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleConnectFailedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleConnectFailedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ble_connect_failed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any root whose descendants carry the eight ids. The order below decides which id is
   * reported when more than one is absent.
   */
  @NonNull
  public static BleConnectFailedViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_connect;
      RoundCornerButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      TextView btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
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

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.layout_faq;
      ConstraintLayout layoutFaq = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaq == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // All eight lookups succeeded to get here, but the cast still requires the root itself to be
      // a RelativeLayout.
      return new BleConnectFailedViewBinding((RelativeLayout) rootView, btnConnect, btnFaq,
          container, icLocation, ivClose, ivForward, layoutFaq, tvLabel);
    }
    // id still holds the last id tried. For example, a missing layout_faq leaves id at
    // R.id.layout_faq after six successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
