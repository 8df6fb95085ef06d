/*
 * Wraps an inflated item_current_playing_queue_new layout so callers reach its six child views
 * through final fields instead of repeated lookups. Either inflate overload creates the view tree
 * and passes its root to bind. bind resolves every child by ID and builds the instance through the
 * private constructor. The fields never change afterward, so one binding stays tied to one view
 * tree.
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

public final class ItemCurrentPlayingQueueNewBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the root to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listDisplayViewContainer;

  @NonNull
  public final ImageView songPicIv;

  @NonNull
  public final TextView vduration;

  @NonNull
  public final ImageView vimgDel;

  @NonNull
  public final TextView vsingerName;

  @NonNull
  public final TextView vsongName;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ItemCurrentPlayingQueueNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listDisplayViewContainer, @NonNull ImageView songPicIv,
      @NonNull TextView vduration, @NonNull ImageView vimgDel, @NonNull TextView vsingerName,
      @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.listDisplayViewContainer = listDisplayViewContainer;
    this.songPicIv = songPicIv;
    this.vduration = vduration;
    this.vimgDel = vimgDel;
    this.vsingerName = vsingerName;
    this.vsongName = vsongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentPlayingQueueNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentPlayingQueueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while attaching is done separately below; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_current_playing_queue_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentPlayingQueueNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still set to the view just sought; if
    // song_pic_iv is absent, id equals R.id.song_pic_iv, the four later views are never searched
    // and that name goes into the message.
    missingId: {
      id = R.id.list_display_view_container;
      RelativeLayout listDisplayViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (listDisplayViewContainer == null) {
        break missingId;
      }

      id = R.id.song_pic_iv;
      ImageView songPicIv = ViewBindings.findChildViewById(rootView, id);
      if (songPicIv == null) {
        break missingId;
      }

      id = R.id.vduration;
      TextView vduration = ViewBindings.findChildViewById(rootView, id);
      if (vduration == null) {
        break missingId;
      }

      id = R.id.vimg_del;
      ImageView vimgDel = ViewBindings.findChildViewById(rootView, id);
      if (vimgDel == null) {
        break missingId;
      }

      id = R.id.vsinger_name;
      TextView vsingerName = ViewBindings.findChildViewById(rootView, id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemCurrentPlayingQueueNewBinding((RelativeLayout) rootView,
          listDisplayViewContainer, songPicIv, vduration, vimgDel, vsingerName, vsongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
