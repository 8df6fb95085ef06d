/*
 * Looks up the views of the rename-preset layout and holds them as final fields. inflate builds
 * the layout and hands its root to bind, and bind finds the appbar, the save button and the text
 * field, or throws naming the first one it could not find. The appbar is wrapped in its own
 * ViewAppbarBinding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentButton;

public final class ActivityRenamePresetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final ComponentButton cbSave;

  @NonNull
  public final EditText et;

  private ActivityRenamePresetBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull ComponentButton cbSave, @NonNull EditText et) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cbSave = cbSave;
    this.et = et;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenamePresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenamePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself, so the result is the layout's
    // own root and not parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_rename_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenamePresetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so a break leaves id on the missing view and the
    // message after the block names it.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.cbSave;
      ComponentButton cbSave = ViewBindings.findChildViewById(rootView, id);
      if (cbSave == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityRenamePresetBinding((LinearLayout) rootView, binding_appbar, cbSave, et);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
