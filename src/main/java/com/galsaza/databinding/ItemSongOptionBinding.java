/*
 * Inflates or wraps the item_song_option layout and exposes its RelativeLayout root, the vicon
 * image, and the vsubtitle and vtitle text views. Construction goes through inflate into bind.
 * bind resolves vicon, vsubtitle and vtitle in that order and throws on the first one that is
 * absent.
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

public final class ItemSongOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vsubtitle;

  @NonNull
  public final TextView vtitle;

  private ItemSongOptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull TextView vsubtitle, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vsubtitle = vsubtitle;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Whether to
    // attach is left to the flag below.
    View root = inflater.inflate(R.layout.item_song_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vicon;
      // If a view is found at this id but is of another class, the cast throws ClassCastException,
      // not the missing-view exception.
      ImageView vicon = (ImageView) rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vsubtitle;
      TextView vsubtitle = (TextView) rootView.findViewById(id);
      if (vsubtitle == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null, which the @NonNull final
      // fields rely on.
      return new ItemSongOptionBinding((RelativeLayout) rootView, vicon, vsubtitle, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
