/*
 * Wraps the knob row layout so callers get its arrow image, switch and title as typed fields
 * instead of looking each one up. `inflate` builds the view tree and passes its root to `bind`.
 * `bind` either returns a binding that holds all three children or throws, naming the first ID it
 * could not find. Each field is set once in the constructor and never reassigned.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class RecyclerItemLightShowKnobBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final Switch switchStatus;

  @NonNull
  public final TextView tvTitle;

  private RecyclerItemLightShowKnobBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeftArrow, @NonNull Switch switchStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeftArrow = ivLeftArrow;
    this.switchStatus = switchStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemLightShowKnobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemLightShowKnobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it while the add happens in the next step; when `attachToParent` is true, `parent` must not
    // be null or `addView` throws.
    View root = inflater.inflate(R.layout.recycler_item_light_show_knob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemLightShowKnobBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in `id` before searching, so a break leaves `id` naming the absent
    // view; if only `tv_title` is missing, the message is built from `R.id.tv_title`.
    missingId: {
      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.switch_status;
      Switch switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` when the layout's top-level view is not a
      // `RelativeLayout`.
      return new RecyclerItemLightShowKnobBinding((RelativeLayout) rootView, ivLeftArrow,
          switchStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
