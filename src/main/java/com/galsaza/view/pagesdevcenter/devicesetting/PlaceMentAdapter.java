/*
 * Shows a list of PlacementModel rows, each with a device icon, the model name, a speaker-count
 * text and a divider. setDatas swaps the backing list and redraws all rows. onBindViewHolder reads
 * the row's model, gets its icon through getResId, and hides the divider on the last row only.
 */
package com.galsaza.view.pagesdevcenter.devicesetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.DeviceImageUtil;
import com.quavorio.hkone.model.PlacementModel;
import com.zalsabex.SkinResourcesID;

import java.util.ArrayList;
import java.util.List;

public class PlaceMentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Starts empty rather than null, so getItemCount is 0 before setDatas; setDatas may still
     * store null, which getItemCount also counts as zero rows.
     */
    private List<PlacementModel> mDatas = new ArrayList<>();

    public PlaceMentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, so later edits to it show only after another setDatas
     * or notify call.
     */
    public void setDatas(List<PlacementModel> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.placement_item, null);
        return new MCViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MCViewHolder myViewHolder = (MCViewHolder) holder;
        PlacementModel model = mDatas.get(position);
        myViewHolder.speaker_icon.setImageResource(getResId(model));
        myViewHolder.speaker_name.setText(model.getModelName());
        myViewHolder.speaker_count.setText(model.getSpeakerCount());

        // Both branches are needed because holders are recycled: a holder that last showed the
        // final row would otherwise keep its divider hidden when rebound elsewhere. INVISIBLE
        // keeps the divider's space, so the last row stays the same height.
        if(position== getItemCount()-1){
            myViewHolder.speaker_devider.setVisibility(View.INVISIBLE);
        }else{
            myViewHolder.speaker_devider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Turns the model name into an image name through DeviceImageUtil, then looks that name up as
     * a mipmap resource id through SkinResourcesID.
     */
    private int getResId(PlacementModel model) {
        String imgName = DeviceImageUtil.INSTANCE.getDeviceImgNameByProject(model.getModelName(), 1);
        return SkinResourcesID.getMipmapId(imgName);
    }


    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    public static class MCViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView speaker_icon;
        public TextView speaker_name, speaker_count;
        public View speaker_devider;

        public MCViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            speaker_icon = container.findViewById(R.id.speaker_icon);
            speaker_name = container.findViewById(R.id.speaker_name);
            speaker_count = container.findViewById(R.id.speaker_count);
            speaker_devider = container.findViewById(R.id.speaker_devider);
        }
    }
}
