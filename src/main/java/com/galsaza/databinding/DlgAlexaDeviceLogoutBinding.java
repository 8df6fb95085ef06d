/*
 * Binds a dialog layout whose LinearLayout root holds cancel and restore buttons, a container and
 * a header. inflate creates the root and always passes it to bind. bind finds the four children by
 * id in field order, wraps the header in its own binding and throws with the first missing id's
 * name if a lookup fails.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgAlexaDeviceLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final RelativeLayout container;

  /**
   * Wrapped as an ItemBleHeaderBinding, the same header binding type that BleTurnOnWifiViewBinding
   * uses.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  /**
   * Private, so only bind calls it, after every lookup has returned non-null.
   */
  private DlgAlexaDeviceLogoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnRestore, @NonNull RelativeLayout container,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRestore = btnRestore;
    this.container = container;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAlexaDeviceLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAlexaDeviceLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToRoot false keeps the inflated root as
    // the return value that bind needs.
    View root = inflater.inflate(R.layout.dlg_alexa_device_logout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAlexaDeviceLogoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      // Lookups follow field order, so with btn_cancel and btn_restore both absent the error names
      // btn_cancel.
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      Button btnRestore = rootView.findViewById(id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so a missing header is reported by the vheader
      // id.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DlgAlexaDeviceLogoutBinding((LinearLayout) rootView, btnCancel, btnRestore,
          container, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
