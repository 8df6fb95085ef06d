/*
 * Maps an item type name to a layout resource ID, and that ID then serves as the view type for
 * choosing which view holder to build around the given fragment.
 */
package com.zentalia.lpmscalmradioui.type;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmscalmradioui.R;
import com.zentalia.lpmscalmradioui.holder.BrowseViewHolder;
import com.zentalia.lpmscalmradioui.holder.ChannelViewHolder;
import com.zentalia.lpmscalmradioui.holder.RevealViewHolder;
import com.zentalia.lpmscalmradioui.holder.VideoViewHolder;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmsrecyclerview.type.TypeFactory;

public class ListTypeFactory implements TypeFactory {
  private static final String TAG = "ListTypeFactory";

  /**
   * Fragment handed to every holder this factory creates.
   */
  private Fragment mFragment;

  public ListTypeFactory(Fragment fragment) {
    mFragment = fragment;
  }

  @Override
  public int type(String type) {
    // Names match ignoring case, so "video" gives the video layout; null or unknown names fall
    // through to the reveal layout.
    if ("Browse".equalsIgnoreCase(type)) {
      return R.layout.item_calm_radio_browse;
    } else if ("Video".equalsIgnoreCase(type)) {
      return R.layout.item_calm_radio_video;
    } else if ("Recent".equalsIgnoreCase(type) || "Channel".equalsIgnoreCase(type)) {
      return R.layout.item_calm_radio_channel;
    }
    return R.layout.item_calm_radio_reveal;
  }

  @Override
  public BetterViewHolder onCreateViewHolder(View v, int type) {
    if (type == R.layout.item_calm_radio_channel) {
      return new ChannelViewHolder(mFragment, v);
    } else if (type == R.layout.item_calm_radio_browse) {
      return new BrowseViewHolder(mFragment, v);
    } else if (type == R.layout.item_calm_radio_video) {
      return new VideoViewHolder(mFragment, v);
    }

    // Any unmatched type, including the reveal layout, gets a reveal holder.
    return new RevealViewHolder(mFragment, v);
  }
}
