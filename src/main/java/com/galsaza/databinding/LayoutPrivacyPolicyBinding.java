/*
 * Binds a privacy policy layout with two text views, accept and privacyPolicy, under a
 * LinearLayout root. bind finds both in order and builds the holder; a missing one raises a
 * NullPointerException that names its ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutPrivacyPolicyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView accept;

  public final TextView privacyPolicy;

  private LayoutPrivacyPolicyBinding(LinearLayout rootView, TextView accept,
      TextView privacyPolicy) {
    this.rootView = rootView;
    this.accept = accept;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutPrivacyPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters, keeping the inflated root as the value passed
    // to bind.
    View root = inflater.inflate(R.layout.layout_privacy_policy, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPrivacyPolicyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.accept;
      TextView accept = rootView.findViewById(id);
      if (accept == null) {
        break missingId;
      }

      // Searched only if accept was found, so at most one missing ID is ever reported.
      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutPrivacyPolicyBinding((LinearLayout) rootView, accept, privacyPolicy);
    }
    // id is the ID whose lookup returned null; it is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
