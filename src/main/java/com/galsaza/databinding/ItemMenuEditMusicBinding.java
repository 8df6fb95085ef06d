/*
 * Maps a layout item rooted in a RelativeLayout to two ImageViews and two TextViews held in final
 * fields. inflate builds the view tree and hands it to bind. bind verifies each ID in sequence and
 * constructs the binding only when all four views exist, otherwise throwing with the first missing
 * ID.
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
 * A view binding for the layout file {@code item_menu_edit_music.xml}. This class can
 * be used to access views and resources within the layout file more
 * directly.
 */
public final class ItemMenuEditMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vdel;

  @NonNull
  public final ImageView vedit;

  @NonNull
  public final TextView vsongs;

  @NonNull
  public final TextView vtitle;

  private ItemMenuEditMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vdel,
      @NonNull ImageView vedit, @NonNull TextView vsongs, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdel = vdel;
    this.vedit = vedit;
    this.vsongs = vsongs;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuEditMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuEditMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so inflate always returns the
    // item root for bind instead of parent.
    View root = inflater.inflate(R.layout.item_menu_edit_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuEditMusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // vdel is checked first, so a tree missing every view reports vdel; the remaining three
      // lookups run only after it is found.
      id = R.id.vdel;
      ImageView vdel = rootView.findViewById(id);
      if (vdel == null) {
        break missingId;
      }

      id = R.id.vedit;
      ImageView vedit = rootView.findViewById(id);
      if (vedit == null) {
        break missingId;
      }

      id = R.id.vsongs;
      TextView vsongs = rootView.findViewById(id);
      if (vsongs == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // All four views are non-null at this point, matching the NonNull contract of the public
      // fields.
      return new ItemMenuEditMusicBinding((RelativeLayout) rootView, vdel, vedit, vsongs, vtitle);
    }
    // Only the break paths reach this line, since the block returns on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
