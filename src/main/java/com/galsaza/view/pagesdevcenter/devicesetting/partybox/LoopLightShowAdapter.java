/*
 * Shows a fixed LoopColorLight array as rows with an image, a title from a string resource and a
 * selected state on the row layout. A tap plays haptic feedback and passes the row position to the
 * listener. The adapter never changes isSelected itself, so the caller updates the array and
 * rebinds. Each bind also resets the row's outer margins, so only the first and last rows get the
 * extra 16dp edges.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.ScreenUtil;
import com.quavorio.utils.ViewUtils;

public class LoopLightShowAdapter extends RecyclerView.Adapter<LoopLightShowAdapter.LoopLightShowViewHolder> {

    private Context context;
    private LoopColorLight[] loopColorLightArray;
    private OnItemClickListener onItemClickListener;
    private ViewUtils viewUtils = new ViewUtils();

    private boolean itemClickable = true;

    public LoopLightShowAdapter(Context context, LoopColorLight[] loopColorLightArray) {
        this.context = context;
        this.loopColorLightArray = loopColorLightArray;
    }

    @Override
    public LoopLightShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_loop_light_show, parent, false);
        return new LoopLightShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LoopLightShowViewHolder holder, int position) {
        LoopColorLight loopColorLight = loopColorLightArray[position];

        holder.loopLightShowImageView.setImageDrawable(ContextCompat.getDrawable(context, loopColorLight.drawableResId));
        holder.loopLightShowTextView.setText(context.getString(loopColorLight.title));
        // Reapplied on every bind so a recycled holder does not keep another row's selection.
        holder.loopLightShowLayout.setSelected(loopColorLight.isSelected);
        holder.loopLightShowLayout.setTag(position);
        holder.loopLightShowLayout.setOnClickListener(view -> {
            viewUtils.performHapticFeedback(view);
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position);
            }
        });

        // itemClickable is read only here, so after setItemClickable visible rows change only when
        // rebound.
        holder.itemView.setClickable(itemClickable);
        holder.itemView.setEnabled(itemClickable);

        // 设置第一个与最后一个item的左/右边距
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.loopLightShowLayout.getLayoutParams();
        // Resetting to the layout file's margins first matters because holders are recycled: a
        // holder that showed position 0 would otherwise keep its 16dp left margin at any other
        // position.
        layoutParams.leftMargin = holder.defaultLeftMargin;
        layoutParams.rightMargin = holder.defaultRightMargin;
        if (position == 0) {
            layoutParams.leftMargin = ScreenUtil.dip2px(context, 16f);
        } else if (position == loopColorLightArray.length - 1) {
            layoutParams.rightMargin = ScreenUtil.dip2px(context, 16f);
        }
        holder.loopLightShowLayout.setLayoutParams(layoutParams);
    }

    /**
     * The empty state set must be added after state_checked because the first matching set wins.
     */
    public StateListDrawable getStateListDrawable(Context context, int checkedResId, int uncheckedResId) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, ContextCompat.getDrawable(context, checkedResId));
        stateListDrawable.addState(new int[0], ContextCompat.getDrawable(context, uncheckedResId));
        return stateListDrawable;
    }

    @Override
    public int getItemCount() {
        return loopColorLightArray.length;
    }

    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class LoopLightShowViewHolder extends RecyclerView.ViewHolder {

        LinearLayout loopLightShowLayout;
        ImageView loopLightShowImageView;
        TextView loopLightShowTextView;
        int defaultLeftMargin;
        int defaultRightMargin;

        public LoopLightShowViewHolder(View itemView) {
            super(itemView);
            loopLightShowLayout = itemView.findViewById(R.id.layout_loop_light_show);
            loopLightShowImageView = itemView.findViewById(R.id.iv_loop_light_show);
            loopLightShowTextView = itemView.findViewById(R.id.tv_loop_light_show);
            // Captured once per holder, before any bind changes the margins, so these are the
            // layout file's values that onBindViewHolder restores.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) loopLightShowLayout.getLayoutParams();
            defaultLeftMargin = params.leftMargin;
            defaultRightMargin = params.rightMargin;
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
