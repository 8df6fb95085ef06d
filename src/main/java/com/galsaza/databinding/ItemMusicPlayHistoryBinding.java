/*
 * Inflates item_music_play_history and wraps its RelativeLayout root together with four child
 * views found by ID. Each inflate overload ends in bind. bind checks the children in field order
 * and throws on the first one that is absent, so a returned binding always has every field set.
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

public final class ItemMusicPlayHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vIcon;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vsinger;

  @NonNull
  public final TextView vsongName;

  private ItemMusicPlayHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vIcon,
      @NonNull ImageView vmore, @NonNull TextView vsinger, @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.vIcon = vIcon;
    this.vmore = vmore;
    this.vsinger = vsinger;
    this.vsongName = vsongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only lends layout params, and
    // addView attaches the root afterwards when requested.
    View root = inflater.inflate(R.layout.item_music_play_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicPlayHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the failing ID, so the message can name that resource via getResourceName.
    missingId: {
      id = R.id.vIcon;
      ImageView vIcon = rootView.findViewById(id);
      if (vIcon == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsinger;
      TextView vsinger = rootView.findViewById(id);
      if (vsinger == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      // Reached only after all four lookups have returned non-null views.
      return new ItemMusicPlayHistoryBinding((RelativeLayout) rootView, vIcon, vmore, vsinger,
          vsongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
