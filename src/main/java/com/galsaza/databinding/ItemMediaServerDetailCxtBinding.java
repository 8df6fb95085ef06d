/*
 * Holds four views of a layout item under a RelativeLayout root: two ImageViews and two TextViews.
 * Construction is private, so every instance comes from bind, reached either directly or after
 * inflate builds the tree. bind checks the IDs one after another and throws on the first one that
 * is absent.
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
 * A view binding for the layout file {@code item_media_server_detail_cxt.xml}. This class can
 * be used to access views and resources within the layout file more
 * directly.
 */
public final class ItemMediaServerDetailCxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the Button bound under the same ID in the container layout, vmore is bound here as an
   * ImageView, so the view type behind one ID can differ between layouts.
   */
  @NonNull
  public final ImageView vmore;

  @NonNull
  public final ImageView vsongImg;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  private ItemMediaServerDetailCxtBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vmore, @NonNull ImageView vsongImg, @NonNull TextView vsongName,
      @NonNull TextView vsongSingername) {
    this.rootView = rootView;
    this.vmore = vmore;
    this.vsongImg = vsongImg;
    this.vsongName = vsongName;
    this.vsongSingername = vsongSingername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaServerDetailCxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaServerDetailCxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_server_detail_cxt, parent, false);
    if (attachToParent) {
      // With attachToParent true, the root is added as parent's last child and then bound; bind
      // itself never attaches anything.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaServerDetailCxtBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsong_img;
      // This check is reached only when vmore exists. With vmore present and vsong_img absent, the
      // checks end here and neither TextView is looked up.
      ImageView vsongImg = rootView.findViewById(id);
      if (vsongImg == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_singername;
      TextView vsongSingername = rootView.findViewById(id);
      if (vsongSingername == null) {
        break missingId;
      }

      // The instance shares the views found above and keeps no state of its own besides these
      // references.
      return new ItemMediaServerDetailCxtBinding((RelativeLayout) rootView, vmore, vsongImg,
          vsongName, vsongSingername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
