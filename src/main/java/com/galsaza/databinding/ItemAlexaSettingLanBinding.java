/*
 * Binds an item whose root is a LinearLayout to four required children: a nested LinearLayout, a
 * TextView, an AutofitTextView and an ImageView. Every path that creates an instance ends in bind.
 * bind resolves the children in a fixed order and throws a NullPointerException naming the first
 * one not found. getRoot returns the root typed as LinearLayout, so callers need no cast.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

import me.grantland.widget.AutofitTextView;

public final class ItemAlexaSettingLanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseLan;

  @NonNull
  public final TextView chooseLanTxt;

  @NonNull
  public final AutofitTextView currLan;

  @NonNull
  public final ImageView ivMore;

  private ItemAlexaSettingLanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseLan, @NonNull TextView chooseLanTxt,
      @NonNull AutofitTextView currLan, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.chooseLan = chooseLan;
    this.chooseLanTxt = chooseLanTxt;
    this.currLan = currLan;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaSettingLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaSettingLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root element has to be a LinearLayout, because bind casts to that type when it
    // builds the binding.
    View root = inflater.inflate(R.layout.item_alexa_setting_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaSettingLanBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.choose_lan;
      LinearLayout chooseLan = rootView.findViewById(id);
      if (chooseLan == null) {
        break missingId;
      }

      id = R.id.choose_lan_txt;
      TextView chooseLanTxt = rootView.findViewById(id);
      if (chooseLanTxt == null) {
        break missingId;
      }

      id = R.id.curr_lan;
      // The view found must really be an AutofitTextView. The generic findViewById casts on
      // assignment, so a view of another type throws ClassCastException here.
      AutofitTextView currLan = rootView.findViewById(id);
      if (currLan == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      return new ItemAlexaSettingLanBinding((LinearLayout) rootView, chooseLan, chooseLanTxt,
          currLan, ivMore);
    }
    // Reached with id set to the last lookup tried. getResourceName returns the full name in
    // package:type/entry form, so a missing iv_more gives a message ending in id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
