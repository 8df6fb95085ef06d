/*
 * Lists favourite content entries in a RecyclerView, with an optional header view at position 0
 * ahead of them. Each row shows the title, highlighted when that entry is playing, a square or
 * round cover, a subtitle, a source badge and a trailing button that depends on the entry's step
 * type. Entries from another account are dimmed and show a placeholder image. mHeaderView drives
 * getItemCount, getItemViewType and getRealPosition together, so adding a header shifts all three.
 * Row taps report the full list and index; a more-button tap reports only the entry.
 */
package com.galsaza.adapter.menuFavorite;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.utils.LPMSChangeAccountUtil;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.view.pagesmsccontent.search.utils.SearchSourceUtil;

import java.util.ArrayList;
import java.util.List;

public class FavoriteitemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ContentBean> contentBeans;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Compared with "Recently played" in onBindViewHolder to choose the subtitle; any other value
     * shows the artist.
     */
    public String type = "unknow";
    /**
     * 头布局
     */
    private View mHeaderView;
    //正常类型
    public static final int TYPE_NORMAL = 1;
    //头布局
    public static final int TYPE_HEADER = 0;


    public FavoriteitemListAdapter(Context context) {
        this.mContext = context;
        contentBeans = new ArrayList<>();
    }

    /**
     * Null or empty input is ignored and the current entries stay; otherwise the list is replaced
     * with a copy of the input.
     */
    public void setData(List<ContentBean> contentBeans) {
        if (contentBeans == null || contentBeans.isEmpty()) return;
        this.contentBeans.clear();
        this.contentBeans.addAll(contentBeans);
    }

    /**
     * Setting the header moves every entry down one place, because getItemCount and
     * getRealPosition both read mHeaderView; notifyItemInserted(0) reports the new first row.
     */
    public void setHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        notifyItemInserted(0);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderHolder(mHeaderView);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_favorite_item_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vholder, int i) {
        // Header rows need no binding. For other rows the index comes from the holder's layout
        // position, minus one when a header is present.
        if (getItemViewType(i) == TYPE_HEADER) return;  //头部文件
        final int position = getRealPosition(vholder);
        MyViewHolder holder = (MyViewHolder) vholder;
        final ContentBean bean = contentBeans.get(position);


        if (holder.item_fav_title != null) {
            holder.item_fav_title.setText(bean.getTrackName());

            // The title takes the checked colour when LPMSCovertUtil reports this entry as playing
            // and the main colour otherwise, so recycled rows do not keep the highlight.
            if (LPMSCovertUtil.INSTANCE.isPlayingItem(bean.getSource(), bean.getTrackId(), bean.getTrackName(), bean.getHeaderType())) {
                holder.item_fav_title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked, LPMSConfig.sContext.getTheme()));
            } else {
                holder.item_fav_title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title, LPMSConfig.sContext.getTheme()));
            }
        }
        ImageView favorite_icon;
        favorite_icon = holder.favorite_icon;

        // Header type 3 shows the round icon in place of the square one. The square icon becomes
        // INVISIBLE rather than GONE, so it keeps its space, and later image calls target
        // whichever icon is shown.
        if (bean.getHeaderType() == 3) {
            holder.favorite_icon.setVisibility(View.INVISIBLE);
            holder.favorite_icon_circle.setVisibility(View.VISIBLE);
            favorite_icon = holder.favorite_icon_circle;
        } else {
            holder.favorite_icon.setVisibility(View.VISIBLE);
            holder.favorite_icon_circle.setVisibility(View.GONE);
        }

        // Header types missing from the default icon map fall back to the generic playlist image
        // as the load placeholder.
        Integer defaultRes = SearchSourceUtil.INSTANCE.getDefaultTypeIconMap().get(bean.getHeaderType());
        if (defaultRes == null) {
            defaultRes = R.mipmap.lpms_playlist_default;
        }
        // Entries outside the current account get the unauthorized picture, 40% opacity and a
        // disabled more button; the else branch restores all three, since a recycled row may carry
        // them.
        if (LPMSChangeAccountUtil.INSTANCE.isCurrentAccount(bean) == false) {
            if (favorite_icon != null) {

                favorite_icon.setImageResource(R.mipmap.pic_unauthorized);
            }
            if (holder.vlayout != null) {
                holder.vlayout.setAlpha(0.4f);
            }
            if (holder.item_favorite_more != null) {
                holder.item_favorite_more.setEnabled(false);
            }

        } else {
            if (favorite_icon != null) {
                XGlide.loadImage(favorite_icon, bean.getTrackImage(), defaultRes);
            }
            if (holder.vlayout != null) {
                holder.vlayout.setAlpha(1f);
            }

            if (holder.item_favorite_more != null) {
                holder.item_favorite_more.setEnabled(true);
            }
        }

        if (holder.item_fav_subtitle != null) {
            // In the Recently played list the subtitle names the content type looked up by header
            // type, falling back to a generic collection string when the map has no name.
            if ("Recently played".equals(type)) {
                String name = SearchSourceUtil.INSTANCE.getDefaultTypeName().get(bean.getHeaderType());
                if (TextUtils.isEmpty(name)) {
                    name = LPMSConfig.getSafeString(R.string.content_Collection);
                }
                holder.item_fav_subtitle.setText(name);
            } else {
                // An empty artist clears the subtitle text from an earlier bind.
                if (!TextUtils.isEmpty(bean.getTrackArtist())) {
                    holder.item_fav_subtitle.setText(bean.getTrackArtist());
                } else {
                    holder.item_fav_subtitle.setText("");
                }
            }
            holder.item_fav_subtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        }

        if (holder.sub_ll != null) {
            holder.sub_ll.setVisibility(View.VISIBLE);
        }

        // A source missing from the icon map becomes -1, which hides the badge.
        Integer sourceIcon = SearchSourceUtil.INSTANCE.getIconMap().get(bean.getSource());
        if (sourceIcon == null) {
            sourceIcon = -1;
        }
        if (sourceIcon != -1) {
            holder.item_source_icon.setVisibility(View.VISIBLE);
            holder.item_source_icon.setImageResource(sourceIcon);
        } else {
            holder.item_source_icon.setVisibility(View.GONE);
        }


        if (holder.vlayout != null) {
            // The click passes the adapter's whole list with the index computed at bind time.
            holder.vlayout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(contentBeans, position);
                }
            });
        }


        // Step type picks the trailing button: 1 shows the more icon wired to moreClick, 2 shows a
        // next arrow, and any other value hides it. Entries whose source is newTuneIn are forced
        // to 0, so their button is hidden. Clickability is cleared first and set again only for
        // type 1.
        int next = LPMSCovertUtil.INSTANCE.getContentBeanStepType(bean);
        if ("newTuneIn".equalsIgnoreCase(bean.getSource())) {
            next = 0;
        }
        holder.item_favorite_more.setClickable(false);
        if (next == 1) {
            holder.item_favorite_more.setVisibility(View.VISIBLE);
            holder.item_favorite_more.setClickable(true);
            holder.item_favorite_more.setImageResource(R.drawable.select_lpms_item_more);
            holder.item_favorite_more.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.moreClick(bean);
                }
            });

        } else if (next == 2) {
            holder.item_favorite_more.setVisibility(View.VISIBLE);
            holder.item_favorite_more.setImageResource(R.drawable.lpms_icon_next_arrow);
        } else {
            holder.item_favorite_more.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * With a header, layout position 3 maps to entry index 2; without one the position is used
     * unchanged.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }


    @Override
    public int getItemCount() {
        View header = mHeaderView;
        int listSize = contentBeans.size();
        // The header takes one extra row when present, so 5 entries give 6 items.
        return header != null ? listSize + 1 : listSize;
    }


    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView favorite_icon, favorite_icon_circle, item_source_icon, item_favorite_more;
        public TextView item_fav_title, item_fav_subtitle;
        public RelativeLayout vlayout;
        public LinearLayout sub_ll;

        public MyViewHolder(View view) {
            super(view);
            sub_ll = (LinearLayout) view.findViewById(R.id.sub_ll);
            favorite_icon = (ImageView) view.findViewById(R.id.favorite_icon);
            favorite_icon_circle = (ImageView) view.findViewById(R.id.favorite_icon_circle);
            item_source_icon = (ImageView) view.findViewById(R.id.item_source_icon);
            item_fav_title = (TextView) view.findViewById(R.id.item_fav_title);
            item_fav_subtitle = (TextView) view.findViewById(R.id.item_fav_subtitle);
            item_favorite_more = (ImageView) view.findViewById(R.id.item_favorite_more);
            vlayout = (RelativeLayout) view.findViewById(R.id.vlayout);
        }
    }

    /**
     * As an inner class it can compare against the adapter's mHeaderView. When given that view it
     * skips the child lookup, and text stays null.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        TextView text;

        public HeaderHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) return;
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * onItemClick gets the adapter's own list and the entry's index within it; moreClick gets only
     * the entry whose more button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(List<ContentBean> bean, int position);

        void moreClick(ContentBean item);
    }
}
