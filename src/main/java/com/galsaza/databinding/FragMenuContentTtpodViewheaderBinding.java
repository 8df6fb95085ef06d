/*
 * Binds frag_menu_content_ttpod_viewheader: a RelativeLayout root that bind exposes both as the
 * root and as vcontent, plus a header container, a header image, a play image and a preset button
 * found by id. inflate creates the tree without attaching it unless asked, then delegates to bind.
 * bind checks each lookup and throws a NullPointerException naming the first missing id.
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

public final class FragMenuContentTtpodViewheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root view, set from the root cast rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vcontentHeader;

  @NonNull
  public final ImageView vcontentHeaderImg;

  @NonNull
  public final ImageView vplay;

  @NonNull
  public final Button vpreset;

  private FragMenuContentTtpodViewheaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull RelativeLayout vcontentHeader,
      @NonNull ImageView vcontentHeaderImg, @NonNull ImageView vplay, @NonNull Button vpreset) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vcontentHeader = vcontentHeader;
    this.vcontentHeaderImg = vcontentHeaderImg;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentTtpodViewheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentTtpodViewheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_menu_content_ttpod_viewheader, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentTtpodViewheaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first assignment is the root alias and cannot fail. If vcontent_header is missing next,
    // the message reports package:id/vcontent_header.
    missingId: {
      RelativeLayout vcontent = (RelativeLayout) rootView;

      id = R.id.vcontent_header;
      RelativeLayout vcontentHeader = (RelativeLayout) rootView.findViewById(id);
      if (vcontentHeader == null) {
        break missingId;
      }

      id = R.id.vcontent_header_img;
      ImageView vcontentHeaderImg = (ImageView) rootView.findViewById(id);
      if (vcontentHeaderImg == null) {
        break missingId;
      }

      id = R.id.vplay;
      ImageView vplay = (ImageView) rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      // Last lookup; reaching the return means all four looked-up children exist.
      Button vpreset = (Button) rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      return new FragMenuContentTtpodViewheaderBinding((RelativeLayout) rootView, vcontent,
          vcontentHeader, vcontentHeaderImg, vplay, vpreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
