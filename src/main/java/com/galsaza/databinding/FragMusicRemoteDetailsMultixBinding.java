/*
 * Gives typed access to the views of layout frag_music_remote_details_multix, so callers do not
 * need their own findViewById calls. Both inflate overloads create the layout and pass its root to
 * bind. bind looks up four IDs in a fixed order and wraps the two included subtrees in their own
 * binding classes. It builds an instance only when every lookup succeeds. All fields are final and
 * set once by the private constructor, and only bind calls that constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragMusicRemoteDetailsMultixBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylabel;

  @NonNull
  public final ImageView tvSelectLine;

  /**
   * This is a binding rather than a View: it covers the included subtree found under
   * R.id.vcontent, and its inner views are reached through it.
   */
  @NonNull
  public final FragXmlyPagesearchBaseBinding vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragMusicRemoteDetailsMultixBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idEmptylabel, @NonNull ImageView tvSelectLine,
      @NonNull FragXmlyPagesearchBaseBinding vcontent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylabel = idEmptylabel;
    this.tvSelectLine = tvSelectLine;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMusicRemoteDetailsMultixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMusicRemoteDetailsMultixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent generate the root's layout params without
    // adding it. Adding happens on the next line only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.frag_music_remote_details_multix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMusicRemoteDetailsMultixBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_emptylabel;
      TextView idEmptylabel = rootView.findViewById(id);
      if (idEmptylabel == null) {
        break missingId;
      }

      id = R.id.tv_select_line;
      ImageView tvSelectLine = rootView.findViewById(id);
      if (tvSelectLine == null) {
        break missingId;
      }

      id = R.id.vcontent;
      View vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }
      // The included subtree is bound right away, so any exception from its bind propagates before
      // vheader is even looked up.
      FragXmlyPagesearchBaseBinding binding_vcontent = FragXmlyPagesearchBaseBinding.bind(vcontent);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragMusicRemoteDetailsMultixBinding((RelativeLayout) rootView, idEmptylabel,
          tvSelectLine, binding_vcontent, binding_vheader);
    }
    // This line is reached only through a break, so id still holds the lookup that failed; for
    // example, if tv_select_line is absent, the message ends in id/tv_select_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
