/*
 * Shows network stream entries as rows with a title and URL, and forwards delete, preset and row
 * taps to an OnOptionListener. setData replaces the held entries and setState turns the delete
 * icons on or off; both rebind every row. Every row uses one layout whose resource id also serves
 * as the view type, and onCreateViewHolder inflates that id directly.
 */
package com.galsaza.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.galsaza.model.OpenNetWorkStream;

import java.util.LinkedList;
import java.util.List;

public class OpenNetWorkStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "OpenNetWorkStreamAdapter";
    /**
     * The adapter's own list. setData copies entries into it, so later changes to the caller's
     * list do not show until setData is called again.
     */
    private LinkedList<OpenNetWorkStream> openNetWorkStreams = new LinkedList<>();
    OnOptionListener onOptionListener;
    /**
     * A value of 1 shows each row's delete icon; any other value hides it.
     */
    private int state = 0;

    public void setData(List<OpenNetWorkStream> openNetWorkStreams) {
        // Clears before adding, so the new data replaces the old entries instead of appending to
        // them.
        this.openNetWorkStreams.clear();
        this.openNetWorkStreams.addAll(openNetWorkStreams);
        notifyDataSetChanged();
    }

    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id returned by getItemViewType, so it can be inflated as-is.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder = new OpenNetWorkStreamViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // LinkedList.get walks from the nearer end, so each bind costs time proportional to the
        // distance from that end.
        final OpenNetWorkStream openNetWorkStream = openNetWorkStreams.get(position);
        final OpenNetWorkStreamViewHolder openNetWorkStreamViewHolder = (OpenNetWorkStreamViewHolder) holder;
        if (state == 1) {
            openNetWorkStreamViewHolder.icon_del.setVisibility(View.VISIBLE);
        } else {
            openNetWorkStreamViewHolder.icon_del.setVisibility(View.GONE);
        }
        // Click listeners are set again on every bind and capture the entry now shown, so a
        // recycled holder reports its current entry. The listener is looked up at click time, so
        // one registered after binding still receives taps.
        openNetWorkStreamViewHolder.icon_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionListener != null) {
                    onOptionListener.onDelClick(openNetWorkStream);
                }

            }
        });
        openNetWorkStreamViewHolder.icon_preset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionListener != null) {
                    onOptionListener.onPresetClick(openNetWorkStream);
                }
            }
        });

        openNetWorkStreamViewHolder.vlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionListener != null) {
                    onOptionListener.onitemClick(openNetWorkStream);
                }
            }
        });


        openNetWorkStreamViewHolder.vtv1.setText(openNetWorkStream.getTitle());
        openNetWorkStreamViewHolder.vtv2.setText(openNetWorkStream.getUrl());

    }

    @Override
    public int getItemCount() {
        return openNetWorkStreams == null ? 0 : openNetWorkStreams.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same id for every position means all rows share one view type and recycle into each
        // other.
        return R.layout.item_open_network_stream;
    }


    public static class OpenNetWorkStreamViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon_del, icon_preset;
        public TextView vtv1, vtv2;
        public RelativeLayout vlayout;

        public OpenNetWorkStreamViewHolder(View itemView) {
            super(itemView);
            icon_del = (ImageView) itemView.findViewById(R.id.icon_del);
            icon_preset = (ImageView) itemView.findViewById(R.id.icon_preset);
            vtv1 = (TextView) itemView.findViewById(R.id.tv1);
            vtv2 = (TextView) itemView.findViewById(R.id.tv2);
            vlayout = (RelativeLayout) itemView.findViewById(R.id.vlayout);
        }
    }

    public interface OnOptionListener {
        void onDelClick(OpenNetWorkStream openNetWorkStream);

        void onPresetClick(OpenNetWorkStream openNetWorkStream);


        void onitemClick(OpenNetWorkStream openNetWorkStream);

    }

    public int getState() {
        return state;
    }

    /**
     * Replaces any earlier listener; passing null makes all three taps do nothing.
     */
    public void setOPenNetWorkOptinListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }


}
