/*
 * Gives typed, non-null access to the four views of the dialog_stage_guide layout, with no
 * variable binding. inflate inflates the layout and hands the root to bind. bind looks each view
 * up by id and either builds the binding or throws with the name of the first id it could not
 * find. The root must be a ConstraintLayout, because bind casts it and getRoot returns it.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DialogStageGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final VideoView vv;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * present.
   */
  private DialogStageGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull AppCompatTextView title, @NonNull TextView tvDesc, @NonNull VideoView vv) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.title = title;
    this.tvDesc = tvDesc;
    this.vv = vv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned View is the layout root rather than the
    // parent, which is what bind needs; attachment is done by hand below.
    View root = inflater.inflate(R.layout.dialog_stage_guide, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStageGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order btnConfirm, title, tvDesc, vv, so the exception names the first
    // missing view even if several are absent.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.vv;
      VideoView vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogStageGuideBinding((ConstraintLayout) rootView, btnConfirm, title, tvDesc,
          vv);
    }
    // Reached only by a break; id holds the view that was not found, and it is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
