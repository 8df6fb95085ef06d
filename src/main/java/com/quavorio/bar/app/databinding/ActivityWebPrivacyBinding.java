/*
 * Holds direct references to the views of the activity_web_privacy layout: a ConstraintLayout
 * root, a back image, a toolbar, a title view and a ProgressWebView. inflate creates the view tree
 * from the resource and hands it to bind. bind looks up each required child by id and throws with
 * the name of the first one it cannot find. Nothing is observed or rebound, so the fields stay
 * fixed once bind succeeds.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.ProgressWebView;
import com.galsaza.view.custom_view.TitleTextView;

public final class ActivityWebPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressWebView privacyWeb;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TitleTextView vtitle;

  private ActivityWebPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressWebView privacyWeb, @NonNull Toolbar toolbar,
      @NonNull TitleTextView vtitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.privacyWeb = privacyWeb;
    this.toolbar = toolbar;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the root by hand makes root the layout's own
    // view rather than the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still names the missing view. For
    // example, a missing toolbar leaves id at R.id.toolbar, while iv_back and privacy_web were
    // already found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.privacy_web;
      ProgressWebView privacyWeb = ViewBindings.findChildViewById(rootView, id);
      if (privacyWeb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TitleTextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view tree whose root is another type
      // fails with a ClassCastException.
      return new ActivityWebPrivacyBinding((ConstraintLayout) rootView, ivBack, privacyWeb, toolbar,
          vtitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
