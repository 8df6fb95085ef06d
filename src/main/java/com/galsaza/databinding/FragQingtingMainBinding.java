/*
 * Collects the seven required views of the frag_qingting_main layout into final fields. These are
 * two radio buttons and their radio group, a tab host layout, a content area, and two children
 * held as nested bindings. Both inflate methods build the tree and pass it to bind, which is also
 * usable on an existing root. bind looks the ids up in a fixed order and builds the holder only if
 * all are found; otherwise it throws, naming the first id that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragQingtingMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final LinearLayout tabhostLayout;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  @NonNull
  public final RadioGroup vradioGroup;

  private FragQingtingMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo,
      @NonNull LinearLayout tabhostLayout, @NonNull RelativeLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader,
      @NonNull FragXmlyPagesearchBaseBinding vlistviewLayout, @NonNull RadioGroup vradioGroup) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.tabhostLayout = tabhostLayout;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
    this.vradioGroup = vradioGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQingtingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQingtingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params here, and attaching is done by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_qingting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQingtingMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup exits with id still naming the failed view, and the remaining lookups are
    // skipped. Example: if tabhost_layout is missing, vcontent and everything after it are never
    // searched, and the message names tabhost_layout.
    missingId: {
      id = R.id.radio_one;
      RadioButton radioOne = rootView.findViewById(id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = rootView.findViewById(id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      LinearLayout tabhostLayout = rootView.findViewById(id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header and list subtrees are wrapped in their own bindings as soon as each is found,
      // so an exception from either nested bind call surfaces before vradio_group is looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlistview_layout;
      View vlistviewLayout = rootView.findViewById(id);
      if (vlistviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayout);

      id = R.id.vradio_group;
      RadioGroup vradioGroup = rootView.findViewById(id);
      if (vradioGroup == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a RelativeLayout fails
      // this cast.
      return new FragQingtingMainBinding((RelativeLayout) rootView, radioOne, radioTwo,
          tabhostLayout, vcontent, binding_vheader, binding_vlistviewLayout, vradioGroup);
    }
    // The failing id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
