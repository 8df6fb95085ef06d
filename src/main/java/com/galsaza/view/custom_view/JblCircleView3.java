/*
 * Draws a fixed ring around a central image area and three staggered groups of rings that grow,
 * fade and thin out. Each draw pass reaches doAnimation through dispatchDraw. doAnimation moves
 * every ring's radius, alpha and stroke width on by fixed steps, then invalidates again while the
 * wave flag is on, so one draw is one frame. circle() seeds one ring per group and starts the
 * loop, and stop() clears all rings and state and ends it. The second and third groups start once
 * the first group's ring is 70 and 140 pixels past the fixed ring, and each group restarts when
 * its newest ring passes half of mWidth plus 81.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.quavorio.bar.app.R;
import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

public class JblCircleView3 extends View {
   /**
    * Base for realRadius; it is divided by the screen diagonal in inches, so larger screens get a
    * smaller offset in pixels.
    */
   private static final float DEFAULT_RADIUS = 700.0f;
   private static final int DEFAULT_RING_WIDTH = 14;
   /**
    * Starting alpha of each ring; at 1.2 per step it reaches zero after 135 decrements.
    */
   private static final float DEFAULT_ALPHA = 162;
   private static final float DEFAULT_SPEED = 1.5f;
   private static final float DEFAULT_ALPHA_SPEED = 1.2f;
   /**
    * Stroke shrink per drawn ring; 162 decrements take the 14-pixel stroke to about zero.
    */
   private static final float DEFAULT_RING_WIDTH_SPEED = 0.086419754f;
   /**
    * Distance from the image edge to the fixed ring, and the radius that every newly seeded ring
    * starts at.
    */
   private float realRadius = 200;

   private Paint mPaint;
   private Paint mPaint1;
   private Paint mPaint2;
   private Paint mPaintCircle;

   private int mColor = getResources().getColor(R.color.bg_inverse);
   private static final String TAG = "JblCircleView3";
   private int mImageRadius = 100;
    private int mWidth = 578;
   private Integer mMaxRadius = 300;
   private boolean mIsWave = true;
   /**
    * Each alpha list pairs by index with the radius list of the same group; the two are added to
    * and cleared together in every place they change.
    */
   private List<Float> mAlphas = new ArrayList<>();
   private List<Float> mAlphas1 = new ArrayList<>();
   private List<Float> mAlphas2 = new ArrayList<>();
   private List<Float> mRadius = new ArrayList<>();
   private List<Float> mRadius1 = new ArrayList<>();
   private List<Float> mRadius2 = new ArrayList<>();
   private boolean isFill = false;
   /**
    * Running alpha per group, shared by every ring in that group's list, so with several rings it
    * drops 1.2 per ring per frame.
    */
   private float mAlpha1 = 148;
   private float mAlpha2 = 148;
   private float mAlpha = 148;
   /**
    * Set when the first group reaches its offset, and cleared when this group restarts or stop()
    * runs.
    */
   private boolean isShowSecond = false;
   private boolean isShowThird = false;
   private float ringWidth = DEFAULT_RING_WIDTH;
   private float ringWidth1 = DEFAULT_RING_WIDTH;
   private float ringWidth2 = DEFAULT_RING_WIDTH;

   private VisibilityChangeListener visibilityChangeListener = null;

   public interface VisibilityChangeListener {
      void onVisibilityChanged(int visibility);
   }

   public JblCircleView3(Context context)
   {
      this(context, null);
   }

   public JblCircleView3(Context context, AttributeSet attrs)
   {
      this(context, attrs, 0);
   }

   public JblCircleView3(Context context, AttributeSet attrs, int defStyleAttr)
   {
      super(context, attrs, defStyleAttr);
       // A 1080 x 1920 screen at 480 dpi has a diagonal of about 4.59 inches, giving 700 / 4.59 =
       // 152.5, truncated to 152 pixels.
       realRadius = (int) (DEFAULT_RADIUS / (float) getScreenSizeOfDevice());
      mPaint = new Paint();
      mPaint.setAntiAlias(true);
      mPaint1 = new Paint();
      mPaint1.setAntiAlias(true);

      mPaint2 = new Paint();
      mPaint2.setAntiAlias(true);

      mPaintCircle = new Paint();
      mPaintCircle.setAntiAlias(true);

      // Colour, width and image radius fall back to the fields' initial values when the attribute
      // is absent.
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, 0);

      mColor = a.getColor(R.styleable.WaveView_wave_color, mColor);
      mWidth = a.getInt(R.styleable.WaveView_wave_width, mWidth);
      /**
       * 中间图片资源的半径
       */
      mImageRadius = a.getInt(R.styleable.WaveView_wave_coreImageRadius,
              mImageRadius);
      a.recycle();

      // Clears the will-not-draw flag so the view takes part in drawing.
      setWillNotDraw(false);
   }

   @Override
   public void onWindowFocusChanged(boolean hasWindowFocus)
   {
      super.onWindowFocusChanged(hasWindowFocus);
      /**
       * 选取控件宽、高之间较小一者的一半作为最大半径
       */
      int width = getWidth();
      int height = getHeight();
      // For a 600 x 400 view this gives 200.
      mMaxRadius = (width > height ? height : width) / 2;
      // 开启动画
      invalidate();
   }

   @Override
   public void invalidate()
   {
      super.invalidate();
   }

   private Canvas mCanvas;

   @Override
   public void dispatchDraw(Canvas canvas)
   {
      super.dispatchDraw(canvas);
      // doAnimation draws on this stored canvas, so it only works when called from inside a draw
      // pass; before the first one, mCanvas is still null.
      mCanvas = canvas;
      // 调用绘制方法
      doAnimation();

   }

   private float getScreenSizeOfDevice() {
      DisplayMetrics dm = getResources().getDisplayMetrics();
      int width = dm.widthPixels;
      int height = dm.heightPixels;
      // compute the screen size
      double x = Math.pow(width, 2);
      double y = Math.pow(height, 2);
      double diagonal = Math.sqrt(x + y);  // unit: pixel
      int dens =dm.densityDpi;
      // Diagonal in pixels divided by dots per inch gives the physical diagonal in inches.
      double screenInches = diagonal / (double) dens;      // 屏幕尺寸
      return (float) screenInches;
   }

   /**
    * Paint colours and styles are reapplied here on every frame, so a setColor call shows on the
    * next draw.
    */
   public void doAnimation()
   {
      mPaint.setColor(mColor);
      mPaint.setStyle(Paint.Style.STROKE);// 设置画笔样式中间有个空心
      mPaint1.setColor(mColor);
      mPaint1.setStyle(Paint.Style.STROKE);// 设置画笔样式中间有个空心

      mPaint2.setColor(mColor);
      mPaint2.setStyle(Paint.Style.STROKE);// 设置画笔样式中间有个空心
      // 2.画外围的扩散圆


      mPaintCircle.setColor(mColor);
      mPaintCircle.setStyle(Paint.Style.STROKE);
      mPaintCircle.setStrokeWidth(24);
      mPaintCircle.setAlpha(148);
      // Fixed ring at the radius every new ring starts from, with a constant width of 24 and alpha
      // of 148.
      mCanvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, mImageRadius + realRadius, mPaintCircle);

      // 1
      float ringRadius = mImageRadius;
      for(int i=0; i<mAlphas.size(); i++){
         float alpha = mAlphas.get(i);
         mPaint.setAlpha((int) alpha);
         mPaint.setStrokeWidth(ringWidth);
         // ringWidth is only reset when the group restarts, so the stroke keeps thinning across
         // frames by 0.0864 per drawn ring.
         ringWidth -= DEFAULT_RING_WIDTH_SPEED;
         float radius = mRadius.get(i);
         ringRadius = mImageRadius+radius;
         mCanvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, ringRadius, mPaint);

         // Exact equality holds only for a ring still at its seeded radius, that is, on its first
         // frame, which restarts the fade from 162.
         if(radius==realRadius){
            mAlpha = DEFAULT_ALPHA;
         }
         mAlpha-=DEFAULT_ALPHA_SPEED;
         // Once the running alpha goes negative, the stored value stays at its last non-negative
         // value.
         if(mAlpha>=0){
            mAlphas.set(i, mAlpha);
         }

         mRadius.set(i, radius+DEFAULT_SPEED);
      }
      float radius0 = 0;
      // 取得最后一个
      if(!mRadius.isEmpty()){
         int index = mRadius.size()-1;
         radius0 = mRadius.get(index);
      }
      // With mWidth 578 the group restarts once its newest ring passes 289 + 81 = 370 pixels; from
      // 152 at 1.5 per frame that takes about 146 frames. The restart reseeds a single ring.
      if(mRadius.size()>0 && radius0-81>=mWidth/2.0f){
         mAlphas.clear();
         ringWidth = DEFAULT_RING_WIDTH;
         mAlphas.add(DEFAULT_ALPHA);
         mRadius.clear();
         mRadius.add(realRadius);
         // reset() clears every paint setting, including anti-aliasing, so that is set again;
         // colour and style come back at the top of the next frame.
         mPaint.reset();
         mPaint.setAntiAlias(true);
      }

      // 2
      if(ringRadius>=mImageRadius+realRadius+70){
         isShowSecond = true;
      }
      // Once on, the group keeps drawing until its own restart clears the flag, even if the first
      // group restarts earlier.
      if(isShowSecond){
         for(int i=0; i<mAlphas1.size(); i++){
            float alpha = mAlphas1.get(i);
            mPaint1.setStrokeWidth(14);
            mPaint1.setAlpha((int) alpha);
            mPaint1.setStrokeWidth(ringWidth1);
            ringWidth1 -= (float)DEFAULT_RING_WIDTH_SPEED;

            float radius = mRadius1.get(i);
            mCanvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, mImageRadius
                            + radius,
                    mPaint1);
            if(radius==realRadius){
               mAlpha1 = DEFAULT_ALPHA;
            }
            mAlpha1-=DEFAULT_ALPHA_SPEED;
            if(mAlpha1>=0){
               mAlphas1.set(i, mAlpha1);
            }

            mRadius1.set(i, radius+DEFAULT_SPEED);
         }
         if(mRadius1.size()>0){

            int index = mRadius1.size()-1;
            float radius1 = mRadius1.get(index);
            if(radius1-81>=mWidth/2.0f){
               mAlphas1.clear();
               mAlphas1.add(DEFAULT_ALPHA);
               mRadius1.clear();
               ringWidth1 = DEFAULT_RING_WIDTH;
               mRadius1.add(realRadius);
               isShowSecond = false;
               mPaint1.reset();
               mPaint1.setAntiAlias(true);
            }
         }
      }

      // 3
      if(ringRadius>=mImageRadius+realRadius+140){
         isShowThird = true;
      }
      if(isShowThird) {
         for(int i=0; i<mAlphas2.size(); i++){
            float alpha = mAlphas2.get(i);
            mPaint2.setStrokeWidth(14);
            mPaint2.setAlpha((int) alpha);
            mPaint2.setStrokeWidth(ringWidth2);
            ringWidth2 -= DEFAULT_RING_WIDTH_SPEED;

            float radius = mRadius2.get(i);

            mCanvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, mImageRadius
                            + radius,
                    mPaint2);
            if(radius==realRadius){
               mAlpha2 = DEFAULT_ALPHA;
            }
            mAlpha2-=DEFAULT_ALPHA_SPEED;
            if(mAlpha2>=0){
               mAlphas2.set(i, mAlpha2);
            }

            mRadius2.set(i, radius+DEFAULT_SPEED);
         }
         if (mRadius2.size() > 0) {
            float radius2 = mRadius2.get(mRadius2.size() - 1);
            if (radius2 - 81 >= mWidth / 2.0f) {
               mAlphas2.clear();
               mAlphas2.add(DEFAULT_ALPHA);
               isShowThird = false;
               ringWidth2 = DEFAULT_RING_WIDTH;
               mRadius2.clear();
               mRadius2.add(realRadius);
               mPaint2.reset();
               mPaint2.setAntiAlias(true);
            }
         }
      }

      // Invalidating from inside the draw schedules the next frame; stop() clears mIsWave, which
      // ends the loop.
      if (mIsWave) {
         invalidate();
      }
   }

   /**
    * 对外提供开始动画的方法
    */
    public void circle()
   {
      // Each call appends one more ring to every group, so calling it while running adds a ring
      // that shares the group's running alpha and stroke width.
      mIsWave = true;
      mAlphas.add(DEFAULT_ALPHA);
      mAlphas1.add(DEFAULT_ALPHA);
      mAlphas2.add(DEFAULT_ALPHA);
      mRadius.add(realRadius);
      mRadius1.add(realRadius);
      mRadius2.add(realRadius);
      // At density 3.0, 298 dp becomes 298 * 3 + 0.5 = 894.5, truncated to 894.
      mMaxRadius = dip2px(WAApplication.me.getApplicationContext(), 298);
      invalidate();
   }

   /**
    * 对外提供停止动画的方法
    */
   public void stop(){
      // Returns every group, paint, running alpha and stroke width to the state before circle();
      // there is no invalidate here, and the next draw shows only the fixed ring.
      mPaint.reset();
      mPaint1.reset();
      mPaint2.reset();
      mPaint.setAntiAlias(true);
      mPaint1.setAntiAlias(true);
      mPaint2.setAntiAlias(true);
      ringWidth = DEFAULT_RING_WIDTH;
      ringWidth1 = DEFAULT_RING_WIDTH;
      ringWidth2 = DEFAULT_RING_WIDTH;
      isShowSecond = false;
      isShowThird = false;
      mAlpha = 148;
      mAlpha1 = 148;
      mAlpha2 = 148;
      mAlphas.clear();
      mAlphas1.clear();
      mAlphas2.clear();
      mRadius.clear();
      mRadius1.clear();
      mRadius2.clear();
      mMaxRadius = dip2px(WAApplication.me.getApplicationContext(), 298);
      mIsWave = false;
   }

   public static int dip2px(Context context, float dpValue) {
      final float scale = context.getResources().getDisplayMetrics().density;
      // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
      return (int) (dpValue * scale + 0.5f);
   }

   @Override
   protected void onVisibilityChanged(View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      // Only changes to this view itself are forwarded, not changes to its ancestors.
      if (visibilityChangeListener != null && changedView == this) {
         visibilityChangeListener.onVisibilityChanged(visibility);
      }
   }

   public boolean isFill() {
      return isFill;
   }

   public boolean isWave() {
      return mIsWave;
   }

   public void setColor(int color) {
      mColor = color;
   }

   public void setFill(boolean fill) {
      this.isFill = fill;
   }

   public void setVisibilityChangeListener(VisibilityChangeListener visibilityChangeListener) {
      this.visibilityChangeListener = visibilityChangeListener;
   }

   /**
    * Moves the point at which each group restarts, from the next frame on.
    */
   public void setWidth(int width) {
      mWidth = width;
   }
}
