/*
 * Shows preset slots for a list of LPPlayMusicList entries supplied through setData. Each row
 * shows a numbered badge from mPresetPosIds, picked by position. An entry with a header title
 * shows that title, its cover loaded through XGlide and a remove button; any other entry shows
 * "Content is Empty" over an empty-cover shape. Taps on a row and on its remove button reach a
 * PresetClickListener as positions.
 */
package com.zentalia.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.glide.XGlide;
import com.zentalia.lpmdpkit.LPPlaySourceType;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmsrecyclerview.R;

import java.util.List;

public class LPMSPresetAdapter extends RecyclerView.Adapter<LPMSPresetAdapter.PresetViewHolder> {
    private static final String TAG = "LPMSPresetAdapter";
    private Fragment mFragment;
    private PresetClickListener mPresetClickListener;

    /**
     * Badge images are indexed by adapter position and there are thirteen, so bound positions must
     * stay below 13.
     */
    private int[] mPresetPosIds = new int[]{R.mipmap.lpms_preset_01, R.mipmap.lpms_preset_02,
            R.mipmap.lpms_preset_03, R.mipmap.lpms_preset_04, R.mipmap.lpms_preset_05, R.mipmap.lpms_preset_06,
            R.mipmap.lpms_preset_07, R.mipmap.lpms_preset_08, R.mipmap.lpms_preset_09, R.mipmap.lpms_preset_10,
            R.mipmap.lpms_preset_11, R.mipmap.lpms_preset_12, R.mipmap.lpms_preset_13};
    /**
     * This is null until setData, and getItemCount then reports 0. A null element is allowed and
     * binds as an empty slot.
     */
    private List<LPPlayMusicList> mMusicLists;

    public LPMSPresetAdapter(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_lpms_preset;
    }

    @NonNull
    @Override
    public PresetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PresetViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PresetViewHolder holder, final int position) {
        LPPlayMusicList playMusicList = mMusicLists.get(position);
        Log.e(TAG, "onBindViewHolder = " + GsonCore.toJson(playMusicList));
        // Every view is reset to the empty-slot look first because holders are recycled. Without
        // this, a reused holder would keep an earlier preset's title, cover or remove button.
        holder.mPresetTitle.setText("Content is Empty");
        holder.mPresetPos.setImageResource(mPresetPosIds[position]);
        holder.mPresetCover.setImageResource(R.drawable.shape_preset_n);
        holder.mPresetRemove.setVisibility(View.GONE);

        if (playMusicList != null) {
            LPPlayHeader header = playMusicList.getHeader();
            if (header != null && !TextUtils.isEmpty(header.getHeadTitle())) {
                // split takes a regular expression, and the row shows the text before the first
                // match of BaseSuffix. A title without it is shown whole.
                holder.mPresetTitle.setText(header.getHeadTitle().split(LPPlaySourceType.BaseSuffix)[0]);
                // The image URL is percent-decoded before loading, and play_cover is passed to
                // XGlide as the fallback image.
                XGlide.loadImage(holder.mPresetCover, Uri.decode(header.getImageUrl()), R.mipmap.play_cover);
                holder.mPresetRemove.setVisibility(View.VISIBLE);
                holder.mPresetRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresetClickListener != null) {
                            // position is the value captured when this row was bound, not one
                            // looked up at click time.
                            mPresetClickListener.onRemoveItem(position);
                        }
                    }
                });
            }
        }

        // The row click is set on every row, empty or filled, so the listener also gets taps on
        // empty slots.
        holder.mPresetItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresetClickListener != null) {
                    mPresetClickListener.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMusicLists == null ? 0 : mMusicLists.size();
    }

    public void setData(List<LPPlayMusicList> musicLists) {
        // Only the reference is stored. The list is read again on each later getItemCount and
        // bind.
        mMusicLists = musicLists;
    }

    public void setPresetClickListener(PresetClickListener presetClickListener) {
        mPresetClickListener = presetClickListener;
    }

    public interface PresetClickListener {
        void onItemClicked(int position);

        void onRemoveItem(int position);
    }


    public static class PresetViewHolder extends RecyclerView.ViewHolder {
        public View mPresetItem;
        public ImageView mPresetCover;
        public ImageView mPresetPos;
        public ImageView mPresetRemove;
        public TextView mPresetTitle;


        public PresetViewHolder(@NonNull View itemView) {
            super(itemView);
            mPresetItem = itemView.findViewById(R.id.item_preset);
            mPresetCover = itemView.findViewById(R.id.item_preset_cover);
            mPresetPos = itemView.findViewById(R.id.item_preset_pos);
            mPresetRemove = itemView.findViewById(R.id.item_preset_remove);
            mPresetTitle = itemView.findViewById(R.id.item_preset_title);
        }
    }
}
