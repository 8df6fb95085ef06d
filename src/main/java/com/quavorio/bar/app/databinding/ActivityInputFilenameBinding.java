/*
 * Holds typed references to the filename-input screen's views so callers use fields instead of
 * repeated lookups. Both inflate overloads inflate R.layout.activity_input_filename and pass the
 * root to bind. bind resolves the app bar as a nested ViewAppbarBinding, then the cancel and save
 * buttons, the text field, the clear icon and two text views, and builds the holder. After
 * construction the fields are final, so they keep pointing at the views found at bind time.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentButton;

public final class ActivityInputFilenameBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's top view to be a LinearLayout,
   * otherwise bind fails with ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Nested binding built from the child found under R.id.appbar, giving access to the app bar's
   * own views.
   */
  public final ViewAppbarBinding appbar;

  public final ComponentButton btCancel;

  public final ComponentButton btnSave;

  public final EditText etInputFilename;

  public final ImageView ivClear;

  public final TextView tvFilename;

  public final TextView tvPath;

  private ActivityInputFilenameBinding(LinearLayout rootView, ViewAppbarBinding appbar,
      ComponentButton btCancel, ComponentButton btnSave, EditText etInputFilename,
      ImageView ivClear, TextView tvFilename, TextView tvPath) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btCancel = btCancel;
    this.btnSave = btnSave;
    this.etInputFilename = etInputFilename;
    this.ivClear = ivClear;
    this.tvFilename = tvFilename;
    this.tvPath = tvPath;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone inflation with no parent, for a screen that sets the returned root as its content.
   */
  public static ActivityInputFilenameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view afterwards, so bind always gets the
   * layout's own root rather than the parent; parent must be non-null when attachToParent is true.
   */
  public static ActivityInputFilenameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_input_filename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and id always holds the one being tried, so the first absent
   * view is the one reported even if later ones are missing too.
   */
  public static ActivityInputFilenameBinding bind(View rootView) {
    // Each missing child breaks out with the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar is bound before the remaining lookups, so a malformed app bar fails here
      // before any other id is checked.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.bt_cancel;
      ComponentButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ComponentButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_input_filename;
      EditText etInputFilename = ViewBindings.findChildViewById(rootView, id);
      if (etInputFilename == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityInputFilenameBinding((LinearLayout) rootView, binding_appbar, btCancel,
          btnSave, etInputFilename, ivClear, tvFilename, tvPath);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
