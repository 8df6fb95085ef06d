/*
 * An abstract list adapter that draws NodeInfo rows into a layout whose id each subclass supplies
 * through getFramid. addTop replaces the data and addLast appends to it; neither notifies the
 * RecyclerView, so callers must do that. Binding picks the icon (Glide URL, default image for
 * song-like types, or hidden), a subtitle that falls back to the artist, and a title color that
 * marks explicit or currently playing items. Taps go to the NodeItemClickListener together with
 * the next row's NodeInfo, or, for an explicit item when the explicit setting is non-zero, to the
 * global listener's showCloseExplicit prompt instead.
 */
package com.zentalia.amazonmusic_library.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.amazonmusic_library.R;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.utils.AMConfig;
import com.zentalia.amazonmusic_library.utils.NodeType;
import com.zentalia.amazonmusic_library.utils.ToolUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;

import java.util.LinkedList;
import java.util.List;

public abstract class NodeItemAdapter extends RecyclerView.Adapter<NodeItemAdapter.MyViewHolder> {
    private Context mContext;
    private LinkedList<NodeInfo> mNodeInfos;
    private NodeItemClickListener nodeItemClickListener;

    private ImageLoadConfig.Builder builder;

    private ImageLoadConfig config;

    /**
     * Clears and refills the list in place; the caller still has to call a notify method for the
     * view to redraw.
     */
    public void addTop(List<NodeInfo> nodeInfos) {
        mNodeInfos.clear();
        mNodeInfos.addAll(nodeInfos);
    }

    public void addLast(List<NodeInfo> nodeInfos) {
        mNodeInfos.addAll(nodeInfos);
    }

    public NodeItemAdapter(Context context) {
        this.mContext = context;
        mNodeInfos = new LinkedList<>();
        initGlideConfig();
    }

    /**
     * 初始化Glide的配置
     */
    private void initGlideConfig() {
        // 加载前的占位图、加载失败的加载图
        builder = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.prime_global_images)
                .setErrorResId(R.drawable.prime_global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE);
        // 构建对象
        config = builder.build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The row layout comes from the subclass through getFramid.
        View item = LayoutInflater.from(mContext).inflate(getFramid(), null);
        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final NodeInfo nodeInfo = mNodeInfos.get(position);
        // Example: a row with no image URL and type Songs shows the default drawable, while a row
        // with no URL and any other type hides the icon altogether.
        if (nodeInfo.getImgUrl() != null) {
            GlideMgtUtil.loadStringRes(mContext, holder.item_onelevel_icon, nodeInfo.getImgUrl(), config, null);
            holder.item_onelevel_icon.setVisibility(View.VISIBLE);
        } else {
            if (nodeInfo.getNodeType() == NodeType.SongList || nodeInfo.getNodeType() == NodeType.Songs ||
                    nodeInfo.getNodeType() == NodeType.SongSet || nodeInfo.getNodeType() == NodeType.SongStation) {
                holder.item_onelevel_icon.setVisibility(View.VISIBLE);
                holder.item_onelevel_icon.setImageResource(R.drawable.prime_global_images);
            } else {
                holder.item_onelevel_icon.setVisibility(View.GONE);
            }
        }
        // A null title becomes "" so a recycled row never keeps the previous item's text.
        String title = nodeInfo.getTitle() == null ? "" : nodeInfo.getTitle();
        holder.item_onelevel_title.setText(title);
        // A subtitle of only spaces counts as missing; for example, subtitle "  " with artist "A"
        // shows "A", and with a null artist the line is hidden.
        if (nodeInfo.getSubtitle() != null && !nodeInfo.getSubtitle().trim().equals("")) {
            Log.d("PrimeMusicTitle", nodeInfo.getSubtitle());
            holder.item_node_subtitle.setText(nodeInfo.getSubtitle());
            holder.item_node_subtitle.setVisibility(View.VISIBLE);
        } else {
            if (nodeInfo.getArtist() != null) {
                Log.d("PrimeMusicTitleArtist", nodeInfo.getArtist());
                holder.item_node_subtitle.setText(nodeInfo.getArtist());
                holder.item_node_subtitle.setVisibility(View.VISIBLE);
            } else {
                holder.item_node_subtitle.setVisibility(View.GONE);
            }
        }

        if (nodeInfo.isNeedBuy()) {
            holder.prime_unlimted_iv.setVisibility(View.GONE);
        } else {
            holder.prime_unlimted_iv.setVisibility(View.GONE);
        }

