/*
 * Gives typed access to a header layout holding a header image and two buttons under a
 * RelativeLayout root. Either inflate overload inflates the layout and forwards the root to bind.
 * bind looks up the image, the vplay button and the vpreset button in that order. It stops at the
 * first one missing and throws, so a binding is only built when all three exist.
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

public final class IheartradioHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vcontentHeaderImg;

  @NonNull
  public final Button vplay;

  @NonNull
  public final Button vpreset;

  private IheartradioHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vcontentHeaderImg, @NonNull Button vplay, @NonNull Button vpreset) {
    this.rootView = rootView;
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
  public static IheartradioHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.iheartradio_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.vcontent_header_img;
      ImageView vcontentHeaderImg = rootView.findViewById(id);
      if (vcontentHeaderImg == null) {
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

      // Only reached when none of the three lookups broke out of the block; the root is then cast
      // to RelativeLayout.
      return new IheartradioHeaderLayoutBinding((RelativeLayout) rootView, vcontentHeaderImg,
          vplay, vpreset);
    }
    // id keeps its last assignment, so if vplay is absent the message names vplay, not vpreset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
