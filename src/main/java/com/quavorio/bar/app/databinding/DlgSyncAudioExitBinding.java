/*
 * Gives typed access to the views of the dlg_sync_audio_exit layout: a button row LinearLayout and
 * four TextViews. inflate builds the layout and passes its root to bind. bind finds each of the
 * five required ids in turn and constructs the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DlgSyncAudioExitBinding implements ViewBinding {
  /**
   * Set from bind's cast of the inflated root, so the layout root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed TextView, not Button, because bind assigns the lookup result to a TextView; any TextView
   * subclass with this id satisfies it.
   */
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
   * Convenience overload with no parent and no attaching, so the caller gets a detached root.
   */
  @NonNull
  public static DlgSyncAudioExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSyncAudioExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params during inflation. Attaching is the separate
    // addView step, taken only on request and then needing a non-null parent.
    View root = inflater.inflate(R.layout.dlg_sync_audio_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSyncAudioExitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // A null here ends the block before btn_stop or any later id is looked up.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      TextView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.dlg_sync_audio_btns;
      LinearLayout dlgSyncAudioBtns = ViewBindings.findChildViewById(rootView, id);
      if (dlgSyncAudioBtns == null) {
        break missingId;
      }

      id = R.id.dlg_sync_audio_content;
      TextView dlgSyncAudioContent = ViewBindings.findChildViewById(rootView, id);
      if (dlgSyncAudioContent == null) {
        break missingId;
      }

      id = R.id.dlg_sync_audio_title;
      TextView dlgSyncAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgSyncAudioTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views; the root cast happens only at this
      // point.
      return new DlgSyncAudioExitBinding((RelativeLayout) rootView, btnCancel, btnStop,
          dlgSyncAudioBtns, dlgSyncAudioContent, dlgSyncAudioTitle);
    }
    // Converts the remembered int id into its resource name for the message, so a missing btn_stop
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
