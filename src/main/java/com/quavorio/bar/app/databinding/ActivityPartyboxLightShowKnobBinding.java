/*
 * Binds the activity_partybox_light_show_knob layout by finding its app bar, a RecyclerView and
 * one TextView beneath a LinearLayout root. inflate builds the tree and passes it to bind. bind
 * throws on the first of the three ids that is missing and otherwise returns a binding whose final
 * fields hold the views.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityPartyboxLightShowKnobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppbarBinding appbar;

  /**
   * The binding sets no adapter or LayoutManager. The RecyclerView shows no items until the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvDesc;

  private ActivityPartyboxLightShowKnobBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull RecyclerView recycleView,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.recycleView = recycleView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyboxLightShowKnobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyboxLightShowKnobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind requires.
    // Attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_partybox_light_show_knob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyboxLightShowKnobBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // This uses the same R.id.tv_desc constant as the product setting layout. The lookup stays
      // within this root, so only this layout's view is found.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ActivityPartyboxLightShowKnobBinding((LinearLayout) rootView, binding_appbar,
          recycleView, tvDesc);
    }
    // id holds the last id tried, so the message names the first missing view among appbar,
    // recycle_view and tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
