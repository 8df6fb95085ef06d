/*
 * RecyclerView adapter that renders one flat list mixing section titles and speaker entries,
 * picking each row's type from the element's runtime class. String elements become full-width
 * title rows. SetupSpeakerItem elements become clickable rows showing a title and an icon looked
 * up by the item's source name. Taps on those rows go to an optional listener together with the
 * item and its position.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.zalsabex.font.FontUtils;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.SetupSpeakerItem;

import java.util.List;

public class CategorySpeakerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for String elements, which become full-span header rows.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Raw list: every element must be a String or a SetupSpeakerItem, since onBindViewHolder casts
     * each non-String to SetupSpeakerItem. A null list shows as empty.
     */
    private List mList;//传入用到的数据
    private Context mContext;//上下文对象
    private IOnItemClickListener mListener = null;//用于RecyclerView的点击事件回调


    public CategorySpeakerAdapter(Context context, List list) {
        mContext = context;
        this.mList = list;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_TITLE) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_setup_speaker_title, parent, false);
            // Title rows get full-span params, so in a staggered grid each header fills a whole
            // row and the speakers after it start on a fresh line.
            StaggeredGridLayoutManager.LayoutParams params =
                    new StaggeredGridLayoutManager.LayoutParams(
                            StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            holder = new TitleViewHolder(convertView);
            holder.itemView.setLayoutParams(params);
        } else {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_setup_speaker, parent, false);
            holder = new ItemViewHolder(convertView);
        }
        return holder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row type is recomputed from the element, so it matches the holder class that
        // onCreateViewHolder built for that type.
        int itemViewType = getItemViewType(position);
        Object o = mList.get(position);
        if (itemViewType == TYPE_TITLE) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            String item = (String) o;
            viewHolder.tv_title.setText(item);
        } else {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            SetupSpeakerItem item = (SetupSpeakerItem) o;
            viewHolder.tv_title.setText(item.getTitle());
            viewHolder.tv_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular));
            viewHolder.iv_icon.setImageDrawable(SkinResourcesUtils.getMipMapDrawable(item.getSrcName()));

            // A new click listener is attached on every bind. mListener is read only when a tap
            // happens, so a listener set after binding still receives clicks. The position passed
            // is the one captured at this bind.
            viewHolder.vContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null)
                        mListener.onItemClick(item, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no position is ever looked up in it.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a String, null included, is treated as a speaker item.
        Object o = mList.get(position);
        if (o instanceof String) {
            return TYPE_TITLE;
        }
        return TYPE_ITEM;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View vContainer;
        private TextView tv_title;
        private ImageView iv_icon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            vContainer = itemView;
            tv_title = itemView.findViewById(R.id.tv_content);
            iv_icon = itemView.findViewById(R.id.iv_speaker_icon);
        }
    }

    /**
     * Receives the tapped SetupSpeakerItem and its bound position; title rows never trigger it.
     */
    public interface IOnItemClickListener {
        void onItemClick(SetupSpeakerItem item, int position);
    }

    /**
     * 这是传进来Listener对象的set
     */
    public void setOnItemClickListener(IOnItemClickListener listener) {
        // Passing null turns click forwarding off, because each tap checks mListener for null
        // first.
        mListener = listener;
    }
}
