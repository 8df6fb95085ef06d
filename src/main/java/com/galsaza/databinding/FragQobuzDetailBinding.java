/*
 * Binds frag_qobuz_detail, a layout whose root is itself a CustomDetailView, so bind does no child
 * lookup. It casts the given view and stores it twice, once as the root and once as qobuzDetail.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentalia.widget.CustomDetailView;
import com.galsaza.R;

public final class FragQobuzDetailBinding implements ViewBinding {
  @NonNull
  private final CustomDetailView rootView;

  @NonNull
  public final CustomDetailView qobuzDetail;

  private FragQobuzDetailBinding(@NonNull CustomDetailView rootView,
      @NonNull CustomDetailView qobuzDetail) {
    this.rootView = rootView;
    this.qobuzDetail = qobuzDetail;
  }

  @Override
  @NonNull
  public CustomDetailView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_qobuz_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzDetailBinding bind(@NonNull View rootView) {
    // There is no id to report here, so a null root throws with just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referencing this same object; the cast throws ClassCastException if the
    // view passed in is not a CustomDetailView.
    CustomDetailView qobuzDetail = (CustomDetailView) rootView;

    return new FragQobuzDetailBinding((CustomDetailView) rootView, qobuzDetail);
  }
}
