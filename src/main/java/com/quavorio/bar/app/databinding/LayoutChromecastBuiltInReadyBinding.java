/*
 * Binds a layout showing a ready state with an enable button, a Lottie animation view and two
 * labels. It sets no data and holds no state besides the found views. bind checks each id in turn
 * and builds the binding only if all five views exist. Otherwise it reports the first missing one
 * by resource name in a NullPointerException.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;

public final class LayoutChromecastBuiltInReadyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LottieAnimationView ltAnimView;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  private LayoutChromecastBuiltInReadyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEnable, @NonNull ConstraintLayout container,
      @NonNull LottieAnimationView ltAnimView, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.container = container;
    this.ltAnimView = ltAnimView;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChromecastBuiltInReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChromecastBuiltInReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind receives its root. The parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_chromecast_built_in_ready, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent is not allowed here; the addView call requires a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChromecastBuiltInReadyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path, with id naming the view
    // that was not found.
    missingId: {
      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.lt_anim_view;
      LottieAnimationView ltAnimView = ViewBindings.findChildViewById(rootView, id);
      if (ltAnimView == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // Reached only when all five views exist. rootView must be the layout's RelativeLayout root
      // for the cast to hold.
      return new LayoutChromecastBuiltInReadyBinding((RelativeLayout) rootView, btnEnable, container,
          ltAnimView, tvLabel1, tvLabel2);
    }
    // This turns the numeric id into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
