/*
 * Wraps the music service row layout: four images, two text views and an inner `RelativeLayout`
 * container, all on a `RelativeLayout` root. `inflate` builds the views and hands the root to
 * `bind`. `bind` resolves the seven children in a fixed order and returns a binding holding every
 * one of them. Otherwise it throws a `NullPointerException` that names the first ID it failed to
 * find.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class RecyclerItemMomentMusicServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChooseBle;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout vcontent;

  private RecyclerItemMomentMusicServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChooseBle, @NonNull ImageView ivDesc, @NonNull ImageView ivDrag,
      @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull RelativeLayout vcontent) {
    this.rootView = rootView;
    this.ivChooseBle = ivChooseBle;
    this.ivDesc = ivDesc;
    this.ivDrag = ivDrag;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.vcontent = vcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMomentMusicServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMomentMusicServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; the add below requires a non-null
    // `parent` whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.recycler_item_moment_music_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMomentMusicServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first gap, so if `iv_drag` and `tv_name`
    // are both absent, only `iv_drag` is reported because `id` holds it at the break.
    missingId: {
      id = R.id.iv_choose_ble;
      ImageView ivChooseBle = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseBle == null) {
        break missingId;
      }

      id = R.id.iv_desc;
      ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The container is a required child like the others, so a layout without a `vcontent` view
      // fails here even when every image and text view was found.
      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      // The root cast throws `ClassCastException` if the layout's top-level view is not a
      // `RelativeLayout`.
      return new RecyclerItemMomentMusicServiceBinding((RelativeLayout) rootView, ivChooseBle,
          ivDesc, ivDrag, ivIcon, tvDesc, tvName, vcontent);
    }
    // `getResourceName` turns the numeric ID into its package, type and entry name for the
    // message; it throws `Resources.NotFoundException` if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
