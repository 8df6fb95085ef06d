/*
 * Binds the pop_play_on_another_device layout: a FrameLayout root with close, hint, subtitle, tips
 * and title text views, a cover image, a RelativeLayout for the playing row, a RecyclerView list
 * and two plain divider views. inflate inflates the layout and passes it to bind, which can also
 * be called on a view built elsewhere. bind resolves all ten children by ID in declaration order
 * and constructs the object only when every one is present. The first missing child raises a
 * NullPointerException that names its resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class PopPlayOnAnotherDeviceBinding implements ViewBinding {
  /**
   * Unlike the other popups, this root is a FrameLayout; bind casts the incoming view to it and
   * getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Close is a TextView here, so text and click listeners apply to it as to the other labels.
   */
  @NonNull
  public final TextView playOnAnotherDeviceClose;

  @NonNull
  public final ImageView playOnAnotherDeviceCover;

  @NonNull
  public final TextView playOnAnotherDeviceHint;

  /**
   * Nested RelativeLayout found by ID, separate from the FrameLayout root.
   */
  @NonNull
  public final RelativeLayout playOnAnotherDevicePlayingRl;

  /**
   * bind only finds the list; it sets no adapter or layout manager, so the caller must supply both
   * before items can appear.
   */
  @NonNull
  public final RecyclerView playOnAnotherDeviceRv;

  @NonNull
  public final TextView playOnAnotherDeviceSubtitle;

  @NonNull
  public final TextView playOnAnotherDeviceTips;

  @NonNull
  public final TextView playOnAnotherDeviceTitle;

  /**
   * Both dividers are typed as plain View, so any view class carrying these IDs satisfies the
   * lookup.
   */
  @NonNull
  public final View splitView1;

  @NonNull
  public final View splitView2;

  private PopPlayOnAnotherDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView playOnAnotherDeviceClose, @NonNull ImageView playOnAnotherDeviceCover,
      @NonNull TextView playOnAnotherDeviceHint,
      @NonNull RelativeLayout playOnAnotherDevicePlayingRl,
      @NonNull RecyclerView playOnAnotherDeviceRv,
      @NonNull TextView playOnAnotherDeviceSubtitle, @NonNull TextView playOnAnotherDeviceTips,
      @NonNull TextView playOnAnotherDeviceTitle, @NonNull View splitView1,
      @NonNull View splitView2) {
    this.rootView = rootView;
    this.playOnAnotherDeviceClose = playOnAnotherDeviceClose;
    this.playOnAnotherDeviceCover = playOnAnotherDeviceCover;
    this.playOnAnotherDeviceHint = playOnAnotherDeviceHint;
    this.playOnAnotherDevicePlayingRl = playOnAnotherDevicePlayingRl;
    this.playOnAnotherDeviceRv = playOnAnotherDeviceRv;
    this.playOnAnotherDeviceSubtitle = playOnAnotherDeviceSubtitle;
    this.playOnAnotherDeviceTips = playOnAnotherDeviceTips;
    this.playOnAnotherDeviceTitle = playOnAnotherDeviceTitle;
    this.splitView1 = splitView1;
    this.splitView2 = splitView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPlayOnAnotherDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and without attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPlayOnAnotherDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView below; a non-null parent here only gives the root matching
    // layout params.
    View root = inflater.inflate(R.layout.pop_play_on_another_device, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails with NullPointerException at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPlayOnAnotherDeviceBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block can name the view that failed.
    int id;
    // The first null lookup breaks out of this labeled block, skipping the rest; with both the
    // close view and split_view_2 absent, only the close view is reported.
    missingId: {
      id = R.id.play_on_another_device_close;
      TextView playOnAnotherDeviceClose = rootView.findViewById(id);
      if (playOnAnotherDeviceClose == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_cover;
      ImageView playOnAnotherDeviceCover = rootView.findViewById(id);
      if (playOnAnotherDeviceCover == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_hint;
      TextView playOnAnotherDeviceHint = rootView.findViewById(id);
      if (playOnAnotherDeviceHint == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_playing_rl;
      RelativeLayout playOnAnotherDevicePlayingRl = rootView.findViewById(id);
      if (playOnAnotherDevicePlayingRl == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_rv;
      // The RecyclerView lookup is typed through the assignment; a view with this ID of another
      // class throws ClassCastException instead of reaching the missing-ID path.
      RecyclerView playOnAnotherDeviceRv = rootView.findViewById(id);
      if (playOnAnotherDeviceRv == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_subtitle;
      TextView playOnAnotherDeviceSubtitle = rootView.findViewById(id);
      if (playOnAnotherDeviceSubtitle == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_tips;
      TextView playOnAnotherDeviceTips = rootView.findViewById(id);
      if (playOnAnotherDeviceTips == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_title;
      TextView playOnAnotherDeviceTitle = rootView.findViewById(id);
      if (playOnAnotherDeviceTitle == null) {
        break missingId;
      }

      id = R.id.split_view_1;
      View splitView1 = rootView.findViewById(id);
      if (splitView1 == null) {
        break missingId;
      }

      id = R.id.split_view_2;
      View splitView2 = rootView.findViewById(id);
      if (splitView2 == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a layout whose root is any other class fails here,
      // even after all ten children resolve.
      return new PopPlayOnAnotherDeviceBinding((FrameLayout) rootView, playOnAnotherDeviceClose,
          playOnAnotherDeviceCover, playOnAnotherDeviceHint, playOnAnotherDevicePlayingRl,
          playOnAnotherDeviceRv, playOnAnotherDeviceSubtitle, playOnAnotherDeviceTips,
          playOnAnotherDeviceTitle, splitView1, splitView2);
    }
    // getResourceName turns the stored ID into a package:type/entry string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
