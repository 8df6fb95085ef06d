/*
 * Holds direct references to the seven text views of the preset operations dialog and to its
 * LinearLayout root, each found once by id. Either inflate overload builds the view tree from the
 * layout and hands it to bind. bind resolves every view and only then calls the private
 * constructor, so a binding never exists with one of its views missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavorio.bar.app.R;

/**
 * View binding of dialog_operation: the operations on a guitar preset.
 */
public final class DialogOperationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeletePreset;

  @NonNull
  public final TextView tvDuplicate;

  @NonNull
  public final TextView tvPresetName;

  @NonNull
  public final TextView tvRemoveFrom;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvResetToDefault;

  @NonNull
  public final TextView tvSaveTo;

  private DialogOperationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeletePreset, @NonNull TextView tvDuplicate, @NonNull TextView tvPresetName, @NonNull TextView tvRemoveFrom, @NonNull TextView tvRename, @NonNull TextView tvResetToDefault, @NonNull TextView tvSaveTo) {
    this.rootView = rootView;
    this.tvDeletePreset = tvDeletePreset;
    this.tvDuplicate = tvDuplicate;
    this.tvPresetName = tvPresetName;
    this.tvRemoveFrom = tvRemoveFrom;
    this.tvRename = tvRename;
    this.tvResetToDefault = tvResetToDefault;
    this.tvSaveTo = tvSaveTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static DialogOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view afterwards, so parent can still supply
   * layout params during inflation. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static DialogOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Any missing view breaks out of this block; the return at its end runs only when all seven
    // views are found.
    missingId: {
      id = R.id.tv_delete_preset;
      TextView tvDeletePreset = rootView.findViewById(id);
      if (tvDeletePreset == null) {
        break missingId;
      }

      id = R.id.tv_duplicate;
      TextView tvDuplicate = rootView.findViewById(id);
      if (tvDuplicate == null) {
        break missingId;
      }

      id = R.id.tv_preset_name;
      TextView tvPresetName = rootView.findViewById(id);
      if (tvPresetName == null) {
        break missingId;
      }

      id = R.id.tv_remove_from;
      TextView tvRemoveFrom = rootView.findViewById(id);
      if (tvRemoveFrom == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_reset_to_default;
      TextView tvResetToDefault = rootView.findViewById(id);
      if (tvResetToDefault == null) {
        break missingId;
      }

      id = R.id.tv_save_to;
      TextView tvSaveTo = rootView.findViewById(id);
      if (tvSaveTo == null) {
        break missingId;
      }

      return new DialogOperationBinding((LinearLayout) rootView, tvDeletePreset, tvDuplicate, tvPresetName, tvRemoveFrom, tvRename, tvResetToDefault, tvSaveTo);
    }
    // Example: if tv_rename is absent, the first four lookups succeed and id is R.id.tv_rename, so
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
