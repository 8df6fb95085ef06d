/*
 * A RelativeLayout tile that inflates a device-side layout and exposes its background, device
 * icon, broadcaster icon and crc text. Each constructor runs init, which inflates the layout,
 * caches the children and posts a task that sizes the broadcaster icon's margins from this view's
 * width. Callers then set the icon from a resource or a device model, toggle the broadcaster icon
 * with a playing flag, and set the crc text.
 */
package com.quavorio.hkone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.BaseDevice;

public class AuracastOnView extends RelativeLayout {

    public AuracastOnView(Context context) {
        super(context);
        init(context);
    }

    public AuracastOnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuracastOnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AuracastOnView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private Context mContext;

    public void init(Context mContext) {
        this.mContext = mContext;
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_in_party_device_side2, this);
        img_background = (ImageView) root.findViewById(R.id.img_background);
        ic_device = (ImageView) root.findViewById(R.id.ic_device);
        ic_broadcaster = (ImageView) root.findViewById(R.id.ic_broadcaster);
        tv_crc=(TextView)root.findViewById(R.id.tv_crc);

        // Position the broadcaster icon relative to the view width once laid out
        post(new Runnable() {
            @Override
            public void run() {
                // The cast needs ic_broadcaster's LayoutParams to be
                // ConstraintLayout.LayoutParams; any other type throws ClassCastException.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ic_broadcaster.getLayoutParams();
                // getWidth() is still 0 during construction, hence the post. Multiplying before
                // dividing keeps integer precision: a 160 px wide view gets a 20 px top and 10 px
                // right margin, and a 320 px view gets 40 and 20.
                params.topMargin = getWidth() * 20 / 160;
                params.rightMargin = getWidth() * 10 / 160;
                ic_broadcaster.setLayoutParams(params);
            }
        });
    }

    public ImageView img_background, ic_device, ic_broadcaster;
    public TextView tv_crc;

    public void setImageResource(int resId) {
        ic_device.setImageResource(resId);
    }

    public void setPlaying(boolean playing) {
        ic_broadcaster.setVisibility(playing ? VISIBLE : INVISIBLE);
    }

    public void setCrc(String crc) {
        this.tv_crc.setText(crc);
    }

    private BaseDevice<?,?,?,?,?,?> device;

    /**
     * A null device is ignored, and so is the same instance passed again (compared by reference,
     * not equals), so the image reloads only for a different object. setImageResource does not
     * clear this remembered device.
     */
    public void setImageResourceFromModel(BaseDevice<?,?,?,?,?,?> device) {
        if(device==null || this.device==device){
            return;
        }
        this.device=device;
        BindingAdapterKt.auraCastDeviceImgForce(ic_device,device);
    }

}
