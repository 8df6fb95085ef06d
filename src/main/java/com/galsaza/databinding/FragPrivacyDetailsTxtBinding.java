/*
 * Holds the views of the frag_privacy_details_txt layout in final fields: a scroll container, two
 * text views, and a header kept as a nested binding. inflate builds the tree and defers to bind.
 * bind resolves the four ids in order and throws, naming the first one absent, as soon as any
 * lookup returns null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ObserveScrollView;

public final class FragPrivacyDetailsTxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ObserveScrollView svScrollbox;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragPrivacyDetailsTxtBinding(@NonNull RelativeLayout rootView,
      @NonNull ObserveScrollView svScrollbox, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.svScrollbox = svScrollbox;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPrivacyDetailsTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPrivacyDetailsTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so a non-null parent only shapes layout params; addView attaches
    // only when asked and fails if the parent is null.
    View root = inflater.inflate(R.layout.frag_privacy_details_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPrivacyDetailsTxtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sv_scrollbox;
      ObserveScrollView svScrollbox = rootView.findViewById(id);
      if (svScrollbox == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      // The header is looked up last. When it is missing, the three views already found are
      // dropped, and only vheader is named in the message.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // Every lookup succeeded by here; a root that is not a RelativeLayout fails this cast.
      return new FragPrivacyDetailsTxtBinding((RelativeLayout) rootView, svScrollbox, tvInfo1,
          tvInfo2, binding_vheader);
    }
    // getResourceName turns the int id left by the failed lookup into the resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
