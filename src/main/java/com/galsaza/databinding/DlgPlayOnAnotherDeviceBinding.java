/*
 * Binds the dlg_play_on_another_device layout: a LinearLayout root holding the TextView
 * play_other_device_cancel and the RecyclerView play_other_device_rv. inflate builds the tree and
 * delegates to bind. bind requires both IDs and throws a NullPointerException that names the first
 * one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgPlayOnAnotherDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playOtherDeviceCancel;

  @NonNull
  public final RecyclerView playOtherDeviceRv;

  private DlgPlayOnAnotherDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playOtherDeviceCancel, @NonNull RecyclerView playOtherDeviceRv) {
    this.rootView = rootView;
    this.playOtherDeviceCancel = playOtherDeviceCancel;
    this.playOtherDeviceRv = playOtherDeviceRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPlayOnAnotherDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the XML root's layout_ attributes are not applied until the caller adds the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPlayOnAnotherDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams here. A true attachToParent needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.dlg_play_on_another_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPlayOnAnotherDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The cancel view is checked first, so if both views are missing, only
    // play_other_device_cancel appears in the message.
    missingId: {
      id = R.id.play_other_device_cancel;
      TextView playOtherDeviceCancel = rootView.findViewById(id);
      if (playOtherDeviceCancel == null) {
        break missingId;
      }

      id = R.id.play_other_device_rv;
      RecyclerView playOtherDeviceRv = rootView.findViewById(id);
      if (playOtherDeviceRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new DlgPlayOnAnotherDeviceBinding((LinearLayout) rootView, playOtherDeviceCancel,
          playOtherDeviceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
