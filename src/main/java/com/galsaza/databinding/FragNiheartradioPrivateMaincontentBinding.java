/*
 * Holds typed references to the views of the frag_niheartradio_private_maincontent layout, so
 * callers do not have to look them up repeatedly. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each required child by id, wraps the vheader subtree in its
 * own ItemNavigationBarBinding, and passes everything to the private constructor. Only bind calls
 * that constructor, and only after every lookup has succeeded, so an instance obtained here has
 * every field filled.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragNiheartradioPrivateMaincontentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout layoutSlideMenu;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final LinearLayout tabhostLayout;

  /**
   * Typed as the pull-to-refresh list class from the imported library, so the view with id
   * vcombox_list must be that class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final PTRListView vcomboxList;

  /**
   * This is a nested binding, not a view, built from the view found under R.id.vheader. The
   * header's children are reached through its fields.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ImageView vivSlidemenu;

  @NonNull
  public final RadioGroup vradioGroup;

  @NonNull
  public final ImageView vshadowPercent;

  @NonNull
  public final RelativeLayout vslidecontent;

  private FragNiheartradioPrivateMaincontentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout layoutSlideMenu,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioThree, @NonNull RadioButton radioTwo,
      @NonNull LinearLayout tabhostLayout, @NonNull PTRListView vcomboxList,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ImageView vivSlidemenu,
      @NonNull RadioGroup vradioGroup, @NonNull ImageView vshadowPercent,
      @NonNull RelativeLayout vslidecontent) {
    this.rootView = rootView;
    this.container = container;
    this.layoutSlideMenu = layoutSlideMenu;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.tabhostLayout = tabhostLayout;
    this.vcomboxList = vcomboxList;
    this.vheader = vheader;
    this.vivSlidemenu = vivSlidemenu;
    this.vradioGroup = vradioGroup;
    this.vshadowPercent = vshadowPercent;
    this.vslidecontent = vslidecontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given, so the cast at the end of bind fixes the
    // root's type.
    return rootView;
  }

  @NonNull
  public static FragNiheartradioPrivateMaincontentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root get no container to build layout params
    // from, and the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioPrivateMaincontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false: the parent only supplies layout params,
    // and inflate then returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.frag_niheartradio_private_maincontent, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioPrivateMaincontentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id still names the
    // missing view. Lookups stop at the first gap: with container and layout_slide_menu present
    // but radio_one absent, id is left at R.id.radio_one and nothing after it is searched.
    missingId: {
      id = R.id.container;
      // findViewById checks rootView itself and its descendants. The cast throws
      // ClassCastException if the view with this id is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_slide_menu;
      LinearLayout layoutSlideMenu = (LinearLayout) rootView.findViewById(id);
      if (layoutSlideMenu == null) {
        break missingId;
      }

      id = R.id.radio_one;
      RadioButton radioOne = (RadioButton) rootView.findViewById(id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_three;
      RadioButton radioThree = (RadioButton) rootView.findViewById(id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = (RadioButton) rootView.findViewById(id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      LinearLayout tabhostLayout = (LinearLayout) rootView.findViewById(id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.vcombox_list;
      PTRListView vcomboxList = (PTRListView) rootView.findViewById(id);
      if (vcomboxList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // This runs before viv_slidemenu is looked up, so any failure raised by the header binding
      // comes ahead of the remaining checks here.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.viv_slidemenu;
      ImageView vivSlidemenu = (ImageView) rootView.findViewById(id);
      if (vivSlidemenu == null) {
        break missingId;
      }

      id = R.id.vradio_group;
      RadioGroup vradioGroup = (RadioGroup) rootView.findViewById(id);
      if (vradioGroup == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = (ImageView) rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      id = R.id.vslidecontent;
      RelativeLayout vslidecontent = (RelativeLayout) rootView.findViewById(id);
      if (vslidecontent == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view message.
      return new FragNiheartradioPrivateMaincontentBinding((RelativeLayout) rootView, container,
          layoutSlideMenu, radioOne, radioThree, radioTwo, tabhostLayout, vcomboxList, binding_vheader,
          vivSlidemenu, vradioGroup, vshadowPercent, vslidecontent);
    }
    // Reached only by a break. getResourceName turns the numeric id into a readable
    // package:type/entry name, for example one ending in id/radio_one, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it; a missing view ends the
    // call here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
