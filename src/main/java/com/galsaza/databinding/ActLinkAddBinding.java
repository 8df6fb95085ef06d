/*
 * Wraps the act_link_add layout, whose RelativeLayout root is exposed both as the root and as
 * vlinkAddFrame, so the two fields refer to one view. Both inflate overloads end in bind, which
 * looks up no children and so fails only on a null root or one that is not a RelativeLayout.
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

public final class ActLinkAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vlinkAddFrame;

  private ActLinkAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vlinkAddFrame) {
    this.rootView = rootView;
    this.vlinkAddFrame = vlinkAddFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLinkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLinkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_link_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLinkAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout vlinkAddFrame = (RelativeLayout) rootView;

    return new ActLinkAddBinding((RelativeLayout) rootView, vlinkAddFrame);
  }
}
