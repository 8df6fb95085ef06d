/*
 * Binds the item_dev_support_item4 layout to final typed fields. Its root is a RelativeLayout that
 * holds a LinearLayout body, a Switch and two TextViews. Both inflate overloads create the tree
 * and delegate to bind, so every path goes through the same checks. bind finds body_layout,
 * switch_audio_tones, tv_sub_title and tv_title in that order and fails at the first one that is
 * absent, throwing a NullPointerException with that ID's resource name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemDevSupportItem4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout. The field, the constructor parameter and the lookup in bind must all
   * change together if the layout's body type changes.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final Switch switchAudioTones;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemDevSupportItem4Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyLayout, @NonNull Switch switchAudioTones,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.switchAudioTones = switchAudioTones;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevSupportItem4Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent; the caller adds the root to a parent later, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevSupportItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is this layout's root and can be cast in bind.
    // Adding to the parent happens afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dev_support_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevSupportItem4Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block early, with id naming the missing view. For example, if
    // the switch is absent, the exception reports switch_audio_tones, and tv_sub_title and
    // tv_title are never looked up.
    missingId: {
      id = R.id.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.switch_audio_tones;
      Switch switchAudioTones = ViewBindings.findChildViewById(rootView, id);
      if (switchAudioTones == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout, apart from the child checks above.
      return new ItemDevSupportItem4Binding((RelativeLayout) rootView, bodyLayout,
          switchAudioTones, tvSubTitle, tvTitle);
    }
    // The exception message uses the resource name of id, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
