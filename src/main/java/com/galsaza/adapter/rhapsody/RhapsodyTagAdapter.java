/*
 * Binds tag models to text rows that show each tag's name over a tinted skin background, with an
 * optional cap on how many tags appear. The list and cap are fixed in the constructor. getCount
 * applies the cap, and getView reads the tag at each position. Each row forwards taps to the
 * listener from setOnItemClickListener, together with its position and the whole tag list.
 */
package com.galsaza.adapter.rhapsody;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Tag;

import java.util.List;

public class RhapsodyTagAdapter extends BaseAdapter {
    private List<Tag> tagList = null;
    /**
     * -1 means no cap.
     */
    private int limit = -1;
    private LayoutInflater m_inflate;

    public RhapsodyTagAdapter(List<Tag> tagList, int limit) {
        this.tagList = tagList;
        // Negative limits are ignored and leave the default -1, so a limit of -5 behaves like no
        // cap.
        if (limit >= 0)
            this.limit = limit;
        m_inflate = LayoutInflater.from(ZentaliaApplication.me);

    }

    /**
     * Example: limit 5 with 8 tags gives 5 rows and with 3 tags gives 3; limit 0 gives no rows.
     */
    @Override
    public int getCount() {
        // A limit of -1 means no limit
        if (limit == -1)
            return tagList == null ? 0 : tagList.size();
        else
            return tagList == null ? 0 : (tagList.size() <= limit ? tagList.size() : limit);
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        TextView holderView;
        if (null == convertView) {
            convertView = m_inflate.inflate(R.layout.rhapsody_tag_item, null);
            // The TextView itself is stored as the tag, since it is the only child the row needs.
            holderView = (TextView) convertView.findViewById(R.id.featured_tag);
            convertView.setTag(holderView);
        } else {
            holderView = (TextView) convertView.getTag();
        }
        holderView.setText(tagList.get(position).name);
        // The background drawable is looked up and tinted on every bind. If either step returns
        // null, the row keeps its previous background.
        Drawable drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me,0,"sourcehome_raphsody_004");
        if(drawable != null){
            Drawable drawable1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me,drawable, LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            if(drawable1 != null) {
                holderView.setBackground(drawable1);
            }
        }
        holderView.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));

        // The click handler is attached only if a listener was already set when this row is bound;
        // rows bound earlier get it on their next bind.
        if (onItemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClicked(position, tagList);
                }
            });

        }
        return convertView;
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped position along with the list it indexes.
     */
    public interface OnItemClickListener {
        public void onItemClicked(int position, List<Tag> tagList);

    }
}
