/*
 * Draws a horizontal scale with mScaleNum + 1 tick marks across the view and text labels below
 * them, all in mScaleColor. Setting the colour or the count triggers a redraw.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.quavorio.bar.app.R;
import com.galsaza.app.WAApplication;

public class CustomScaleView extends View {

	int mScaleColor = Color.WHITE;
	/**
	 * Number of gaps between ticks; it divides the width in onDraw and drawText, so it must be at
	 * least 1.
	 */
	int mScaleNum = 6;
	
	int mLowHeight=10;
	int mHighHight=20;
	
	Paint mPaintV=new Paint();
	Paint mTextPaint=new Paint();

	public CustomScaleView(Context context, AttributeSet attrs, int defStyle, int defStyle2) {
		super(context, attrs, defStyle, defStyle2);
		
	}

	public CustomScaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public CustomScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public CustomScaleView(Context context) {
		super(context);
		
	}
	
	public void setScaleColor(int color){
		mScaleColor = color;
		invalidate();
	}
	
	public void setScaleNum(int num){
		mScaleNum = num;
		
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		
		mPaintV.setAntiAlias(true);
		mPaintV.setColor(mScaleColor);
		mPaintV.setTypeface(Typeface.DEFAULT);
		
		// Ticks are inset by half of this margin at each side; if it resolves to 20 px, a width of
		// 620 gives lengthUnit 100 and ticks at x = 10, 110, ..., 610.
		int sideLength=(int)WAApplication.mResources.getDimension(R.dimen.width_20);
		int lengthUnit=(this.getWidth()-sideLength)/mScaleNum;
		
		for (int i = 0; i <= mScaleNum; i++) {
			
			int posXBegin=i*lengthUnit+sideLength/2;
			
 			// The first, middle (mScaleNum / 2, rounded down) and last ticks are drawn tall; the
 			// rest are short.
 			if(i==0 ){
				canvas.drawLine(posXBegin, 0, posXBegin, mHighHight, mPaintV);
			}else if(i==mScaleNum/2 ){
				canvas.drawLine(posXBegin, 0, posXBegin, mHighHight, mPaintV);
			}else if(i==mScaleNum ){
				canvas.drawLine(posXBegin, 0, posXBegin, mHighHight, mPaintV);
			}else{
				canvas.drawLine(posXBegin, 0, posXBegin, mLowHeight, mPaintV);
			}
			
			
		}
		drawText(canvas);
	}
	
	
	private void drawText(Canvas canvas) {

		mTextPaint.setAntiAlias(true);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setStrokeWidth(3);
		mTextPaint.setTextSize(40);

		mTextPaint.setColor(mScaleColor);
		
		// Labels are spaced by width / mScaleNum with no tick margin, so each sits at x = i *
		// step1.
		int step1=this.getWidth()/mScaleNum;
		for (int i = 0; i <= mScaleNum; i++) {
			int posX=i*step1;
			// The label baseline is four tall-tick heights down, 80 px by default.
			int posY=mHighHight*4;
			// Edge labels are aligned left and right so their text stays inside the view.
			if(i==0){
				mTextPaint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText("OFF", posX, posY,
						mTextPaint);
			}else if(i==1){
				mTextPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText("  20Min", posX, posY,
						mTextPaint);
				Paint.FontMetrics fm = mTextPaint.getFontMetrics();  
	            int y = (int) (posY + (fm.descent - fm.ascent) * 1.1);
				canvas.drawText("  (Default)", posX, y,
						mTextPaint);
			}
			else if(i==mScaleNum/2){
				mTextPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText("60Min", posX, posY,
						mTextPaint);
			}else if(i==mScaleNum){
				mTextPaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText("120Min", posX, posY,
						mTextPaint);
			}

		}

	}
	
}
