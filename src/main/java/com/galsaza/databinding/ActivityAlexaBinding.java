/*
 * Binds the activity_alexa layout, a RelativeLayout root with one RelativeLayout child,
 * rlAlexaContainer. inflate builds the tree and hands the root to bind. bind finds that child by
 * id and either returns the binding or throws an exception naming the id when the child is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActivityAlexaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id beneath the root, unlike the single-view bindings whose field is the root itself.
   */
  @NonNull
  public final RelativeLayout rlAlexaContainer;

  private ActivityAlexaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAlexaContainer) {
    this.rootView = rootView;
    this.rlAlexaContainer = rlAlexaContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching, when requested, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_alexa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlexaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // With only one lookup, a break here always means rl_alexa_container was absent.
    missingId: {
      id = R.id.rl_alexa_container;
      RelativeLayout rlAlexaContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlAlexaContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the child was found, so a root of the wrong
      // type surfaces as ClassCastException here.
      return new ActivityAlexaBinding((RelativeLayout) rootView, rlAlexaContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
