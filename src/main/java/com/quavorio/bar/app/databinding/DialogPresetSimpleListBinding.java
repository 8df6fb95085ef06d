/*
 * Holds typed references to the views of the preset simple-list dialog layout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each required child by id
 * and either builds the holder or throws, naming the first missing view. The fields are final and
 * are set once at construction.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DialogPresetSimpleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final RecyclerView rvGenreType;

  @NonNull
  public final RecyclerView rvPresetList;

  @NonNull
  public final TextView tvTitle;

  private DialogPresetSimpleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConfirm, @NonNull RecyclerView rvGenreType,
      @NonNull RecyclerView rvPresetList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivConfirm = ivConfirm;
    this.rvGenreType = rvGenreType;
    this.rvPresetList = rvPresetList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPresetSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPresetSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and adds the view afterwards, so bind receives the layout root itself;
    // inflating with true would return the parent instead. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_preset_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPresetSimpleListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is absent the break leaves id
    // holding the one that failed. The checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.rvGenreType;
      RecyclerView rvGenreType = ViewBindings.findChildViewById(rootView, id);
      if (rvGenreType == null) {
        break missingId;
      }

      id = R.id.rvPresetList;
      RecyclerView rvPresetList = ViewBindings.findChildViewById(rootView, id);
      if (rvPresetList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogPresetSimpleListBinding((ConstraintLayout) rootView, ivConfirm,
          rvGenreType, rvPresetList, tvTitle);
    }
    // For example, if rvPresetList is absent, the break leaves its id here and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
