/*
 * Binds a dialog layout with a RelativeLayout root and five children found by id: three TextViews,
 * a LinearLayout and two more TextViews in declaration order. The inflate methods build the tree
 * and delegate to bind. bind resolves each id once and either returns a fully populated binding or
 * throws, naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgSyncAudioExitBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind's cast makes RelativeLayout the required root class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnStop;

  @NonNull
  public final LinearLayout dlgSyncAudioBtns;

  @NonNull
  public final TextView dlgSyncAudioContent;

  @NonNull
  public final TextView dlgSyncAudioTitle;

  /**
   * Called only from bind, after all five lookups have returned views.
   */
  private DlgSyncAudioExitBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnStop, @NonNull LinearLayout dlgSyncAudioBtns,
      @NonNull TextView dlgSyncAudioContent, @NonNull TextView dlgSyncAudioTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStop = btnStop;
    this.dlgSyncAudioBtns = dlgSyncAudioBtns;
    this.dlgSyncAudioContent = dlgSyncAudioContent;
    this.dlgSyncAudioTitle = dlgSyncAudioTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static DlgSyncAudioExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * after inflating with attachToRoot false.
   */
  @NonNull
  public static DlgSyncAudioExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_sync_audio_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the five ids in order and stops at the first one that findViewById cannot find among
   * the root and its descendants.
   */
  @NonNull
  public static DlgSyncAudioExitBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Example: if btn_cancel and btn_stop exist but dlg_sync_audio_btns does not, the break
    // happens with id set to that third id.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      TextView btnStop = rootView.findViewById(id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.dlg_sync_audio_btns;
      LinearLayout dlgSyncAudioBtns = rootView.findViewById(id);
      if (dlgSyncAudioBtns == null) {
        break missingId;
      }

      id = R.id.dlg_sync_audio_content;
      TextView dlgSyncAudioContent = rootView.findViewById(id);
      if (dlgSyncAudioContent == null) {
        break missingId;
      }

      id = R.id.dlg_sync_audio_title;
      TextView dlgSyncAudioTitle = rootView.findViewById(id);
      if (dlgSyncAudioTitle == null) {
        break missingId;
      }

      // Every lookup returned a view, so all @NonNull fields are filled.
      return new DlgSyncAudioExitBinding((RelativeLayout) rootView, btnCancel, btnStop,
          dlgSyncAudioBtns, dlgSyncAudioContent, dlgSyncAudioTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
