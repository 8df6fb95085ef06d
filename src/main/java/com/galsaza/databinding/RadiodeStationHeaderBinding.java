/*
 * Wraps the station-header layout so callers reach its header images, three text views and three
 * buttons through typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind, which finds each child by id and builds the instance through the private constructor.
 * Calling bind directly on an existing view skips inflation but performs the same checks. The root
 * must be a RelativeLayout. It is exposed twice: through getRoot and as the vcontent field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class RadiodeStationHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView littleHeaderImg;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vcontentHeader;

  @NonNull
  public final ImageView vcontentHeaderImg;

  @NonNull
  public final ImageView vcontentHeaderImgTranslucent;

  @NonNull
  public final Button vheart;

  @NonNull
  public final Button vplay;

  @NonNull
  public final Button vpreset;

  /**
   * Only bind calls this, and only after every child lookup has returned non-null, so none of the
   * fields is ever null.
   */
  private RadiodeStationHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView littleHeaderImg, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull RelativeLayout vcontent,
      @NonNull RelativeLayout vcontentHeader, @NonNull ImageView vcontentHeaderImg,
      @NonNull ImageView vcontentHeaderImgTranslucent, @NonNull Button vheart, @NonNull Button vplay,
      @NonNull Button vpreset) {
    this.rootView = rootView;
    this.littleHeaderImg = littleHeaderImg;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.vcontent = vcontent;
    this.vcontentHeader = vcontentHeader;
    this.vcontentHeaderImg = vcontentHeaderImg;
    this.vcontentHeaderImgTranslucent = vcontentHeaderImgTranslucent;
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
  public static RadiodeStationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadiodeStationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though the inflater never attaches here, so the inflater can build
    // layout params that suit that container; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.radiode_station_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadiodeStationHeaderBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // A null lookup breaks out of this block to the throw below; the return at its end runs only
    // when all ten lookups succeed. Lookups run in this order, so when several views are missing
    // only the first is reported: if text1 and vplay are both absent, the message names text1.
    missingId: {
      id = R.id.little_header_img;
      // findViewById searches the root itself and all its descendants, so nested children are
      // found too.
      ImageView littleHeaderImg = rootView.findViewById(id);
      if (littleHeaderImg == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, before the
      // remaining ids are checked.
      RelativeLayout vcontent = (RelativeLayout) rootView;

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

      id = R.id.vcontent_header_img_translucent;
      ImageView vcontentHeaderImgTranslucent = rootView.findViewById(id);
      if (vcontentHeaderImgTranslucent == null) {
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

      return new RadiodeStationHeaderBinding((RelativeLayout) rootView, littleHeaderImg, text1,
          text2, text3, vcontent, vcontentHeader, vcontentHeaderImg, vcontentHeaderImgTranslucent,
          vheart, vplay, vpreset);
    }
    // getResourceName turns the numeric id into its readable "package:type/entry" name, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
