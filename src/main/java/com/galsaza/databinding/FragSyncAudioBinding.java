/*
 * Gives typed access to the sync-audio layout. inflate builds the tree from
 * R.layout.frag_sync_audio and passes its root to bind. bind resolves eight required children by
 * id: two buttons, a content container, an icon, three text views and the header include. The
 * header is wrapped in an ItemNavigationBarBinding. The first child that is absent ends binding
 * with an exception naming that id. getRoot returns the top LinearLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragSyncAudioBinding implements ViewBinding {
  /**
   * Root of the wrapped tree, returned by getRoot; bind fills it by casting the inflated root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button syncAudioBtn1;

  @NonNull
  public final Button syncAudioBtn2;

  @NonNull
  public final RelativeLayout syncAudioContent;

  @NonNull
  public final TextView syncAudioDes;

  @NonNull
  public final ImageView syncAudioIc;

  @NonNull
  public final TextView syncAudioTip;

  @NonNull
  public final TextView syncResetTv;

  /**
   * Binding for the header include, so the header's children are reached through this field.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so only bind creates instances, and only after all eight children were found
   * non-null.
   */
  private FragSyncAudioBinding(@NonNull LinearLayout rootView, @NonNull Button syncAudioBtn1,
      @NonNull Button syncAudioBtn2, @NonNull RelativeLayout syncAudioContent,
      @NonNull TextView syncAudioDes, @NonNull ImageView syncAudioIc, @NonNull TextView syncAudioTip,
      @NonNull TextView syncResetTv, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.syncAudioBtn1 = syncAudioBtn1;
    this.syncAudioBtn2 = syncAudioBtn2;
    this.syncAudioContent = syncAudioContent;
    this.syncAudioDes = syncAudioDes;
    this.syncAudioIc = syncAudioIc;
    this.syncAudioTip = syncAudioTip;
    this.syncResetTv = syncResetTv;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSyncAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent: nothing is attached, and the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSyncAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; a supplied parent only provides layout
    // parameters, and addView attaches it afterwards, which fails with NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.frag_sync_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSyncAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so breaking out leaves it naming the first missing child;
    // checking stops there.
    missingId: {
      id = R.id.sync_audio_btn1;
      Button syncAudioBtn1 = rootView.findViewById(id);
      if (syncAudioBtn1 == null) {
        break missingId;
      }

      id = R.id.sync_audio_btn2;
      Button syncAudioBtn2 = rootView.findViewById(id);
      if (syncAudioBtn2 == null) {
        break missingId;
      }

      id = R.id.sync_audio_content;
      RelativeLayout syncAudioContent = rootView.findViewById(id);
      if (syncAudioContent == null) {
        break missingId;
      }

      id = R.id.sync_audio_des;
      TextView syncAudioDes = rootView.findViewById(id);
      if (syncAudioDes == null) {
        break missingId;
      }

      id = R.id.sync_audio_ic;
      ImageView syncAudioIc = rootView.findViewById(id);
      if (syncAudioIc == null) {
        break missingId;
      }

      id = R.id.sync_audio_tip;
      TextView syncAudioTip = rootView.findViewById(id);
      if (syncAudioTip == null) {
        break missingId;
      }

      id = R.id.sync_reset_tv;
      TextView syncResetTv = rootView.findViewById(id);
      if (syncResetTv == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Built only after the header view is found; the nested bind resolves the header's own
      // children.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even after
      // all lookups have passed.
      return new FragSyncAudioBinding((LinearLayout) rootView, syncAudioBtn1, syncAudioBtn2,
          syncAudioContent, syncAudioDes, syncAudioIc, syncAudioTip, syncResetTv, binding_vheader);
    }
    // Converts the failing id to its package:id/entry name, so the message names, for example,
    // sync_audio_tip instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
