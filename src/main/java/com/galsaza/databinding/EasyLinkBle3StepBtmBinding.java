/*
 * Holds typed references to the views of the easy_link_ble3_step_btm layout, whose root is a
 * RelativeLayout. Under it sit a nested RelativeLayout, previous and next buttons, an auto-fitting
 * text view and a title view. Construction goes only through bind, reached directly or from either
 * inflate method. bind checks that all five children exist and casts each to its field type, so a
 * returned binding holds no null fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.TitleTextView;

import me.grantland.widget.AutofitTextView;

public final class EasyLinkBle3StepBtmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final Button veasyLinkNext;

  /**
   * Its type comes from the autofit library; the cast in bind throws ClassCastException unless the
   * view under veasy_link_next_autotv is that class or a subclass.
   */
  @NonNull
  public final AutofitTextView veasyLinkNextAutotv;

  @NonNull
  public final Button veasyLinkPrev;

  @NonNull
  public final TitleTextView vtxtTitle;

  private EasyLinkBle3StepBtmBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout navigationLayout, @NonNull Button veasyLinkNext,
      @NonNull AutofitTextView veasyLinkNextAutotv, @NonNull Button veasyLinkPrev,
      @NonNull TitleTextView vtxtTitle) {
    this.rootView = rootView;
    this.navigationLayout = navigationLayout;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkNextAutotv = veasyLinkNextAutotv;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes are not turned into layout params and
   * nothing is attached, so the caller places getRoot() into a container itself.
   */
  @NonNull
  public static EasyLinkBle3StepBtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyLinkBle3StepBtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from parent
    // while returning that root, not parent, for bind.
    View root = inflater.inflate(R.layout.easy_link_ble3_step_btm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyLinkBle3StepBtmBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the first missing view.
    int id;
    // Five lookups run in field order. If navigation_layout is absent the very first break fires,
    // so the message names it and the buttons are never looked up.
    missingId: {
      id = R.id.navigation_layout;
      RelativeLayout navigationLayout = (RelativeLayout) rootView.findViewById(id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.veasy_link_next;
      Button veasyLinkNext = (Button) rootView.findViewById(id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_next_autotv;
      AutofitTextView veasyLinkNextAutotv = (AutofitTextView) rootView.findViewById(id);
      if (veasyLinkNextAutotv == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = (Button) rootView.findViewById(id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TitleTextView vtxtTitle = (TitleTextView) rootView.findViewById(id);
      if (vtxtTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of another class throws
      // ClassCastException here.
      return new EasyLinkBle3StepBtmBinding((RelativeLayout) rootView, navigationLayout,
          veasyLinkNext, veasyLinkNextAutotv, veasyLinkPrev, vtxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
