/*
 * Draws the color_bg bitmap inside a rectangle inset by the selector size, plus a round selector
 * filled with the pixel beneath its centre. Pixels come from the view's drawing cache, captured on
 * the first draw and handed to BitmapColorUtil; setColor later asks that utility for the point of
 * a given colour. Touch moves the selector while keeping it inside a circle around the view
 * centre. Each down and move reports a preview; on up the selection is reported and its colour and
 * point are stored in BitmapColorUtil. selectedColor is shared by drawing, touch and reset.
 */
package com.quavorio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.ScreenUtil;
import com.quavorio.utils.BitmapColorUtil;

public class ColorPickerCircleView extends View {

    private static final String TAG = "ColorPickerCircleView";

    private Context mContext;
    /**
     * Overwritten in init with 21 dp, and the border below with 3 dp, in pixels.
     */
    private int selectorRadius = 60;
    private int selectorBorder = 5;
    /**
     * A negative value means no selector position yet; doDraw draws no selector until both are at
     * least 0.
     */
    private float sPivotX = -1, sPivotY = -1;
    private int viewHeight;
    private int viewWidth;
    private Paint sBorderPaint,sColorPaint;
    private Bitmap colorPickerBitmap;
    private Bitmap renderedBitmap;

    private Rect colorPickerDstRect;
    private float bitmapRate;
    private int colorPickerRadius;
    private Paint bitmapPaint;
    private int viewPivotX;
    private int viewPivotY;

    private OnColorSelectedListener listener;

    private boolean isTouchEnable = true;

