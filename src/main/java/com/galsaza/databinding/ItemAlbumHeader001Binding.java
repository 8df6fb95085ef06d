/*
 * Wraps the item_album_header_001 layout. Its RelativeLayout root is itself exposed as vcontent,
 * and it holds a header layout, a header image and three buttons. inflate builds the tree and
 * passes it to bind. bind takes vcontent from the root without a lookup, then finds the other five
 * views in a fixed order and stores them in final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemAlbumHeader001Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vcontentHeader;

  @NonNull
  public final ImageView vcontentHeaderImg;

  @NonNull
  public final Button vheart;

  @NonNull
  public final Button vplay;

  @NonNull
  public final Button vpreset;

  private ItemAlbumHeader001Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull RelativeLayout vcontentHeader,
      @NonNull ImageView vcontentHeaderImg, @NonNull Button vheart, @NonNull Button vplay,
      @NonNull Button vpreset) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vcontentHeader = vcontentHeader;
    this.vcontentHeaderImg = vcontentHeaderImg;
    this.vheart = vheart;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumHeader001Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumHeader001Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_album_header_001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumHeader001Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is set before this step because nothing is searched. It cannot reach the break
      // below; it can fail only with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      // From here the views are looked up in the order vcontent_header, vcontent_header_img,
      // vheart, vplay, vpreset. The first one not found ends the block, so if vheart and vpreset
      // are both absent, the exception names vheart.
      id = R.id.vcontent_header;
      RelativeLayout vcontentHeader = rootView.findViewById(id);
      if (vcontentHeader == null) {
        break missingId;
      }

      id = R.id.vcontent_header_img;
      ImageView vcontentHeaderImg = rootView.findViewById(id);
      if (vcontentHeaderImg == null) {
        break missingId;
      }

      id = R.id.vheart;
      Button vheart = rootView.findViewById(id);
      if (vheart == null) {
        break missingId;
      }

      id = R.id.vplay;
      Button vplay = rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as vcontent, so both fields
      // hold the same view.
      return new ItemAlbumHeader001Binding((RelativeLayout) rootView, vcontent, vcontentHeader,
          vcontentHeaderImg, vheart, vplay, vpreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing view, which getResourceName derives
    // from the ID left in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
