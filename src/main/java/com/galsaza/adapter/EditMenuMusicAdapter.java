/*
 * Shows editable music folders as list rows, each with a title, a song count, an edit button and a
 * delete button. Clicking either button passes the row position and the whole folder list to the
 * IEditMenuAdapterListener; the adapter itself never changes menuItems. The list given to the
 * constructor is used directly, and getMenuItems returns that same list.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.model.MusicFolderItem;

import config.GlobalUIConfig;

import java.util.List;

public class EditMenuMusicAdapter extends BaseAdapter {
    Context context;
    List<MusicFolderItem> menuItems;
    ListView vlist;
    IEditMenuAdapterListener editMenuAdapterListener;

    public EditMenuMusicAdapter(Context ctx, List<MusicFolderItem> menuItems, ListView list) {
        this.context = ctx;
        this.menuItems = menuItems;
        vlist = list;
    }

    @Override
    public int getCount() {
        // menuItems must not be null, because its size is read without a check.
        return menuItems.size();
    }

    @Override
    public Object getItem(int pos) {
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parentView) {
        MenuHolderView holderView;
        if (view == null) {
            holderView = new MenuHolderView();
            int layoutID = R.layout.item_menu_edit_music;
            view = LayoutInflater.from(context).inflate(layoutID, null);
            holderView.vdel = (ImageView) view.findViewById(R.id.vdel);
            holderView.vtitle = (TextView) view.findViewById(R.id.vtitle);
            holderView.vSongs = (TextView) view.findViewById(R.id.vsongs);
            holderView.vedit = (ImageView) view.findViewById(R.id.vedit);
            view.setTag(holderView);
        } else {
            holderView = (MenuHolderView) view.getTag();
        }
        holderView.vtitle.setTextColor(GlobalUIConfig.color_normal);
        MusicFolderItem mfItem = menuItems.get(pos);

        holderView.vtitle.setText(mfItem.songFolder);
        // Counts of 0 and 1 use the singular string and anything higher uses the plural: 1 gives
        // "1 " plus mymusic__Song, while 5 gives "5 " plus mymusic__Songs.
        if (mfItem.songNumbers <= 1) {
            holderView.vSongs.setText(mfItem.songNumbers + " " + SkinResourcesUtils.getString("mymusic__Song"));
        } else {
            holderView.vSongs.setText(mfItem.songNumbers + " " + SkinResourcesUtils.getString("mymusic__Songs"));
        }



        int iconEdit = com.galsaza.R.drawable.select_icon_mymusic_edit_bg;
        int iconDel = com.galsaza.R.drawable.select_icon_mymusic_del;

        // The edit background is wrapped first and then tinted with the colour state list built
        // from GlobalUIConfig.color_normal and color_gray.
        Drawable bg = context.getResources().getDrawable(iconEdit);
        bg = SkinResourcesUtils.getWrapDrawable(bg);
        bg = SkinResourcesUtils.getTintListDrawable(bg, SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray));
        holderView.vedit.setBackground(bg);
        // Visibility and both click listeners are set on every bind, so a recycled row's buttons
        // act on the new position rather than the one the row held before.
        holderView.vedit.setVisibility(View.VISIBLE);

        holderView.vdel.setImageResource(iconDel);

        holderView.vdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (editMenuAdapterListener != null) {
                    // The listener receives the index and the live list, so removing the entry and
                    // refreshing the view is up to the listener.
                    editMenuAdapterListener.remove(pos, menuItems);
                }
            }
        });

        holderView.vedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (editMenuAdapterListener != null) {
                    editMenuAdapterListener.edit(pos, menuItems);
                }
            }
        });
        return view;
    }

    public List<MusicFolderItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Holder cached in the row's tag so that recycled rows skip the view lookups.
     */
    class MenuHolderView {
        public TextView vtitle;
        public TextView vSongs;
        public ImageView vedit;
        public ImageView vdel;
    }

    /**
     * Callbacks for the row's two buttons; both receive the row index and the adapter's own list.
     */
    public interface IEditMenuAdapterListener {
        public void edit(int index, List<MusicFolderItem> menuItems);

        public void remove(int index, List<MusicFolderItem> menuItems);
    }

    public void setEditMenuAdapterListener(IEditMenuAdapterListener editMenuAdapterListener) {
        this.editMenuAdapterListener = editMenuAdapterListener;
    }

}
