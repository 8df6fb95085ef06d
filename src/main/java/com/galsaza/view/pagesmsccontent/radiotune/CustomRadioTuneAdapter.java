/*
 * Feeds a list view with custom radio rows, each showing an item's name and, only while the item
 * is in edit mode, a checked or unchecked skin icon. Rows are inflated once and reused through a
 * holder kept in the view's tag. A click on any row is passed by position to one registered
 * listener. The caller supplies the list.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.model.tunein.TuneCustomRadioItem;

import java.util.ArrayList;
import java.util.List;

public class CustomRadioTuneAdapter extends BaseAdapter {
    private Context mContext;
    List<TuneCustomRadioItem> mCurrList = new ArrayList<>();

    Drawable unCheckedDraw = null;
    Drawable checkedDraw = null;

    private IOnItemClickListener listener;

    public CustomRadioTuneAdapter(Context context) {
        mContext = context;

        // Both icons are looked up once from the skin. If one is null, getView leaves whatever
        // icon a recycled row already had.
        unCheckedDraw = SkinResourcesUtils.getDrawable("icon_tunein_02_09_default");
        checkedDraw = SkinResourcesUtils.getDrawable("icon_tunein_02_09_select");
    }

    @Override
    public int getCount() {
        // A null list, possible after setCurrList(null), gives zero rows.
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the item; the item itself is read through getmCurrList.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View mView = view;
        HolderView holderView;

        if (mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.item_custom_radio_tunein, null);
            holderView = new HolderView();
            holderView.contentView = mView;
            holderView.tvName = (TextView) mView.findViewById(R.id.tv_name);
            holderView.ivChecked = (ImageView) mView.findViewById(R.id.iv_checked);

            mView.setTag(holderView);
        } else
            holderView = (HolderView) mView.getTag();

        // Row and icon state come only from the item's bEdit and bChecked flags.
        TuneCustomRadioItem item = mCurrList.get(i);
        holderView.tvName.setText(item.name);
        if (item.bEdit) {
            if (item.bChecked) {
                if (checkedDraw != null) {
                    holderView.ivChecked.setImageDrawable(checkedDraw);
                }
            } else {
                if (unCheckedDraw != null) {
                    holderView.ivChecked.setImageDrawable(unCheckedDraw);
                }
            }
        } else {
            // Rows not in edit mode clear the icon so a reused view drops an earlier checkmark.
            holderView.ivChecked.setImageDrawable(null);
        }


        // The listener is attached again on each bind so the captured position matches the row now
        // shown. The listener field is read at click time, so one set later still applies.
        holderView.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener)
                    listener.onItemClicked(i);
            }
        });

        return mView;
    }

    class HolderView {
        public TextView tvName;
        public ImageView ivChecked;
        public View contentView;
    }

    public List<TuneCustomRadioItem> getmCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<TuneCustomRadioItem> list) {
        // The given list is kept as is, not copied, so the caller's later changes appear on the
        // next getView.
        this.mCurrList = list;
    }

    public interface IOnItemClickListener {
        void onItemClicked(int position);
    }

    public void setOnItemClickedListener(IOnItemClickListener listener) {
        this.listener = listener;
    }
}
