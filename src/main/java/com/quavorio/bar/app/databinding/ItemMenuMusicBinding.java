/*
 * Binds the item_menu_music layout to typed fields so callers avoid repeated view lookups. An
 * inflate overload builds the view tree from the layout resource and hands its root to bind. bind
 * finds one icon and three text views below that root and stores them, with the root, in a holder
 * whose fields are all final. bind can also be called directly on a view tree inflated elsewhere.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemMenuMusicBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vicon;

  public final TextView vmore;

  public final TextView vsongs;

  public final TextView vtitle;

  private ItemMenuMusicBinding(RelativeLayout rootView, ImageView vicon, TextView vmore,
      TextView vsongs, TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vmore = vmore;
    this.vsongs = vsongs;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root, not the parent, which bind
    // needs; the parent only supplies layout params. With attachToParent true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_menu_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, a layout without vmore reports the vmore id and never checks vsongs or
    // vtitle.
    missingId: {
      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vmore;
      TextView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsongs;
      TextView vsongs = ViewBindings.findChildViewById(rootView, id);
      if (vsongs == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout as the layout root; any other root type throws
      // ClassCastException here.
      return new ItemMenuMusicBinding((RelativeLayout) rootView, vicon, vmore, vsongs, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
