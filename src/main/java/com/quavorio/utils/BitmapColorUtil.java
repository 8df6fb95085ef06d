/*
 * Keeps a singleton map from sampled pixel colors to the positions where they were found, so a
 * color can be turned back into a point on a bitmap. The map is filled by sampling a bitmap or by
 * single updates, and each change is saved through CacheUtil under the key colorMap. initFromLocal
 * reloads the map from that key. Lookups fall back to the stored color nearest by summed RGB
 * difference.
 */
package com.quavorio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class BitmapColorUtil {

    private static BitmapColorUtil mInstance;
    private static AtomicBoolean colorMapLoaded = new AtomicBoolean(false);
    String TAG = "BitmapColorUtil";
    private HashMap<Integer, Point> colorMap = new HashMap<Integer, Point>(); //maps a color to the position where it was sampled

    private BitmapColorUtil() {

    }

    public static BitmapColorUtil getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (BitmapColorUtil.class) {
                if (mInstance == null) {
                    mInstance = new BitmapColorUtil();
                }
            }
        }
        return mInstance;
    }

    public boolean isInit(){
        if(colorMap!=null && !colorMap.isEmpty()){
            return true;
        }
        return false;
    }

    public void initFromLocal(Context appContext) {
        // Replaces the current map; if nothing is cached, the map becomes null and isInit reports
        // false.
        colorMap = ((HashMap<Integer, Point>) CacheUtil.get(appContext).getAsObject("colorMap"));
        Log.d(TAG, " initFromLocal " + colorMap);
        if (colorMap != null) {
            Log.d(TAG, " initFromLocal size = " + colorMap.size());
        }
    }

    public void insertColor(Context appContext, Bitmap bmp) {
        // getAndSet marks sampling as done before it starts, so any later call returns at once.
        if (colorMapLoaded.getAndSet(true)) {
            Log.d(TAG, "render bitmap loaded already!");
            return;
        }
        if (colorMap == null) {
            colorMap = new HashMap<Integer, Point>();
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        //sample the color of every 20th pixel in each direction
        int step = 20;
        // For a 100x60 bitmap this visits x 0 to 80 and y 0, 20 and 40, which is 15 samples. A
        // repeated color keeps the last point visited.
        for (int i = 0; i < w; i = i + step) {
            for (int j = 0; j < h; j = j + step) {
                int rgbst = bmp.getPixel(i, j);
                colorMap.put(rgbst, new Point(i, j));
            }
        }
        CacheUtil.get(appContext).put("colorMap", colorMap);

        Log.d(TAG, "insertColor done");
    }

    public void updateColorMap(Context appContext, int color, int x, int y){
        if (colorMap == null) {
            colorMap = new HashMap<Integer, Point>();
        }
        colorMap.put(color, new Point(x, y));
        CacheUtil.get(appContext).put("colorMap", colorMap);
    }

    public Point getPointByColor(Integer color) {
        if(colorMap==null){
            return null;
        }
        Point point = colorMap.get(color);
        if (point != null) {
            Log.d(TAG, color + " is in map and factor = " + point);
        } else {
            // With no exact key, the nearest stored color is used; an empty map yields null here,
            // and the lookup then returns null.
            color = getSimilarColor(color);
            point = colorMap.get(color);
        }
        return point;
    }

    //color1 is the queried color, color2 is a key of the map
    private int differentTwoColor(int color1, int color2) {
        int r1 = Color.red(color1);
        int b1 = Color.blue(color1);
        int g1 = Color.green(color1);

        int r2 = Color.red(color2);
        int b2 = Color.blue(color2);
        int g2 = Color.green(color2);
        // Alpha is ignored, so 0xFF102030 against 0xFF0F2234 gives 1+2+4=7.
        int distance = Math.abs(r2 - r1) + Math.abs(g2 - g1) + Math.abs(b2 - b1); //sum of the absolute channel differences
        return distance;
    }

    private Integer getSimilarColor(Integer color) {
        Integer rgb = null;
        // This starts above the largest possible distance of 765, so the first key always becomes
        // the candidate, and on ties the earlier key wins.
        int different = 0xffffff;
        for (Integer tempRgb : colorMap.keySet()) {
            int tempDifferent = differentTwoColor(color, tempRgb);
            if (tempDifferent < different) {
                rgb = tempRgb;
                different = tempDifferent;
            }
        }
        return rgb;
    }
}
