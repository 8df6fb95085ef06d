/*
 * Shows a list of strings as titles, one per row, with a left arrow icon on every row except the
 * first.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;

import java.util.List;

public class TopPanelSelectedAdapter extends RecyclerView.Adapter<TopPanelSelectedAdapter.PanelViewHolder> {

    Context context;
    /**
     * Held by reference and never copied, so changes to it need a notify call from its owner; it
     * must not be null, since getItemCount reads its size.
     */
    List<String> selectedItemList;

    public TopPanelSelectedAdapter(Context context, List<String> selectedItemList) {
        this.context = context;
        this.selectedItemList = selectedItemList;
    }

    @Override
    public PanelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_light_show_knob_selected, parent, false);
        return new PanelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PanelViewHolder holder, int position) {
        // GONE removes the icon's space on the first row; the VISIBLE branch is needed so a
        // recycled holder that was once row 0 shows the arrow again.
        holder.iconImageView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.titleTextView.setText(selectedItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return selectedItemList.size();
    }

    public class PanelViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        ImageView iconImageView;

        public PanelViewHolder(View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(R.id.tv_title);
            iconImageView = itemView.findViewById(R.id.iv_left_arrow);
        }
    }
}
