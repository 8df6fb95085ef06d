/*
 * Drives a list of music-source rows built from the valid subset of the items the caller passes
 * in. updateValidMenuItems copies the items marked valid into validMenuItems under the lock and
 * then notifies the list, so getCount stays 0 until it has run once. getView, under the same lock,
 * builds either a spacer row for TYPE_EMPTY items or a music row whose count text and divider
 * lines depend on its neighbours. Taps on music rows go through BarItemClickListener to the
 * registered OnMyMusicBarClickListener, chosen by item type and by whether the capacity is zero.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MyMusicBarItem;
import com.galsaza.model.MyMusicBarType;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MyMusicBarAdapter extends BaseAdapter {
    /**
     * Taken by both getView and updateValidMenuItems, so a row is never built while the valid list
     * is being replaced.
     */
    ReentrantLock mutex = new ReentrantLock();
    Context context;
    /**
     * Kept by reference, so changes the caller makes to this list take effect on the next
     * updateValidMenuItems.
     */
    List<MyMusicBarItem> menuItems;
    /**
     * Null until updateValidMenuItems first runs; every position passed to getView indexes this
     * list.
     */
    List<MyMusicBarItem> validMenuItems;
    OnMyMusicBarClickListener onMyMusicBarClickListener;

    public MyMusicBarAdapter(Context context, List<MyMusicBarItem> items) {
        super();
        this.context = context;
        this.menuItems = items;
    }

    @Override
    public int getCount() {
        return validMenuItems == null ? 0 : validMenuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the item. Positions index validMenuItems,
        // which can differ from getMenuItems when invalid items are present.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mutex.lock();
        try {
            // The item type picks the layout: TYPE_EMPTY items become spacer rows and all other
            // types become music rows.
            MyMusicBarItem mItem = validMenuItems.get(position);
            if (mItem.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                convertView = getEmptyView(position, mItem, convertView, parent);
            }
            else {
                convertView = getMusicView(position, mItem, convertView, parent);
            }
        } finally {
            mutex.unlock();
        }
        return convertView;
    }

    private View getMusicView(int position, MyMusicBarItem mItem, View convertView, ViewGroup parent) {
        // Inflates a new row on every call with no parent, so the recycled convertView passed in
        // is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_mymusic_bar, null);
        MusicBarHolderView mHolder = new MusicBarHolderView(convertView);
        convertView.setTag(mHolder);
        mHolder.vtitle.setText(mItem.barName);
        mHolder.vtitle.setTextColor(GlobalUIConfig.color_normal);
        mHolder.vsize.setTextColor(GlobalUIConfig.color_gray);

        int icon = mItem.barIconId;
        Drawable dw = context.getResources().getDrawable(icon);
        dw = SkinResourcesUtils.getWrapDrawable(dw);
        // Both colour-state arguments are the same small-button colour, so the icon keeps one tint
        // whether or not it is pressed.
        dw = SkinResourcesUtils.getTintListDrawable(dw, SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_small_btn_color, GlobalUIConfig.color_small_btn_color));
        mHolder.vimg.setImageDrawable(dw);

        Drawable moreDw = context.getResources().getDrawable(R.drawable.select_icon_menu_local_more);
        moreDw = SkinResourcesUtils.getWrapDrawable(moreDw);
        // The more icon is tinted normal at rest and gray when pressed.
        moreDw = SkinResourcesUtils.getTintListDrawable(moreDw, SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray));
        mHolder.vmore.setBackground(moreDw);

        mHolder.containerView.setBackgroundColor(Color.TRANSPARENT);
        mHolder.cview.setBackgroundResource(R.drawable.select_playing_item_bg);

        mHolder.cview.setOnClickListener(new BarItemClickListener(mItem));
        // WLAN and defined-all rows append the Number/Numbers string with no space. Only a
        // capacity above 1 picks the plural, so 1 or 0 gives the singular, e.g. 0 becomes "0" plus
        // the Number string.
        if (mItem.musicBarType == MyMusicBarType.TYPE_WLAN) {
            if (mItem.barCapacity > 1) {
                mHolder.vsize.setText(mItem.barCapacity + SkinResourcesUtils.getString("mymusic__Numbers"));
            } else {
                mHolder.vsize.setText(mItem.barCapacity + SkinResourcesUtils.getString("mymusic__Number"));
            }
        } else if (mItem.musicBarType == MyMusicBarType.TYPE_DEFINED_ALL) {
            if (mItem.barCapacity > 1) {
                mHolder.vsize.setText(mItem.barCapacity + SkinResourcesUtils.getString("mymusic__Numbers"));
            } else {
                mHolder.vsize.setText(mItem.barCapacity + SkinResourcesUtils.getString("mymusic__Number"));
            }
        } else {
            // Other types use Song/Songs with a space, e.g. 12 becomes "12 " plus the Songs
            // string.
            if (mItem.barCapacity > 1) {
                mHolder.vsize.setText(mItem.barCapacity + " " + SkinResourcesUtils.getString("mymusic__Songs"));
            } else if (mItem.barCapacity == -1) {
                mHolder.vsize.setText(SkinResourcesUtils.getString("playview_Loading____"));
            } else {
                mHolder.vsize.setText(mItem.barCapacity + " " + SkinResourcesUtils.getString("mymusic__Song"));
            }
        }

        // 第一个条目
        if (position == 0) {
            // Reads the row after position 0, so this branch needs at least two valid rows. If the
            // next row is a spacer, the first row stands alone, so it gets the content background
            // and only vline3.
            if (validMenuItems.get(position + 1).musicBarType == MyMusicBarType.TYPE_EMPTY) {
                mHolder.cview.setBackgroundColor(GlobalUIConfig.color_content_bg);
                mHolder.cview.findViewById(R.id.vline1).setVisibility(View.GONE);
                mHolder.cview.findViewById(R.id.vline2).setVisibility(View.GONE);
                mHolder.cview.findViewById(R.id.vline3).setVisibility(View.VISIBLE);
            } else {
                mHolder.cview.findViewById(R.id.vline1).setVisibility(View.GONE);
                mHolder.cview.findViewById(R.id.vline2).setVisibility(View.VISIBLE);
                mHolder.cview.findViewById(R.id.vline3).setVisibility(View.GONE);
                mHolder.cview.setBackgroundColor(Color.TRANSPARENT);
            }
        } else if (position == getCount() - 2) {
            mHolder.cview.findViewById(R.id.vline1).setVisibility(View.VISIBLE);
            mHolder.cview.findViewById(R.id.vline2).setVisibility(View.GONE);
            mHolder.cview.findViewById(R.id.vline3).setVisibility(View.VISIBLE);
            mHolder.cview.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // Middle rows choose lines from both neighbours. A row after a spacer opens a group
            // with vline1 and vline2; if a spacer also follows, it is a one-row group and vline1
            // with vline3 replace that. A row before a spacer closes a group with vline3 only, and
            // inner rows show vline2 only.
            MyMusicBarItem m1 = validMenuItems.get(position - 1);
            MyMusicBarItem m2 = validMenuItems.get(position + 1);
            if (m1.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                mHolder.cview.findViewById(R.id.vline1).setVisibility(View.VISIBLE);
                mHolder.cview.findViewById(R.id.vline2).setVisibility(View.VISIBLE);
                mHolder.cview.findViewById(R.id.vline3).setVisibility(View.GONE);
                mHolder.cview.setBackgroundColor(Color.TRANSPARENT);

                if (m2.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                    mHolder.cview.findViewById(R.id.vline1).setVisibility(View.VISIBLE);
                    mHolder.cview.findViewById(R.id.vline2).setVisibility(View.GONE);
                    mHolder.cview.findViewById(R.id.vline3).setVisibility(View.VISIBLE);
                    mHolder.cview.setBackgroundColor(Color.TRANSPARENT);
                }

            } else if (m2.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                mHolder.cview.findViewById(R.id.vline1).setVisibility(View.GONE);
                mHolder.cview.findViewById(R.id.vline2).setVisibility(View.GONE);
                mHolder.cview.findViewById(R.id.vline3).setVisibility(View.VISIBLE);
                mHolder.cview.setBackgroundColor(Color.TRANSPARENT);
            } else {
                mHolder.cview.findViewById(R.id.vline1).setVisibility(View.GONE);
                mHolder.cview.findViewById(R.id.vline2).setVisibility(View.VISIBLE);
                mHolder.cview.findViewById(R.id.vline3).setVisibility(View.GONE);
                mHolder.cview.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // All three lines get the same gray whether or not they are shown.
        mHolder.cview.findViewById(R.id.vline1).setBackgroundColor(WAApplication.mResources.getColor(com.galsaza.R.color.color_9B9B9B));
        mHolder.cview.findViewById(R.id.vline2).setBackgroundColor(WAApplication.mResources.getColor(com.galsaza.R.color.color_9B9B9B));
        mHolder.cview.findViewById(R.id.vline3).setBackgroundColor(WAApplication.mResources.getColor(com.galsaza.R.color.color_9B9B9B));

        mHolder.vsize.setVisibility(View.VISIBLE);

        return convertView;

    }

    private View getEmptyView(int position, MyMusicBarItem mItem, View convertView, ViewGroup parent) {
        // The spacer row is also inflated fresh each time, with no parent.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_mymusic_bar_empty, null);
        EmptyBarHolderView mHolder = new EmptyBarHolderView(convertView);
        convertView.setTag(mHolder);

        View vcontent = mHolder.container.findViewById(R.id.vcontent);
        vcontent.setBackgroundColor(context.getResources().getColor(R.color.color_transgray));
        // The last row (position getCount() - 1) gets the content background instead of the
        // translucent gray; vcontent is then hidden either way.
        if (position == getCount() - 1) {
            vcontent.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
        vcontent.setVisibility(View.GONE);

        // Swallows clicks on the empty spacer row
        mHolder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    /**
     * Builds the new list fully before assigning it, so getView never sees a half-filled list.
     * notifyDataSetChanged runs after the lock is released.
     */
    public void updateValidMenuItems() {
        mutex.lock();
        List<MyMusicBarItem> validItems = new ArrayList<MyMusicBarItem>();
        for (MyMusicBarItem item : menuItems) {
            if (item.valid)
                validItems.add(item);
        }
        this.validMenuItems = validItems;
        mutex.unlock();
        notifyDataSetChanged();
    }

    /**
     * Caches the music row's child views and is stored as the row's tag.
     */
    class MusicBarHolderView {

        public View cview;
        public ImageView vimg;
        public TextView vtitle;
        public RelativeLayout containerView;
        public TextView vsize;
        public ImageView vmore;

        public MusicBarHolderView(View view) {
            cview = view;
            vimg = (ImageView) cview.findViewById(R.id.vicon);
            vtitle = (TextView) cview.findViewById(R.id.vtitle);
            vsize = (TextView) cview.findViewById(R.id.vsize);
            vmore = (ImageView) cview.findViewById(R.id.vmore);
            containerView = (RelativeLayout) cview.findViewById(R.id.vcontainer);
        }
    }

    // 项目操作
    private final class BarItemClickListener implements View.OnClickListener {

        /**
         * The item captured when the row was built; onClick reads its type and capacity at click
         * time.
         */
        MyMusicBarItem item;

        MyMusicBarType musicBarType;

        public BarItemClickListener(MyMusicBarItem item) {
            this.item = item;
            this.musicBarType = item.musicBarType;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (onMyMusicBarClickListener == null)
                return;
            // At zero capacity, local phone, defined-all, WLAN and defined song list reach their
            // own callbacks. Every other type, including USB disk, TF card and last played, goes
            // to onClickItemEmpty.
            if (item.barCapacity == 0) {
                if (item.musicBarType == MyMusicBarType.TYPE_LOCAL_PHONE) {
                    onMyMusicBarClickListener.onClickItemLocalPhone(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_DEFINED_ALL) {
                    onMyMusicBarClickListener.onClickItemDefinedAll(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_WLAN) {
                    onMyMusicBarClickListener.onClickItemWlan(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_DEFINED_SONG_LIST) {
                    onMyMusicBarClickListener.onClickItemDefinedSong(item);
                } else {
                    onMyMusicBarClickListener.onClickItemEmpty(item);
                }
            } else {
                if (item.musicBarType == MyMusicBarType.TYPE_LOCAL_PHONE) {
                    onMyMusicBarClickListener.onClickItemLocalPhone(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_USB_DISK) {
                    onMyMusicBarClickListener.onClickItemUSBDisk(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_TF_CARD) {
                    onMyMusicBarClickListener.onClickItemUSBDisk(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_WLAN) {
                    onMyMusicBarClickListener.onClickItemWlan(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_DEFINED_SONG_LIST) {
                    onMyMusicBarClickListener.onClickItemDefinedSong(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_DEFINED_ALL) {
                    onMyMusicBarClickListener.onClickItemDefinedAll(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_LAST_PLAYED) {
                    onMyMusicBarClickListener.onClickItemLastPlayed(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                }
            }
        }
    }

    // 空条目对象
    class EmptyBarHolderView {
        public View container;

        public EmptyBarHolderView(View view) {
            container = view;
        }
    }

    // 项目选听事件监听
    public interface OnMyMusicBarClickListener {
        /**
         * Called from BarItemClickListener on the UI thread when a music row is tapped.
         */
        public void onClickItemLocalPhone(MyMusicBarItem item);

        public void onClickItemUSBDisk(MyMusicBarItem item);

        public void onClickItemWlan(MyMusicBarItem item);

        public void onClickItemDefinedAll(MyMusicBarItem item);

        public void onClickItemDefinedSong(MyMusicBarItem item);

        public void onClickItemEmpty(MyMusicBarItem item);

        public void onClickItemLastPlayed(MyMusicBarItem item);
    }

    public void setOnMyMusicBarClickListener(OnMyMusicBarClickListener listener) {
        this.onMyMusicBarClickListener = listener;
    }

    /**
     * Returns the full list the adapter was built with, including invalid items, not the filtered
     * rows shown.
     */
    public List<MyMusicBarItem> getMenuItems() {
        return menuItems;
    }


}
