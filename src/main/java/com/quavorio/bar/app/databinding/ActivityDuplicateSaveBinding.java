/*
 * View binding for activity_duplicate_save, exposing a save button of the app's
 * ComponentSmallButton type, a text field, a close icon, a container and a title. The inflate
 * overloads inflate the layout unattached, add it to the parent only when asked, then pass the
 * root to bind. bind finds the five views by id in a fixed order and fails on the first one
 * missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.ComponentSmallButton;

public final class ActivityDuplicateSaveBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentSmallButton csbSave;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llMusicGenreContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that objects come only from bind, after all five lookups have succeeded.
   */
  private ActivityDuplicateSaveBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentSmallButton csbSave, @NonNull EditText et, @NonNull ImageView ivClose,
      @NonNull LinearLayout llMusicGenreContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.csbSave = csbSave;
    this.et = et;
    this.ivClose = ivClose;
    this.llMusicGenreContainer = llMusicGenreContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuplicateSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuplicateSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root itself; attaching happens below
    // only on request.
    View root = inflater.inflate(R.layout.activity_duplicate_save, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuplicateSaveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run csbSave, et, ivClose, llMusicGenreContainer, tvTitle; the first null leaves the
    // block with id still set to that view's id.
    missingId: {
      id = R.id.csbSave;
      ComponentSmallButton csbSave = ViewBindings.findChildViewById(rootView, id);
      if (csbSave == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llMusicGenreContainer;
      LinearLayout llMusicGenreContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMusicGenreContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new ActivityDuplicateSaveBinding((LinearLayout) rootView, csbSave, et, ivClose,
          llMusicGenreContainer, tvTitle);
    }
    // Example: if only tvTitle is absent, id equals R.id.tvTitle, and its resource name is
    // reported in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
