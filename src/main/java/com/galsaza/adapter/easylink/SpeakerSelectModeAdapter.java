/*
 * Fills a list-style view with rows built from SpeakerSelectModeItem entries, each showing text, a
 * background colour and an icon. The caller supplies the list through setCurrList and a click
 * callback through setOnItemClickedListener. getView inflates a row only when no recycled one is
 * given, caches its child views in a HolderView tag, and wires the row's layout to report its
 * position.
 */
package com.galsaza.adapter.easylink;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.galsaza.adapter.BaseImageAdapter;
import com.galsaza.model.easylink.SpeakerSelectModeItem;

import java.util.ArrayList;
import java.util.List;

public class SpeakerSelectModeAdapter extends BaseImageAdapter {
    private List<SpeakerSelectModeItem> mCurrList = new ArrayList<SpeakerSelectModeItem>();
    private Context mContext = null;

    onItemClickedListener listener;


    public void setOnItemClickedListener(onItemClickedListener listener) {
        this.listener = listener;
    }

    public SpeakerSelectModeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // setCurrList may store null, which counts as an empty list here.
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the list entry, so callers read entries from
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder;

        View newView = convertView;
        // A recycled row already carries its HolderView tag, so child views are looked up only for
        // freshly inflated rows.
        if (newView == null) {
            holder = new HolderView();
            newView = LayoutInflater.from(mContext).inflate(R.layout.item_speaker_select_mode, null);
            holder.layout = (RelativeLayout) newView.findViewById(R.id.vchdlayout);
            holder.vTxt = (TextView) newView.findViewById(R.id.vtxt);
            holder.vIcon = (ImageView) newView.findViewById(R.id.iv_icon);
            newView.setTag(holder);
        }

        holder = (HolderView) newView.getTag();
        SpeakerSelectModeItem item = mCurrList.get(position);
        holder.vTxt.setText(item.strContext);
        holder.layout.setBackgroundColor(item.color_bg);
        Drawable icon = mContext.getResources().getDrawable(item.id_icon);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            holder.vIcon.setImageDrawable(icon);
        }
        // A new listener is set on every bind so a recycled row reports its current position, not
        // the one it was first built for; the listener field is read at click time, so a later
        // setOnItemClickedListener still takes effect.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(position);
                }
            }
        });
        return newView;
    }

    public void setCurrList(List<SpeakerSelectModeItem> list) {
        this.mCurrList = list;
    }

    public static class HolderView {
        RelativeLayout layout;
        private TextView vTxt;

        private ImageView vIcon;
    }

    public interface onItemClickedListener {
        void onItemClicked(int position);
    }


}
