/*
 * View binding for merge_mic_effect_item, a layout with a merge root. Its children are inflated
 * straight into the caller's parent, so the parent itself becomes the binding's root. bind
 * collects a HorizontalDirectionSlider and four text views by id, in a fixed order. It throws
 * NullPointerException naming the first one it cannot find. There is no detached inflate here,
 * because a parent is mandatory.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.HorizontalDirectionSlider;

public final class MergeMicEffectItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HorizontalDirectionSlider ccsView;

  @NonNull
  public final TextView tvEffectLow;

  @NonNull
  public final TextView tvEffectTitle;

  @NonNull
  public final TextView tvEffectUp;

  @NonNull
  public final TextView tvEffectValue;

  private MergeMicEffectItemBinding(@NonNull View rootView,
      @NonNull HorizontalDirectionSlider ccsView, @NonNull TextView tvEffectLow,
      @NonNull TextView tvEffectTitle, @NonNull TextView tvEffectUp,
      @NonNull TextView tvEffectValue) {
    this.rootView = rootView;
    this.ccsView = ccsView;
    this.tvEffectLow = tvEffectLow;
    this.tvEffectTitle = tvEffectTitle;
    this.tvEffectUp = tvEffectUp;
    this.tvEffectValue = tvEffectValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeMicEffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check enforces the @NonNull contract at runtime, since the merged children need a
    // parent to live in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent directly. That is why bind is run
    // against parent rather than a new root view.
    inflater.inflate(R.layout.merge_mic_effect_item, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeMicEffectItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the throw below reports exactly which view failed.
    // Lookups stop at the first miss.
    missingId: {
      id = R.id.ccs_view;
      HorizontalDirectionSlider ccsView = ViewBindings.findChildViewById(rootView, id);
      if (ccsView == null) {
        break missingId;
      }

      id = R.id.tvEffectLow;
      TextView tvEffectLow = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectLow == null) {
        break missingId;
      }

      id = R.id.tvEffectTitle;
      TextView tvEffectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectTitle == null) {
        break missingId;
      }

      id = R.id.tvEffectUp;
      TextView tvEffectUp = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectUp == null) {
        break missingId;
      }

      id = R.id.tvEffectValue;
      TextView tvEffectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectValue == null) {
        break missingId;
      }

      // rootView stays a plain View because it is whatever parent the caller supplied, not a fixed
      // layout type.
      return new MergeMicEffectItemBinding(rootView, ccsView, tvEffectLow, tvEffectTitle, tvEffectUp,
          tvEffectValue);
    }
    // Only reached through a break; the message carries the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
