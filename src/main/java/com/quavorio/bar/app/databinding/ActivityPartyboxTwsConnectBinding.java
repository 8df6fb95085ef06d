/*
 * Wraps the views of the activity_partybox_tws_connect layout in typed fields. inflate builds the
 * view tree and hands it to bind, which finds each required child by ID and passes them all to the
 * private constructor. Callers use getRoot as the content view and reach the children through the
 * public fields. An instance exists only when all five children were found.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.EmbedLoadingView;

public final class ActivityPartyboxTwsConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final EmbedLoadingView loadingView;

  @NonNull
  public final TextView tvTitle;

  private ActivityPartyboxTwsConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icBack, @NonNull FrameLayout layoutContent,
      @NonNull ConstraintLayout layoutTitle, @NonNull EmbedLoadingView loadingView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.loadingView = loadingView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyboxTwsConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyboxTwsConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so root is the
    // inflated layout and never the parent. When attachToParent is true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_partybox_tws_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyboxTwsConnectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so the first null breaks out with id naming
    // the missing view. For example, if ic_back is found but layout_content is not, the message
    // below names layout_content.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      EmbedLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPartyboxTwsConnectBinding((ConstraintLayout) rootView, icBack,
          layoutContent, layoutTitle, loadingView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
