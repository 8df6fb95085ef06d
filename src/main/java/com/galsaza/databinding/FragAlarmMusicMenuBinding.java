/*
 * Binds the frag_alarm_music_menu layout, exposing container, the root itself as lineContainer,
 * the recycleView list and the header binding. inflate creates the tree and delegates to bind.
 * bind resolves each required ID and throws on the first one missing, so a returned instance has
 * every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAlarmMusicMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout lineContainer;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragAlarmMusicMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RelativeLayout lineContainer,
      @NonNull RecyclerView recycleView, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.lineContainer = lineContainer;
    this.recycleView = recycleView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmMusicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmMusicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed when attachToParent is false, as in the one-argument inflate.
    View root = inflater.inflate(R.layout.frag_alarm_music_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmMusicMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // lineContainer is the root view, not a child, so it needs no lookup and cannot be missing;
      // it and getRoot() return the same object.
      RelativeLayout lineContainer = (RelativeLayout) rootView;

      // Each lookup first stores its ID in id, so that if the view is missing, the message after
      // the block names this ID rather than an earlier one.
      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragAlarmMusicMenuBinding((RelativeLayout) rootView, container, lineContainer,
          recycleView, binding_vheader);
    }
    // Example: a layout with container and recycle_view but no vheader breaks at that check,
    // leaving id equal to R.id.vheader for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
