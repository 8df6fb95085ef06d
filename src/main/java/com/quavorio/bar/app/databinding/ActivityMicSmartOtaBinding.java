/*
 * Binds the activity_mic_smart_ota layout. inflate creates the tree and passes it to bind, which
 * requires the debug ImageView and the FragmentContainerView under nav_host_fragment, then stores
 * both with the ConstraintLayout root in a holder of final fields. If either child is absent, bind
 * throws a NullPointerException naming the first missing id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityMicSmartOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fabDebug;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityMicSmartOtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fabDebug, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.fabDebug = fabDebug;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicSmartOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no parent-derived layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicSmartOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated ConstraintLayout, not parent; addView
    // attaches it only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mic_smart_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicSmartOtaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // fabDebug is checked before nav_host_fragment, so when both are missing the exception names
      // fabDebug.
      id = R.id.fabDebug;
      ImageView fabDebug = ViewBindings.findChildViewById(rootView, id);
      if (fabDebug == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout.
      return new ActivityMicSmartOtaBinding((ConstraintLayout) rootView, fabDebug, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
