/*
 * Wraps the act_sync_audio layout, whose root is itself the only bound view: a FrameLayout exposed
 * both through getRoot and as vfragSyncAudio. inflate builds the tree and passes the root to bind.
 * bind needs no id lookups, so it has no missing-view failure.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActSyncAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vfragSyncAudio;

  private ActSyncAudioBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vfragSyncAudio) {
    this.rootView = rootView;
    this.vfragSyncAudio = vfragSyncAudio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSyncAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSyncAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_sync_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSyncAudioBinding bind(@NonNull View rootView) {
    // With no lookups to expose a null root, this explicit check is the only null guard, and it
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root that is not a FrameLayout throws ClassCastException here.
    FrameLayout vfragSyncAudio = (FrameLayout) rootView;

    return new ActSyncAudioBinding((FrameLayout) rootView, vfragSyncAudio);
  }
}
