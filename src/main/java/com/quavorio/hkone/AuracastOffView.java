/*
 * A RelativeLayout row that inflates a device-item layout and switches it among four looks:
 * normal, waiting, connecting and connected. Every constructor runs init, which inflates the
 * layout into this view and caches its children, so the setters can be called right after
 * construction. Each state setter records the state and then sets the same group of children: the
 * unclickable mask, the loading icon, the complete tick, the name's line limit, and the status
 * text with its color. Because of that, the last setter called fully decides the look. setState
 * dispatches an enum value to the matching setter, and getState reports the last one applied.
 */
package com.quavorio.hkone;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import com.quavorio.BindingAdapterKt;
import com.quavorio.auracast.widget.EnumAuraCastOffState;
import com.quavorio.bar.app.R;

public class AuracastOffView extends RelativeLayout {

    /**
     * Null until a state setter or setState runs, so getState returns null for a freshly built
     * view.
     */
    private EnumAuraCastOffState state=null;

    public AuracastOffView(Context context) {
        super(context);
        init(context);
    }

    public AuracastOffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuracastOffView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AuracastOffView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    public void init(Context mContext) {
        // Bound as the data binding layout it is: its tags are cleared, so a row binding around this
        // view does not take them for its own.
        View root = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_nearby_device_item, this, true).getRoot();
        // These fields are assigned only here, and every setter below dereferences them, so no
        // setter may run before init.
        iv_device = (ImageView) root.findViewById(R.id.iv_device);
        ic_loading = root.findViewById(R.id.ic_loading);
        ic_complete = root.findViewById(R.id.ic_complete);
        tv_device_name = root.findViewById(R.id.tv_device_name);
         tv_status = root.findViewById(R.id.tv_status);
         mask_unclickable = root.findViewById(R.id.mask_unclickable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Public so callers can reach the children directly; they are null until init has run.
     */
    public ImageView ic_complete, iv_device, ic_loading;
    public TextView tv_device_name, tv_status;
    /**
     * Visible only in the connected state; the other three states hide it.
     */
    private View mask_unclickable;

    public void setImageResource(int resId) {
        iv_device.setImageResource(resId);
    }


    /**
     * Makes the icon visible and passes true to loadingStyle2. stopLoading reverses both, using
     * INVISIBLE so the icon keeps its space in the layout.
     */
    private void showLoading() {
        ic_loading.setVisibility(View.VISIBLE);
        BindingAdapterKt.loadingStyle2(ic_loading, true);

    }

    private void stopLoading() {
        ic_loading.setVisibility(View.INVISIBLE);
        BindingAdapterKt.loadingStyle2(ic_loading, false);
    }

    /**
     * Waiting and connecting differ only in the status text and its color (blue_2 here,
     * fg_activate for connecting). Both keep the mask hidden and the loading icon running.
     */
    public void setWaiting() {
        state=EnumAuraCastOffState.WAITING;
        mask_unclickable.setVisibility(View.INVISIBLE);
        showLoading();
        ic_complete.setVisibility(INVISIBLE);
        tv_device_name.setMaxLines(1);
        tv_status.setVisibility(VISIBLE);

        tv_status.setText(R.string.jbl_Waitting);
        tv_status.setTextColor(getContext().getColor(R.color.blue_2));
    }

    public void setConnecting() {
        state=EnumAuraCastOffState.CONNECTING;
        mask_unclickable.setVisibility(View.INVISIBLE);
        showLoading();
        ic_complete.setVisibility(INVISIBLE);
        tv_device_name.setMaxLines(1);
        tv_status.setVisibility(VISIBLE);

        tv_status.setText(R.string.jbl_Connecting);
        tv_status.setTextColor(getContext().getColor(R.color.fg_activate));
    }

    /**
     * The only state that shows the mask and the complete tick. Loading is stopped, and the status
     * reuses the fg_activate color from connecting.
     */
    public void setConnected() {
        state=EnumAuraCastOffState.CONNECTED;
        mask_unclickable.setVisibility(View.VISIBLE);
        stopLoading();
        ic_complete.setVisibility(VISIBLE);
        tv_device_name.setMaxLines(1);
        tv_status.setVisibility(VISIBLE);
        tv_status.setText(R.string.jbl_Connected);
        tv_status.setTextColor(getContext().getColor(R.color.fg_activate));
    }

    /**
     * The status line is made GONE and its text emptied. This is the only state that allows the
     * name two lines; the other three cap it at one.
     */
    public void setNormal() {
        state=EnumAuraCastOffState.NORMAL;
        mask_unclickable.setVisibility(View.INVISIBLE);
        stopLoading();
        ic_complete.setVisibility(INVISIBLE);
        tv_device_name.setMaxLines(2);
        tv_status.setVisibility(GONE);
        tv_status.setText("");
    }


    public void setDeviceName(String name){
        tv_device_name.setText(name);
    }

    /**
     * Stores the value, then the matching setter stores it again and applies the look. A null
     * state throws NullPointerException at the switch, after state has already been set to null.
     */
    public void setState(EnumAuraCastOffState state) {
        this.state = state;
        switch (state) {
            case NORMAL:
                setNormal();
                break;

            case WAITING:
                setWaiting();
                break;
            case CONNECTED:
                setConnected();
                break;
            case CONNECTING:
                setConnecting();
                break;
        }
    }

    public EnumAuraCastOffState getState(){
        return this.state;
    }

}
