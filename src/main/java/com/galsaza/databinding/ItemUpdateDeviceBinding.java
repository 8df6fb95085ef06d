/*
 * Binds the item_update_device layout, exposing its state button, device name and version texts,
 * progress bar, and the two LinearLayouts rl1 and rl2 as final fields. Callers get an instance
 * from inflate or bind. bind resolves the six IDs in declaration order, stops at the first that
 * finds nothing and reports its resource name. The root is typed as RelativeLayout while rl1 and
 * rl2 are LinearLayouts, so layout edits that change any of these view types make the cast or the
 * typed lookups throw at run time.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemUpdateDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnState;

  @NonNull
  public final TextView devicename;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout rl1;

  @NonNull
  public final LinearLayout rl2;

  @NonNull
  public final TextView updateVersion;

  private ItemUpdateDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnState,
      @NonNull TextView devicename, @NonNull ProgressBar progressbar, @NonNull LinearLayout rl1,
      @NonNull LinearLayout rl2, @NonNull TextView updateVersion) {
    this.rootView = rootView;
    this.btnState = btnState;
    this.devicename = devicename;
    this.progressbar = progressbar;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.updateVersion = updateVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here even when attachToParent is true, so the view is added by the
    // addView below. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_update_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip construction with a single break, keeping id
    // at the failing ID.
    missingId: {
      id = R.id.btn_state;
      Button btnState = rootView.findViewById(id);
      if (btnState == null) {
        break missingId;
      }

      id = R.id.devicename;
      TextView devicename = rootView.findViewById(id);
      if (devicename == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl1;
      LinearLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      LinearLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.update_version;
      TextView updateVersion = rootView.findViewById(id);
      if (updateVersion == null) {
        break missingId;
      }

      return new ItemUpdateDeviceBinding((RelativeLayout) rootView, btnState, devicename,
          progressbar, rl1, rl2, updateVersion);
    }
    // getResourceName gives a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
