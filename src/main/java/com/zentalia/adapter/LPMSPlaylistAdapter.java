/*
 * Recycler adapter for a playlist list that uses a single row layout. The layout resource id
 * doubles as the view type, and onCreateViewHolder inflates it directly. The adapter keeps a host
 * Fragment and a click listener that reports a playlist by string id. PlaylistViewHolder looks up
 * its icon, title and song-count views once, when the holder is created.
 */
package com.zentalia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmsrecyclerview.R;

public class LPMSPlaylistAdapter extends RecyclerView.Adapter<LPMSPlaylistAdapter.PlaylistViewHolder> {
    private static final String TAG = "LPMSPlaylistAdapter";
    private Fragment mFragment;
    private PlaylistItemClickListener mPlaylistItemClickListener;

    public LPMSPlaylistAdapter(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same layout id, so all rows share one view type and any
        // holder can be reused for any position.
        return R.layout.item_my_playlist;
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id here because getItemViewType returns one. Passing false for
        // attachToRoot lets RecyclerView add the view itself.
        return new PlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void setPlaylistItemClickListener(PlaylistItemClickListener playlistItemClickListener) {
        mPlaylistItemClickListener = playlistItemClickListener;
    }

    public interface PlaylistItemClickListener {
        void onItemClicked(String id);
    }


    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public View mPlaylistItem;
        public ImageView mPlaylistIcon;
        public TextView mPlaylistTitle;
        public TextView mPlaylistSongsCount;


        public PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            // These lookups run once per holder, so binding reuses the references instead of
            // searching the view tree for each row.
            mPlaylistItem = itemView.findViewById(R.id.item_my_playlist);
            mPlaylistIcon = itemView.findViewById(R.id.item_playlist_icon);
            mPlaylistTitle = itemView.findViewById(R.id.item_playlist_title);
            mPlaylistSongsCount = itemView.findViewById(R.id.item_playlist_songs_count);
        }
    }
}
