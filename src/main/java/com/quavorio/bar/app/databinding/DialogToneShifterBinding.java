/*
 * Holds direct references to the five views of the tone-shifter dialog layout. It gets them by
 * inflating R.layout.dialog_tone_shifter and then looking up each required child by id. inflate
 * always inflates the layout detached and adds the root to the parent itself when attachToParent
 * is true. bind looks the views up in a fixed order and either returns a complete binding or
 * throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.partyband.widget.HorizontalScaleView;
import com.quavorio.widget.ComponentSmallButton;

public final class DialogToneShifterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final ComponentSmallButton btnReset;

  @NonNull
  public final HorizontalScaleView hsvValue;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueDesc;

  private DialogToneShifterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnConfirm, @NonNull ComponentSmallButton btnReset,
      @NonNull HorizontalScaleView hsvValue, @NonNull TextView tvValue,
      @NonNull TextView tvValueDesc) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.hsvValue = hsvValue;
    this.tvValue = tvValue;
    this.tvValueDesc = tvValueDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's own root, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static DialogToneShifterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToneShifterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflated layout itself the returned view, so
    // bind searches from the layout's root rather than from the parent.
    View root = inflater.inflate(R.layout.dialog_tone_shifter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToneShifterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to a single error path. Because id always holds
    // the id being looked up, the first missing view is the one reported.
    missingId: {
      id = R.id.btnConfirm;
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnReset;
      ComponentSmallButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.hsvValue;
      HorizontalScaleView hsvValue = ViewBindings.findChildViewById(rootView, id);
      if (hsvValue == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvValueDesc;
      TextView tvValueDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogToneShifterBinding((ConstraintLayout) rootView, btnConfirm, btnReset,
          hsvValue, tvValue, tvValueDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name in the form package:id/entry, for example the entry
    // tvValueDesc, rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
