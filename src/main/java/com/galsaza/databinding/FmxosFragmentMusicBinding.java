/*
 * Binds the two required children of the fmxos_fragment_music layout, a TextView and an ImageView,
 * to final fields. Both inflate methods inflate the layout without attaching it, attach it by hand
 * only when asked, and then call bind. bind throws a NullPointerException naming the first missing
 * ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FmxosFragmentMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvXmlyIndexTitle;

  @NonNull
  public final ImageView xmlyIndexBack;

  private FmxosFragmentMusicBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvXmlyIndexTitle, @NonNull ImageView xmlyIndexBack) {
    this.rootView = rootView;
    this.tvXmlyIndexTitle = tvXmlyIndexTitle;
    this.xmlyIndexBack = xmlyIndexBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmxosFragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmxosFragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater returning the layout root rather than the parent. A non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fmxos_fragment_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmxosFragmentMusicBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run. A missing tv_xmly_index_title is reported even when xmly_index_back is
    // also missing.
    missingId: {
      id = R.id.tv_xmly_index_title;
      TextView tvXmlyIndexTitle = rootView.findViewById(id);
      if (tvXmlyIndexTitle == null) {
        break missingId;
      }

      id = R.id.xmly_index_back;
      ImageView xmlyIndexBack = rootView.findViewById(id);
      if (xmlyIndexBack == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a FrameLayout.
      return new FmxosFragmentMusicBinding((FrameLayout) rootView, tvXmlyIndexTitle, xmlyIndexBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
