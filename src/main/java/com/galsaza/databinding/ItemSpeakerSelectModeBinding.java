/*
 * Wraps a view tree inflated from the item_speaker_select_mode layout so callers reach its
 * ImageView, nested RelativeLayout and TextView through final fields instead of repeated lookups.
 * Both inflate overloads end in bind, which resolves each view by id once and throws if any is
 * absent, so a built instance never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * A view binding of layout "item_speaker_select_mode".
 *
 * @noinspection ALL
 */
public final class ItemSpeakerSelectModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout vchdlayout;

  @NonNull
  public final TextView vtxt;

  private ItemSpeakerSelectModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout vchdlayout, @NonNull TextView vtxt) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.vchdlayout = vchdlayout;
    this.vtxt = vtxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeakerSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_ attributes, so the view has no
    // LayoutParams until a container gives it some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeakerSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams can be built, while attaching is left
    // to the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_speaker_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeakerSelectModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.vchdlayout;
      RelativeLayout vchdlayout = rootView.findViewById(id);
      if (vchdlayout == null) {
        break missingId;
      }

      id = R.id.vtxt;
      TextView vtxt = rootView.findViewById(id);
      if (vtxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemSpeakerSelectModeBinding((RelativeLayout) rootView, ivIcon, vchdlayout,
          vtxt);
    }
    // The message carries the full package:type/entry name, for example one ending in id/vtxt when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
