/*
 * Gives typed access to the views of the easy_link_ble3_step_btm layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout, attach it to the parent only on
 * request, and pass the root to bind. bind finds the four required children by ID and stores them
 * in public final fields, or throws a NullPointerException naming the first ID it cannot find.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.custom_view.TitleTextView;

public final class EasyLinkBle3StepBtmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final Button veasyLinkNext;

  @NonNull
  public final Button veasyLinkPrev;

  @NonNull
  public final TitleTextView vtxtTitle;

  private EasyLinkBle3StepBtmBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout navigationLayout, @NonNull Button veasyLinkNext,
      @NonNull Button veasyLinkPrev, @NonNull TitleTextView vtxtTitle) {
    this.rootView = rootView;
    this.navigationLayout = navigationLayout;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EasyLinkBle3StepBtmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params from a parent apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyLinkBle3StepBtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.easy_link_ble3_step_btm, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyLinkBle3StepBtmBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found.
    missingId: {
      id = R.id.navigation_layout;
      RelativeLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.veasy_link_next;
      Button veasyLinkNext = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TitleTextView vtxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtxtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new EasyLinkBle3StepBtmBinding((RelativeLayout) rootView, navigationLayout,
          veasyLinkNext, veasyLinkPrev, vtxtTitle);
    }
    // Turns the numeric ID into its full resource name, such as one ending in id/vtxt_title, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
