/*
 * Binds the item_playlist_detail layout to six final fields. Its RelativeLayout root holds an
 * inner RelativeLayout, two ImageViews and three TextViews. inflate produces the view tree and
 * passes it to bind, which looks up all six ids before constructing. Field values are set once,
 * and a built object always matches a complete tree.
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

public final class ItemPlaylistDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontainer;

  @NonNull
  public final TextView vextract;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  /**
   * Private so that instances come only from bind, which ensures every argument is non-null.
   */
  private ItemPlaylistDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontainer, @NonNull TextView vextract, @NonNull ImageView vicon,
      @NonNull ImageView vmore, @NonNull TextView vtxt1, @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.vcontainer = vcontainer;
    this.vextract = vextract;
    this.vicon = vicon;
    this.vmore = vmore;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for its layout params but left unattached. Attachment, when
    // requested, follows as a separate step.
    View root = inflater.inflate(R.layout.item_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Six lookups run in sequence. For example, with vicon absent, vcontainer and vextract
    // succeed, the third returns null, and id still holds R.id.vicon when the block is left.
    missingId: {
      id = R.id.vcontainer;
      RelativeLayout vcontainer = (RelativeLayout) rootView.findViewById(id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vextract;
      TextView vextract = (TextView) rootView.findViewById(id);
      if (vextract == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = (ImageView) rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = (ImageView) rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      return new ItemPlaylistDetailBinding((RelativeLayout) rootView, vcontainer, vextract, vicon,
          vmore, vtxt1, vtxt2);
    }
    // Reads the id's resource name from the root's Resources, turning the int back into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
