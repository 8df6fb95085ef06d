/*
 * Feeds a list of sleep-timer entries into a RecyclerView, one title row per entry, and reports a
 * tap on a title through OnItemClickListener. The owner sets the data and the listener, and the
 * rows read both at bind and click time.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.R;
import com.galsaza.model.playviewmore.PlayMoreSleepTimerItem;

import config.GlobalUIConfig;

import java.util.LinkedList;
import java.util.List;

public class DlgSleepTimerAdapter extends RecyclerView.Adapter<DlgSleepTimerAdapter.HolderView> {
    private final String TAG = "DlgSleepTimerAdapter";
    private LinkedList<PlayMoreSleepTimerItem> items;
    private Context mContext;
    private OnItemClickListener clickListener;

    public DlgSleepTimerAdapter(Context context) {
        super();
        mContext = context;
        items = new LinkedList<>();
    }

    /**
     * Replaces the contents with the given entries and sends no change notification. Callers must
     * set the data before attaching the adapter or notify it themselves.
     */
    public void setData(List<PlayMoreSleepTimerItem> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup viewGroup, int i) {
        View cv = null;
        // Inflated without a parent, so any layout params on the row root are not applied.
        cv = LayoutInflater.from(mContext).inflate(R.layout.item_sleep_timer, null);
        return new HolderView(cv);
    }

    @Override
    public void onBindViewHolder(HolderView holderView, int i) {
        // Only the title view is clickable, not the whole row. The item is captured at bind time.
        PlayMoreSleepTimerItem item = items.get(i);
        if (holderView.tv_title != null) {
            holderView.tv_title.setText(item.getTitle());
            holderView.tv_title.setTextColor(GlobalUIConfig.color_normal);
            holderView.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so one set after binding still
                    // receives taps. With none set, taps do nothing.
                    if (clickListener != null)
                        clickListener.onClick(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list and the size otherwise.
        return items.isEmpty() ? 0 : items.size();
    }

    public static class HolderView extends RecyclerView.ViewHolder {
        TextView tv_title;

        public HolderView(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {
        void onClick(PlayMoreSleepTimerItem item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }
}
