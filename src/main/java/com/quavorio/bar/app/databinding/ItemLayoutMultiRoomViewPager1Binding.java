/*
 * Holds typed references to the root and four child views of item_layout_multi_room_view_pager_1,
 * looked up by id once when the binding is created. inflate builds the view tree and hands it to
 * bind, which checks each required view in turn and fails on the first one that is absent.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;

public final class ItemLayoutMultiRoomViewPager1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layoutGoToGoogleApp;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvText;

  private ItemLayoutMultiRoomViewPager1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layoutGoToGoogleApp,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutGoToGoogleApp = layoutGoToGoogleApp;
    this.lottieAnimationView = lottieAnimationView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutMultiRoomViewPager1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutMultiRoomViewPager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Attaching is done by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_multi_room_view_pager_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutMultiRoomViewPager1Binding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id still holding the id being looked for, so
    // the error names exactly that view.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_go_to_google_app;
      ConstraintLayout layoutGoToGoogleApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoToGoogleApp == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new ItemLayoutMultiRoomViewPager1Binding((ConstraintLayout) rootView, imageView,
          layoutGoToGoogleApp, lottieAnimationView, tvText);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
