/*
 * Inflates or wraps the frag_sync_audio_done layout and exposes its RelativeLayout root and five
 * required children as final fields. Both inflate overloads lead into bind. bind looks up each
 * child by ID, wraps the included header in its own ItemNavigationBarBinding, and only then calls
 * the private constructor, so an instance exists only when every view was found. A missing child
 * ends in a NullPointerException that names the resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragSyncAudioDoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button syncAudioDoneBtn;

  @NonNull
  public final TextView syncAudioDoneDes;

  @NonNull
  public final ImageView syncAudioDoneIcon;

  @NonNull
  public final TextView syncAudioDoneTip;

  /**
   * Holds the included header's binding rather than its bare view, built by
   * ItemNavigationBarBinding.bind inside bind.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragSyncAudioDoneBinding(@NonNull RelativeLayout rootView, @NonNull Button syncAudioDoneBtn,
      @NonNull TextView syncAudioDoneDes, @NonNull ImageView syncAudioDoneIcon,
      @NonNull TextView syncAudioDoneTip, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.syncAudioDoneBtn = syncAudioDoneBtn;
    this.syncAudioDoneDes = syncAudioDoneDes;
    this.syncAudioDoneIcon = syncAudioDoneIcon;
    this.syncAudioDoneTip = syncAudioDoneTip;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSyncAudioDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSyncAudioDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflate with attach true would return parent instead of
    // the layout's own root, which bind needs; parent is still passed so the inflater can build
    // layout params for the root.
    View root = inflater.inflate(R.layout.frag_sync_audio_done, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSyncAudioDoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // A break from this labeled block skips the constructor call and leaves id holding the ID that
    // failed. If sync_audio_done_des is absent, the button lookup succeeds, id becomes
    // R.id.sync_audio_done_des, and the break carries that value to the error path.
    missingId: {
      id = R.id.sync_audio_done_btn;
      Button syncAudioDoneBtn = rootView.findViewById(id);
      if (syncAudioDoneBtn == null) {
        break missingId;
      }

      id = R.id.sync_audio_done_des;
      TextView syncAudioDoneDes = rootView.findViewById(id);
      if (syncAudioDoneDes == null) {
        break missingId;
      }

      id = R.id.sync_audio_done_icon;
      ImageView syncAudioDoneIcon = rootView.findViewById(id);
      if (syncAudioDoneIcon == null) {
        break missingId;
      }

      id = R.id.sync_audio_done_tip;
      TextView syncAudioDoneTip = rootView.findViewById(id);
      if (syncAudioDoneTip == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragSyncAudioDoneBinding((RelativeLayout) rootView, syncAudioDoneBtn,
          syncAudioDoneDes, syncAudioDoneIcon, syncAudioDoneTip, binding_vheader);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
