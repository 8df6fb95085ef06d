/*
 * Binds a view tree inflated from the item_timer_onoff layout, giving final fields for its
 * RelativeLayout root, an ImageView under vicon and a TextView under vtitle. Both inflate
 * overloads end in bind, which resolves the two child ids once and throws NullPointerException
 * naming the first one absent, so a returned instance never holds a null field.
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
 * A view binding of layout "item_timer_onoff".
 *
 * @noinspection ALL
 */
public final class ItemTimerOnoffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vtitle;

  private ItemTimerOnoffBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimerOnoffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped until a container supplies
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimerOnoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the addView below attaches, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_timer_onoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimerOnoffBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // vicon is checked before vtitle, so a layout missing both reports vicon.
    missingId: {
      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ItemTimerOnoffBinding((RelativeLayout) rootView, vicon, vtitle);
    }
    // The message names the id as package:type/entry, for example one ending in id/vtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
