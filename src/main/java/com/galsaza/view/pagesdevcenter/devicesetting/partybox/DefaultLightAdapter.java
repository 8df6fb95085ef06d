/*
 * Shows a fixed DefaultLight array as check boxes, each drawing its checked or unchecked image
 * through a StateListDrawable built in getStateListDrawable. Tapping a box plays haptic feedback
 * and reports the row position and the box's new checked state to the listener. The adapter never
 * writes that state back into DefaultLight.checked, so the caller must update the array and
 * rebind, or a recycled row shows the old value.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.utils.ViewUtils;

public class DefaultLightAdapter extends RecyclerView.Adapter<DefaultLightAdapter.DefaultLightViewHolder> {

    private Context context;
    private DefaultLight[] defaultLightArray;
    private OnItemClickListener onItemClickListener;
    private ViewUtils viewUtils = new ViewUtils();

    private boolean itemClickable = true;

    public DefaultLightAdapter(Context context, DefaultLight[] defaultLightArray) {
        this.context = context;
        this.defaultLightArray = defaultLightArray;
    }

    @Override
    public DefaultLightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.check_box_light_show_default, parent, false);
        return new DefaultLightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DefaultLightViewHolder holder, int position) {
        DefaultLight defaultLight = defaultLightArray[position];
        holder.checkBox.setBackground(getStateListDrawable(context, defaultLight.checkedResId, defaultLight.uncheckedResId));
        // Set on every bind because holders are recycled and would otherwise keep another row's
        // checked state.
        holder.checkBox.setChecked(defaultLight.checked);
        holder.checkBox.setOnClickListener(view -> {
            viewUtils.performHapticFeedback(view);
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position, ((CheckBox) view).isChecked());
            }
        });
        // itemClickable is read only at bind time, so after setItemClickable visible rows change
        // only when rebound.
        holder.itemView.setClickable(itemClickable);
        holder.itemView.setEnabled(itemClickable);
    }

    public StateListDrawable getStateListDrawable(Context context, int checkedResId, int uncheckedResId) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches; the empty set added last
        // matches anything, so adding it first would hide the checked image.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, ContextCompat.getDrawable(context, checkedResId));
        stateListDrawable.addState(new int[0], ContextCompat.getDrawable(context, uncheckedResId));
        return stateListDrawable;
    }

    @Override
    public int getItemCount() {
        // The array's length is fixed, so the number of rows never changes after construction.
        return defaultLightArray.length;
    }

    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class DefaultLightViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public DefaultLightViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }

    public interface OnItemClickListener {

        void onClick(int position, boolean isChecked);
    }
}