    public ColorPickerCircleView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ColorPickerCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ColorPickerCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // Needed so getDrawingCache in doDraw returns the view's rendered pixels.
        setDrawingCacheEnabled(true);
        sBorderPaint = new Paint();
        sColorPaint = new Paint();
        bitmapPaint = new Paint();
        sBorderPaint.setAntiAlias(true);
        sBorderPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_inverse));
        sColorPaint.setAntiAlias(true);
        bitmapPaint.setAntiAlias(true);
        colorPickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.color_bg);
        selectorRadius = ScreenUtil.dip2px(getContext(),21);
        selectorBorder = ScreenUtil.dip2px(getContext(),3);
        // These fields are declared below with = 0, but field initializers run before the
        // constructor body, so these values are kept.
        strokeWidthNormal = ScreenUtil.dip2px(mContext,4);
        strokeWidthMove = ScreenUtil.dip2px(mContext,8);
        sBorderPaint.setStrokeWidth(strokeWidthNormal);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes directly. At 3x density, selectorRadius 63 plus border 9 inset the
        // rect by 72, so a 600 px wide view gets a rect from 72 to 528 and a colorPickerRadius of
        // 228.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        colorPickerDstRect = new Rect();
        colorPickerDstRect.left = selectorRadius + selectorBorder;
        colorPickerDstRect.top = selectorRadius + selectorBorder;
        colorPickerDstRect.right  = viewWidth - (selectorRadius + selectorBorder);
        colorPickerDstRect.bottom = viewHeight - (selectorRadius + selectorBorder);
        colorPickerRadius = colorPickerDstRect.width() / 2;
        bitmapRate = colorPickerDstRect.width() / (float)colorPickerBitmap.getWidth();
        viewPivotX = viewWidth/2;
        viewPivotY = viewHeight/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        doDraw(canvas);
    }


    private void doDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        // A null source rect draws the whole bitmap scaled into the destination.
        canvas.drawBitmap(colorPickerBitmap, null, colorPickerDstRect, bitmapPaint);
        //保存colorPicker bitmap的内容
        if(renderedBitmap == null || renderedBitmap.isRecycled()) {
            renderedBitmap = getDrawingCache(true);
            //记录bitmap中的颜色数据
            if(renderedBitmap != null && !renderedBitmap.isRecycled()) {
                BitmapColorUtil.getInstance().insertColor(mContext,renderedBitmap);
            }
        }
        // The border circle is drawn first and the colour circle, smaller by selectorBorder, on
        // top, leaving a ring of that width.
        if(sPivotX >= 0 && sPivotY >= 0 && showSmallRing) {
            canvas.drawCircle(sPivotX,sPivotY, selectorRadius + selectorBorder, sBorderPaint);

            checkPixelCorrect();
            if(renderedBitmap != null && !renderedBitmap.isRecycled()) {
                //ring中间的颜色,根据左上角bitmap坐标选取颜色
                int pixel = renderedBitmap.getPixel((int) sPivotX, (int) sPivotY);
                selectedColor = pixel;
                sColorPaint.setColor(pixel);
            }

            canvas.drawCircle(sPivotX, sPivotY, selectorRadius,sColorPaint);

        }
    }



    private float strokeWidthNormal =0;
    private float strokeWidthMove =0;
    private boolean isDownOutside = false;
    private boolean showSmallRing = true;

    public void setShowSmallRing(boolean showSmallRing) {
        this.showSmallRing = showSmallRing;
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!isTouchEnable){
            return false;
        }
        switch (event.getAction()) {
            // No break: after showing the ring, DOWN falls through and is handled like MOVE.
            case MotionEvent.ACTION_DOWN:
                // down显示小圆(颜色指示器)，继续按move处理
                setShowSmallRing(true);
            case MotionEvent.ACTION_MOVE:
                if (isDownOutside) return true;
                float x = event.getX();
                float y = event.getY();

                // Negative touch coordinates are pinned to 0 so the pixel read below gets no
                // negative value from them.
                if (x < 0) {
                    x = 0;
                }
                if (y < 0) {
                    y = 0;
                }
                // Outside the allowed circle, the point is moved onto it along the same angle.
                // With centre (300,300) and colorPickerRadius 228, the limit is 218, so a touch at
                // (600,300) has angle 0 and lands at (518,300).
                if(checkIfCollsion(x,y)){//碰撞了,设置到边缘去
                    float xL = x - viewWidth / 2f;
                    float yL = y - viewHeight / 2f;
                    float angle = (float) Math.atan2(yL,xL);
                    x = (float) ((colorPickerRadius - 10) * Math.cos(angle) + viewPivotX);
                    y = (float) ((colorPickerRadius - 10) * Math.sin(angle) + viewPivotY);
                }
                sPivotX = x;
                sPivotY = y;
                checkPixelCorrect();
                if(renderedBitmap != null && !renderedBitmap.isRecycled()) {
                    //ring中间的颜色,根据左上角bitmap坐标选取颜色
                    int pixel = renderedBitmap.getPixel((int) sPivotX, (int) sPivotY);
                    selectedColor = pixel;
                    sColorPaint.setColor(pixel);
                }

                // The thicker border marks an active drag; UP and CANCEL restore the normal width.
                sBorderPaint.setStrokeWidth(strokeWidthMove);
                invalidate();
                // If no bitmap is held, the preview repeats the previous selectedColor.
                if(listener != null){
                    listener.onColorPreviewed(selectedColor);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Without a listener, neither the callback nor the BitmapColorUtil update happens.
                if(!isDownOutside && listener != null){
                    listener.onColorSelected(selectedColor);
                    BitmapColorUtil.getInstance().updateColorMap(getContext(),selectedColor, (int) sPivotX, (int) sPivotY);
                }
                isDownOutside = false;
                sBorderPaint.setStrokeWidth(strokeWidthNormal);
                invalidate();
                break;
            // Cancel reports nothing; the selector stays where the last move left it.
            case MotionEvent.ACTION_CANCEL:
                sBorderPaint.setStrokeWidth(strokeWidthNormal);
                invalidate();
                break;
            // Other actions are not consumed.
            default:
                return false;
        }
        return true;
    }

    private boolean checkIfCollsion(float x, float y) {
        return (float) Math.sqrt(Math.pow(x - viewWidth / 2f, 2) + Math.pow(y - viewHeight / 2f, 2)) > colorPickerRadius - 10;
    }


    public void setColor(String colorStr){
        // 根据颜色信息获取到点坐标，然后显示
        Log.d(TAG, "setColor: "+colorStr);
        // Expects six hex digits once the '#' is removed: "#FF8800" gives FF, 88 and 00, so
        // colorValue is 0xFF8800 with no alpha.
        String str = colorStr.replace("#","");
        int colorValue = (Integer.valueOf(str.substring(0, 2), 16) << 16)
                | (Integer.valueOf(str.substring(2, 4), 16) << 8)
                | Integer.valueOf(str.substring(4, 6), 16);
        String finalColorStr = str;
        // str holds no '#' after replace, so the prefix is always added and parseColor receives
        // "#FF8800", an opaque colour.
        if(!str.contains("#")){
            finalColorStr = "#"+str;
        }
        String finalColorStr1 = finalColorStr;
        // After 500 ms the fill colour is set, and the selector moves only if BitmapColorUtil
        // finds a point for colorValue. selectedColor and the listener are not touched.
        postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        Point point = BitmapColorUtil.getInstance().getPointByColor(colorValue);
                        Log.d(TAG,"point: "+point);
                        sColorPaint.setColor(Color.parseColor(finalColorStr1));
                        if(point != null){
                            sPivotX = point.x;
                            sPivotY = point.y;
                            postInvalidate();
                        }
                    }
                },500
        );

    }

    /**
     * Moves the selector to the view centre and takes the colour there, without calling the
     * listener.
     */
    public void resetSelectorWheelToCircle(){
        sPivotX = viewPivotX;
        sPivotY = viewPivotY;
        checkPixelCorrect();
        if(renderedBitmap != null && !renderedBitmap.isRecycled()) {
            //ring中间的颜色,根据左上角bitmap坐标选取颜色
            int pixel = renderedBitmap.getPixel((int) sPivotX, (int) sPivotY);
            selectedColor = pixel;
            sColorPaint.setColor(pixel);
        }
        invalidate();
    }

    private void checkPixelCorrect() {
        if(renderedBitmap != null && !renderedBitmap.isRecycled()) {
            if (sPivotX >= renderedBitmap.getWidth()){
                // Pins x inside the bitmap: with a width of 600, any x of 600 or more becomes
                // (int)599.9, which is 599.
                sPivotX = (int)(renderedBitmap.getWidth() - 0.1);
            }
            if (sPivotY > renderedBitmap.getHeight()){
                sPivotY = (int)(renderedBitmap.getHeight() - 0.1);
            }
        }
    }

    public boolean isShowSmallRing() {
        return showSmallRing;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnable(boolean isTouchEnable){
        this.isTouchEnable = isTouchEnable;
    }

    /**
     * 0 until a colour is first read from the bitmap; setColor does not change it.
     */
    int selectedColor = 0;
    /**
     * onColorPreviewed fires on every down and move, onColorSelected only on up.
     */
    public interface OnColorSelectedListener{
        void onColorSelected(int color);

        void onColorPreviewed(int selectedColor);
    }
}
