/*
 * Binds the frag_music_folder_playing_details layout: a LinearLayout root with three TextViews, an
 * ImageView, four LinearLayouts, a ListView and an included header view. inflate creates the tree
 * and passes its root to bind. bind looks up every child by id in a fixed order and wraps the
 * header in a nested ItemNavigationBarBinding. It builds the binding only when every lookup has
 * succeeded. The fields are final, so each instance is tied to one inflated tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragMusicFolderPlayingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLocalSinger;

  @NonNull
  public final TextView tvLocalSong;

  @NonNull
  public final TextView tvLocalSpecial;

  /**
   * Declared as an ImageView, so the tv_select_line element in the layout must be an ImageView, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvSelectLine;

  @NonNull
  public final LinearLayout vTabLayout;

  /**
   * Holds the nested binding built from the header view, not the header view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final LinearLayout vmusicTabSinger;

  @NonNull
  public final LinearLayout vmusicTabSong;

  @NonNull
  public final LinearLayout vmusicTabSpecial;

  private FragMusicFolderPlayingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLocalSinger, @NonNull TextView tvLocalSong,
      @NonNull TextView tvLocalSpecial, @NonNull ImageView tvSelectLine,
      @NonNull LinearLayout vTabLayout, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist, @NonNull LinearLayout vmusicTabSinger,
      @NonNull LinearLayout vmusicTabSong, @NonNull LinearLayout vmusicTabSpecial) {
    this.rootView = rootView;
    this.tvLocalSinger = tvLocalSinger;
    this.tvLocalSong = tvLocalSong;
    this.tvLocalSpecial = tvLocalSpecial;
    this.tvSelectLine = tvSelectLine;
    this.vTabLayout = vTabLayout;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmusicTabSinger = vmusicTabSinger;
    this.vmusicTabSong = vmusicTabSong;
    this.vmusicTabSpecial = vmusicTabSpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMusicFolderPlayingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMusicFolderPlayingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens in the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_music_folder_playing_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMusicFolderPlayingDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The first absent view ends the block, so the error names only the earliest missing id in the
    // order tv_local_singer through vmusic_tab_special.
    missingId: {
      id = R.id.tv_local_singer;
      TextView tvLocalSinger = rootView.findViewById(id);
      if (tvLocalSinger == null) {
        break missingId;
      }

      id = R.id.tv_local_song;
      TextView tvLocalSong = rootView.findViewById(id);
      if (tvLocalSong == null) {
        break missingId;
      }

      id = R.id.tv_local_special;
      TextView tvLocalSpecial = rootView.findViewById(id);
      if (tvLocalSpecial == null) {
        break missingId;
      }

      id = R.id.tv_select_line;
      ImageView tvSelectLine = rootView.findViewById(id);
      if (tvSelectLine == null) {
        break missingId;
      }

      id = R.id.vTabLayout;
      LinearLayout vTabLayout = rootView.findViewById(id);
      if (vTabLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound before vlist and the three tab layouts are checked. If one of those is
      // then missing, the nested binding built here is discarded when the error is thrown.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmusic_tab_singer;
      LinearLayout vmusicTabSinger = rootView.findViewById(id);
      if (vmusicTabSinger == null) {
        break missingId;
      }

      id = R.id.vmusic_tab_song;
      LinearLayout vmusicTabSong = rootView.findViewById(id);
      if (vmusicTabSong == null) {
        break missingId;
      }

      id = R.id.vmusic_tab_special;
      LinearLayout vmusicTabSpecial = rootView.findViewById(id);
      if (vmusicTabSpecial == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a root of another type throws
      // ClassCastException.
      return new FragMusicFolderPlayingDetailsBinding((LinearLayout) rootView, tvLocalSinger,
          tvLocalSong, tvLocalSpecial, tvSelectLine, vTabLayout, binding_vheader, vlist,
          vmusicTabSinger, vmusicTabSong, vmusicTabSpecial);
    }
    // id still holds the id that failed, and getResourceName turns it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
