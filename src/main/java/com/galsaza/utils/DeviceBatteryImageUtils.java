/*
 * Builds a battery bitmap for a device from its battery percent. The percent picks a red, orange
 * or green background icon and a matching fill colour. A fill bar is drawn with a length
 * proportional to the percent. A charge icon is laid on top when the battery flag equals 1.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.galsaza.R;
import com.galsaza.model.DeviceItem;

public class DeviceBatteryImageUtils {

    // Create battery progress image
    public static Bitmap createBatteryBmp(Context context, DeviceItem devItem) {
        int progress = devItem.devInfoExt.getBatteryPercent();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Paint paint2 = new Paint(paint);
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);

        // Current battery less than or equal to 10%, show red.
        // Greater than 10% and less than 30%, orange color.
        // 30% or more, show green.
        int bgRes;
        if (progress <= 10) {
            paint2.setColor(Color.RED);
            bgRes = R.drawable.icon_red;
        } else if (progress > 10 && progress < 30) {
            paint2.setColor(Color.rgb(255, 162, 0));
            bgRes = R.drawable.icon_orange;
        } else {
            paint2.setColor(Color.GREEN);
            bgRes = R.drawable.icon_green;
        }

        Bitmap bgbmp = BitmapFactory.decodeResource(context.getResources(), bgRes);
        Bitmap bgChargebmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_charge);
        // The output bitmap is capped at 500 px on each side. The drawing rectangle below keeps
        // the icon's full size, so any part of a larger icon beyond 500 px falls outside the
        // canvas and is not drawn.
        int width = bgbmp.getWidth() <= 500?bgbmp.getWidth():500;
        int height = bgbmp.getHeight() <= 500?bgbmp.getHeight():500;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Rect rect = new Rect(0, 0, bgbmp.getWidth(), bgbmp.getHeight());

        canvas.drawBitmap(bgbmp, null, rect, paint2);

        // At 0 percent no bar is drawn, leaving only the background icon.
        if (progress != 0) {
            RectF rectF4 = new RectF();
            // Progress when calculating rectF.right, need to exclude the beginning
            // of the part of the icon and the parts around 1px
            float inset =   rect.width() / 7 -1;
            rectF4.left = rect.left+1;
            rectF4.top = rect.top+ 1;
            // Example: a 70 px wide icon gives inset 70/7-1 = 9 by integer division. At 50 percent
            // the bar runs from x=1 for (70-1-9)*0.5 = 30 px.
            rectF4.right = rectF4.left + (rect.width()- 1 -inset)*(progress*1.0f / 100);
            // The bar starts 1 px below the top and ends 1 px above the bottom edge.
            rectF4.bottom = rectF4.top + (rect.height()-1 -1);
            canvas.drawRect(rectF4, paint2);
        }

        if (devItem.devInfoExt.getBatteryFlag() == 1) {
             // The charge icon is centred horizontally and stretched vertically to the
             // background's full height, using the same fill paint.
             canvas.drawBitmap(bgChargebmp, null, new Rect((rect.width()
                    - bgChargebmp.getWidth()) / 2, 0, (rect.width()
                    - bgChargebmp.getWidth()) / 2 + bgChargebmp.getWidth(), bgbmp.getHeight()), paint2);
        }
        return bitmap;
    }
}
