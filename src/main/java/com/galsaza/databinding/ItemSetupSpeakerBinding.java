/*
 * Binds the item_setup_speaker layout: a ConstraintLayout root holding two speaker images and a
 * text view. inflate creates the tree, attaches it by hand only when asked, and delegates to bind.
 * bind finds the three children in a fixed order and throws a NullPointerException with the first
 * missing id's name. As a result, a binding is never built with a null child.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemSetupSpeakerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to iv_speaker_icon. The separate ivSpeakerIconSelect field is a different view with its
   * own id.
   */
  @NonNull
  public final ImageView ivSpeakerIcon;

  @NonNull
  public final ImageView ivSpeakerIconSelect;

  @NonNull
  public final TextView tvContent;

  private ItemSetupSpeakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSpeakerIcon, @NonNull ImageView ivSpeakerIconSelect,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.ivSpeakerIconSelect = ivSpeakerIconSelect;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetupSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_* attributes give no layout params at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetupSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root. The manual addView that follows throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_setup_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetupSpeakerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that a break leaves it on the missing view. The order is
    // iv_speaker_icon, iv_speaker_icon_select, tv_content, so with the first two both absent, only
    // iv_speaker_icon is named.
    missingId: {
      id = R.id.iv_speaker_icon;
      ImageView ivSpeakerIcon = rootView.findViewById(id);
      if (ivSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.iv_speaker_icon_select;
      ImageView ivSpeakerIconSelect = rootView.findViewById(id);
      if (ivSpeakerIconSelect == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // All three children are non-null here. The cast throws ClassCastException if the bound view
      // is not a ConstraintLayout.
      return new ItemSetupSpeakerBinding((ConstraintLayout) rootView, ivSpeakerIcon,
          ivSpeakerIconSelect, tvContent);
    }
    // Reached only through a break, it converts the failing id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
