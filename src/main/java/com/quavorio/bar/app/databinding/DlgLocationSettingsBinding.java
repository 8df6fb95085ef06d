package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class DlgLocationSettingsBinding implements ViewBinding {
  /**
   * Stored as RelativeLayout because bind casts the root to that class; any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bleTitle;

  /**
   * The view with id btn_setting must be a RoundCornerButton or subclass, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final RoundCornerButton btnSetting;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView ivClose;

  private DlgLocationSettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView bleTitle,
      @NonNull RoundCornerButton btnSetting, @NonNull ConstraintLayout container,
      @NonNull ImageView imgLocation, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.bleTitle = bleTitle;
    this.btnSetting = btnSetting;
    this.container = container;
    this.imgLocation = imgLocation;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLocationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout params stay unresolved until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLocationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root and not parent, so bind gets the
    // expected view.
    View root = inflater.inflate(R.layout.dlg_location_settings, parent, false);
    // If attachToParent is true, a null parent throws here, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLocationSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so at a break id names exactly the view that was not
      // found.
      id = R.id.ble_title;
      TextView bleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      RoundCornerButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DlgLocationSettingsBinding((RelativeLayout) rootView, bleTitle, btnSetting,
          container, imgLocation, ivClose);
    }
    // For example, with img_location missing, the first three lookups succeed, iv_close is never
    // searched, and the message carries img_location's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
