/*
 * Shows one coloured dot per device at a random spot inside a circle centred on the layout.
 * setDEVICES syncs the DEVICES map with the given list: it adds unplaced entries for new uuids,
 * removes entries no longer listed, then requests a redraw. onDraw gives each unplaced entry a
 * random colour and a position from getPoint the first time it is drawn, then reuses both, so a
 * device keeps its dot across redraws.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class KernelRelativeLayout extends RelativeLayout{
    int RADIUS = 15;
    Context context;
    Random rand = new Random();
    int countOfDevices = 0;
    HashMap<String, DEVICE> DEVICES = new HashMap<>();
    int height, width;
    /**
     * Ten ARGB colours; each device stores an index into this array, not the colour itself.
     */
    int[] colors = { 0xfff3a98c, 0xff88b9dc, 0xffe2949a, 0xffe1ebb2, 0xffae9bbc, 0xffbbcce9, 0xffcbdd9c, 0xff6a86a0, 0xffbec05a, 0xffe1ebb2};
    Paint mainPaint = new Paint();


    public KernelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    /**
     * Shared result that getPoint returns; onDraw copies x and y out before the next call
     * overwrites them.
     */
    POINT p = new POINT();
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        height = getHeight();
        width = getWidth();
        Set<Map.Entry<String,DEVICE>> devices_iter = DEVICES.entrySet();

        for (Map.Entry<String, DEVICE> it : devices_iter) {
            String ip = it.getKey();
            DEVICE device = it.getValue();

            // Colour and position are chosen only once, the first time an entry is drawn.
            if (!device.drawed) {
                device.drawed = true;
                device.color = rand.nextInt(colors.length);
                POINT point = getPoint();
                device.x = point.x;
                device.y = point.y;

                mainPaint.setColor(colors[device.color]);
                canvas.drawCircle(device.x, device.y, RADIUS, mainPaint);
                // Putting an existing key only replaces its value, so the iteration over the entry
                // set is not disturbed.
                DEVICES.put(ip, device);
            } else {
                mainPaint.setColor(colors[device.color]);
                canvas.drawCircle(device.x, device.y, RADIUS, mainPaint);
            }
        }
    }

    public void setDEVICES(List<DeviceItem> devices) {
        // A null or empty list returns before anything changes, so the dots already shown stay.
        if(devices==null||devices.size()==0){
            return;
        }
        List<String> ips = new ArrayList<>();
        for(int i=0;i<devices.size();i++){
            ips.add(devices.get(i).uuid);
            if(!DEVICES.containsKey(devices.get(i).uuid)){
                DEVICE device = new DEVICE();
                device.drawed = false;
                DEVICES.put(devices.get(i).uuid, device);
            }
        }
        // Entries missing from the new list are removed through the iterator, the permitted way to
        // remove while iterating.
        Iterator<Map.Entry<String,DEVICE>> devices_iter = DEVICES.entrySet().iterator();
        try {
            while (devices_iter.hasNext()) {
                String ip = devices_iter.next().getKey();
                if (!ips.contains(ip)) {
                    devices_iter.remove();
                }
            }
            this.invalidate();
        }catch (ConcurrentModificationException e){
            e.printStackTrace();
        }
    }

    int createPointSteps = 0;
    /**
     * Picks a random angle and a distance r below (width - 80) / 2; for a 1080-pixel width r stays
     * below 500, keeping dot centres at least 40 pixels from the side edges. nextInt needs a
     * positive bound, so the width must be at least 82.
     */
    private POINT getPoint() {
        double angle = rand.nextDouble() * (2 * Math.PI);
        int r = rand.nextInt((width - 80) / 2 );
        int x = (int) (Math.sin(angle) * r) + width / 2;
        int y = (int) (Math.cos(angle) * r) + height / 2;
        Set<Map.Entry<String,DEVICE>> devices_iter = DEVICES.entrySet();
        for (Map.Entry<String, DEVICE> it : devices_iter) {
            String ip = it.getKey();
            DEVICE device = it.getValue();
            if (device.drawed) {
                double space = Math.sqrt((x - device.x) * (x - device.x) + (y - device.y) * (y - device.y));
                // A point closer than two radii, 30 pixels, to any placed dot counts as a
                // collision.
                if (space < RADIUS * 2) {
                    createPointSteps ++;
                    // The first two collisions retry with a fresh point and the third accepts the
                    // overlapping one, so there are at most three tries; the counter resets for
                    // the next call.
                    if (createPointSteps < 3) {
                        return getPoint();
                    } else {
                        createPointSteps = 0;
                        p.x = x;
                        p.y = y;
                        return p;
                    }
                }
            }
        }
        createPointSteps = 0;
        p.x = x;
        p.y = y;
        return p;
    }

    class POINT {
        int x;
        int y;
    }
    class DEVICE {
        boolean drawed = false;
        int color;
        int x;
        int y;
    }
}
