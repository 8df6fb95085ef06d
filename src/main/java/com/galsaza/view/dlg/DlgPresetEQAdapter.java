/*
 * Lists preset EQ names for DlgPresetEQ and highlights the active one. setData stores the names
 * together with the active name and the off flag. onBindViewHolder colors a row with color_hight
 * when EQ is off and the row is at position 0, or when EQ is on and the row's text equals the
 * active name. Taps are reported as the row's position and text.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.R;

import config.GlobalUIConfig;

import java.util.LinkedList;
import java.util.List;

public class DlgPresetEQAdapter extends RecyclerView.Adapter<DlgPresetEQAdapter.HolderView>{
    private final String TAG = "DlgPlayViewMoreAdapter";
    private Context mContext;

    LinkedList<String> eqlist = new LinkedList<>();

    private String name = "";
    private boolean isOff = false;

    private DlgPresetEQAdapter.OnItemClickListener clickListener;

    public DlgPresetEQAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Replaces the names and highlight state without notifying the RecyclerView, so callers call
     * notifyDataSetChanged afterward.
     */
    public void setData(List<String> items,String name,boolean isOff) {
        this.name = name;
        this.isOff = isOff;
        this.eqlist.clear();
        this.eqlist.addAll(items);
    }

    @Override
    public DlgPresetEQAdapter.HolderView onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        int resId = R.layout.item_playview_preset_eq;
        View v = LayoutInflater.from(mContext).inflate(resId, null);
        DlgPresetEQAdapter.HolderView hv = new DlgPresetEQAdapter.HolderView(v);
        return hv;
    }

    @Override
    public void onBindViewHolder(DlgPresetEQAdapter.HolderView hv, final int postion) {

        final String title = eqlist.get(postion);

        if (hv.vtitle!=null){
            hv.vtitle.setText(title);
        }

        // Example: with items [off, "A", "B"], name "B" and isOff false, only row 2 is
        // highlighted. With isOff true only row 0 is, whatever name holds. An empty name
        // highlights nothing while EQ is on.
        if(isOff){
            if(postion == 0){
                hv.vtitle.setTextColor(GlobalUIConfig.color_hight);
            }else{
                hv.vtitle.setTextColor(GlobalUIConfig.color_normal);
            }
        }else{
            if(!TextUtils.isEmpty(name) && name.equals(title)){
                hv.vtitle.setTextColor(GlobalUIConfig.color_hight);
            }else{
                hv.vtitle.setTextColor(GlobalUIConfig.color_normal);
            }
        }

        if (hv.vlayout!=null){
            // The listener captures this bind's position and title, so a tap reports the values
            // last bound to this holder.
            hv.vlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null){
                        clickListener.onItemClick(postion,title);
                    }
                }
            });
        }

        updateTheme(hv);

    }

    @Override
    public int getItemCount() {
        return eqlist.isEmpty()?0:eqlist.size();
    }

    private void updateTheme(HolderView hv){
        if(hv.vimg!=null){
            // Reapplied on every bind so each row image matches the current normal text color.
            hv.vimg.getBackground().setTint(GlobalUIConfig.color_normal);
        }
    }

    public static class HolderView extends RecyclerView.ViewHolder{
        ImageView vimg;
        TextView vtitle;
        RelativeLayout vlayout;

        public HolderView(View itemView){
            super(itemView);
            vimg = (ImageView) itemView.findViewById(R.id.vimg);
            vtitle = (TextView) itemView.findViewById(R.id.vtitle);
            vlayout = (RelativeLayout) itemView.findViewById(R.id.vlayout);
        }
    }

    public void setOnItemClickListener(DlgPresetEQAdapter.OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int pos,String name);
    }
}
