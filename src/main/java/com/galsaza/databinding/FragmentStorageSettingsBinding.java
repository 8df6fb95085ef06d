/*
 * Holds typed references to the views of the storage settings fragment layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up seven child views by id, and only then calls the private constructor. bind
 * can also be called alone on a root that is already inflated. All fields are final and set once,
 * so a binding always reflects the view tree it was created from.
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

public final class FragmentStorageSettingsBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout only after every child lookup succeeds, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final ImageView imgStorage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvStorageDetail;

  @NonNull
  public final TextView tvStorageSettings;

  @NonNull
  public final View vRef;

  private FragmentStorageSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSetting, @NonNull ImageView imgStorage, @NonNull TextView tvCancel,
      @NonNull TextView tvStorage, @NonNull TextView tvStorageDetail,
      @NonNull TextView tvStorageSettings, @NonNull View vRef) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.imgStorage = imgStorage;
    this.tvCancel = tvCancel;
    this.tvStorage = tvStorage;
    this.tvStorageDetail = tvStorageDetail;
    this.tvStorageSettings = tvStorageSettings;
    this.vRef = vRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no parent to build layout params
    // from, and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root's layout params come from parent, then
    // attaches it by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_storage_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorageSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_setting;
      Button btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.img_storage;
      ImageView imgStorage = rootView.findViewById(id);
      if (imgStorage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage_detail;
      TextView tvStorageDetail = rootView.findViewById(id);
      if (tvStorageDetail == null) {
        break missingId;
      }

      id = R.id.tv_storage_settings;
      TextView tvStorageSettings = rootView.findViewById(id);
      if (tvStorageSettings == null) {
        break missingId;
      }

      id = R.id.v_ref;
      View vRef = rootView.findViewById(id);
      if (vRef == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which is what lets every public
      // field be marked NonNull.
      return new FragmentStorageSettingsBinding((RelativeLayout) rootView, btnSetting, imgStorage,
          tvCancel, tvStorage, tvStorageDetail, tvStorageSettings, vRef);
    }
    // id still holds the failed lookup's id, so a missing tv_cancel view is the one named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
