/*
 * Binds the frag_qobuz_addplaylist layout: a RelativeLayout root with an empty-state TextView, an
 * included header and a plain ListView. bind finds the three ids in order, wraps the header in its
 * own binding, and builds the instance only when none is missing. Otherwise it throws with the
 * resource name of the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragQobuzAddplaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vempty;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragQobuzAddplaylistBinding(@NonNull RelativeLayout rootView, @NonNull TextView vempty,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.vempty = vempty;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzAddplaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzAddplaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens through addView, so bind
    // sees the same tree either way.
    View root = inflater.inflate(R.layout.frag_qobuz_addplaylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzAddplaylistBinding bind(@NonNull View rootView) {
    // On the first missing view, control leaves the block and the exception names its id.
    int id;
    missingId: {
      // vempty is checked first, so a layout missing both it and vlist reports vempty.
      id = R.id.vempty;
      TextView vempty = rootView.findViewById(id);
      if (vempty == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new FragQobuzAddplaylistBinding((RelativeLayout) rootView, vempty, binding_vheader,
          vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