        // The overlay is hidden on every bind, whatever the item.
        holder.prime_songs_zhezhao.setVisibility(View.GONE);
        // Explicit items with setting 0 behave like ordinary rows; with any other value the title
        // takes the explicit color and a tap opens the prompt instead of reaching the click
        // listener.
        if(nodeInfo.getIsExplicit().equals("true")) {
            int explicit = ToolUtils.getExplicit(mContext);
            Log.d("MYexplicit","explicit=" + explicit);
            if(explicit == 0) {
                setTitleColor(holder,nodeInfo,false);
                holder.item_onelevel_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (nodeItemClickListener != null) {
                            NodeInfo nodeUiBeanNext;
                            // On the last row there is no following item, so the index lookup
                            // throws and the next item becomes null; with 5 rows, tapping position
                            // 4 reports null.
                            try {
                                nodeUiBeanNext = mNodeInfos.get(position + 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                                nodeUiBeanNext = null;
                            }
                            nodeItemClickListener.onClick(nodeInfo, nodeUiBeanNext, position);
                        }
                    }
                });
            }
            else {
                setTitleColor(holder,nodeInfo,true);
                holder.item_onelevel_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AMConfig.mOnPrimeMusicListener != null) {
                            AMConfig.mOnPrimeMusicListener.showCloseExplicit((FragmentActivity) mContext, NodeItemAdapter.this);
                        }
                    }
                });
            }
        } else {
            setTitleColor(holder,nodeInfo,false);
            holder.item_onelevel_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nodeItemClickListener != null) {
                        NodeInfo nodeUiBeanNext;
                        try {
                            nodeUiBeanNext = mNodeInfos.get(position + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            nodeUiBeanNext = null;
                        }
                        nodeItemClickListener.onClick(nodeInfo, nodeUiBeanNext, position);
                    }
                }
            });
        }

    }

    /**
     * The explicit color wins over the playing highlight; only non-explicit rows can turn blue.
     */
    private void setTitleColor(MyViewHolder holder, NodeInfo info, boolean isExplicit) {
        if (isExplicit) {
            holder.item_onelevel_title.setTextColor(AMConfig.sResources.getColor(R.color.prime_explicit_txt));
        } else {
            if (getIsPlayingItem(info)) {
                holder.item_onelevel_title.setTextColor(  AMConfig.sResources.getColor(R.color.blue));
            } else {
                holder.item_onelevel_title.setTextColor( AMConfig.sResources.getColor(R.color.prime_item_txt));
            }
        }
    }

    private boolean getIsPlayingItem(NodeInfo nodeInfo) {
        // && binds tighter than ||, so a row counts as playing if its non-empty track id equals
        // the playing song id, or if it is a station type whose title equals the playing station
        // name.
        boolean isPlay = !TextUtils.isEmpty(nodeInfo.getTrackId())
                && nodeInfo.getTrackId().equals(AMConfig.sPlayingSongId)
                || (nodeInfo.getNodeType() == NodeType.stations_search
                || nodeInfo.getNodeType() == NodeType.SongStation)
                && TextUtils.equals(AMConfig.sPlayingStation,nodeInfo.getTitle());
        return isPlay;
    }

    @Override
    public int getItemCount() {
        // Also answers 0 when the list is null.
        return mNodeInfos == null ? 0 : mNodeInfos.size();
    }

    /**
     * Returns the layout resource id inflated for each row; that layout must contain every id the
     * holder looks up.
     */
    public abstract int getFramid();

    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView item_onelevel_icon;
        public TextView item_onelevel_title;
        public TextView item_node_subtitle;
        public RelativeLayout item_onelevel_rl;
        public ImageView item_node_prev;
        public ImageView prime_unlimted_iv;
        public RelativeLayout prime_songs_zhezhao;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_onelevel_icon = (ImageView) itemView.findViewById(R.id.item_node_icon);
            item_onelevel_title = (TextView) itemView.findViewById(R.id.item_node_title);
            item_node_subtitle = (TextView) itemView.findViewById(R.id.item_node_subtitle);
            item_onelevel_rl = (RelativeLayout) itemView.findViewById(R.id.item_node_rl);
            item_node_prev = (ImageView) itemView.findViewById(R.id.item_node_prev);
            prime_unlimted_iv = (ImageView) itemView.findViewById(R.id.prime_unlimted_iv);
            prime_songs_zhezhao = (RelativeLayout) itemView.findViewById(R.id.prime_songs_zhezhao);
        }
    }

    /**
     * Optional; without a listener, taps on ordinary rows do nothing.
     */
    public void setOnNodeItemClickListener(NodeItemClickListener listener) {
        this.nodeItemClickListener = listener;
    }

    public interface NodeItemClickListener {
        /**
         * nodeInfo_next is null when the tapped row is the last one.
         */
        public void onClick(NodeInfo nodeInfo, NodeInfo nodeInfo_next, int position);
    }
}
