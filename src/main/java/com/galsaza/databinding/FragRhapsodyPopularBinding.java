/*
 * Binds the frag_rhapsody_popular layout: a LinearLayout root with a FrameLayout container, a
 * TextView with id vtxt_tag_name and two nested bindings. One comes from Rhapsody3tabLayoutBinding
 * for popular_tab and one from ItemNavigationBarBinding for vheader. bind looks up the four ids in
 * order, building each nested binding right after its view is found. Both inflate overloads end by
 * calling bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragRhapsodyPopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the result of Rhapsody3tabLayoutBinding.bind on the view with id popular_tab, not the
   * view itself.
   */
  @NonNull
  public final Rhapsody3tabLayoutBinding popularTab;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vtxtTagName;

  private FragRhapsodyPopularBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull Rhapsody3tabLayoutBinding popularTab,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vtxtTagName) {
    this.rootView = rootView;
    this.container = container;
    this.popularTab = popularTab;
    this.vheader = vheader;
    this.vtxtTagName = vtxtTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout parameters from parent but is attached only by the addView below. That
    // call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rhapsody_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyPopularBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.popular_tab;
      View popularTab = rootView.findViewById(id);
      if (popularTab == null) {
        break missingId;
      }
      Rhapsody3tabLayoutBinding binding_popularTab = Rhapsody3tabLayoutBinding.bind(popularTab);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt_tag_name;
      TextView vtxtTagName = (TextView) rootView.findViewById(id);
      if (vtxtTagName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type fails here after every
      // id was found.
      return new FragRhapsodyPopularBinding((LinearLayout) rootView, container, binding_popularTab,
          binding_vheader, vtxtTagName);
    }
    // If container is found but popular_tab is not, id still equals R.id.popular_tab and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
