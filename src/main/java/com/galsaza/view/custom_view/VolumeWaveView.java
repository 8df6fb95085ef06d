/*
 * Draws a bar centred in the view, with a faded bitmap edge on each side, sized either from a
 * volume percentage or by a timer-driven sweep animation. setVolume shows a static bar. updateAnim
 * starts a Timer that steps a width index and posts redraws until enough cycles finish, then
 * stopAnim clears both modes so onDraw draws nothing visible. The animation flags and index are
 * shared between the timer thread and the UI thread.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalsabex.SkinResourcesUtils;

import java.util.Timer;
import java.util.TimerTask;

public class VolumeWaveView extends View{

	Paint mPaintV = new Paint();
	Paint mPaintF = new Paint();
	int mPaintColor = 0;
	int mVolume = 0;
	
	boolean bAnim = false;
	Timer mTimer = null;
	int deltWidth;
	
	int perIndex;
	int mRefreshTime = 30;
	
	static final int PointCount = 11;
	int leftV,rightV;
	
	boolean bBack = false;
	boolean bStop = false;
	int mAnimCount = 0;
	static int TotalAnimCount = 3;
	
	Bitmap mBitmap;
	
	boolean bSendVolume = false;
	
	public VolumeWaveView(Context context) {
		super(context);
	}
	
	public VolumeWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VolumeWaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setVolume(int _vol)
	{
		mVolume = _vol;
		bSendVolume = true;
		invalidate();
	}
	
	public void setPaintColor(int _color)
	{ 
		mPaintColor = _color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		mPaintV.setColor(mPaintColor);
		mPaintV.setAlpha(255);
		mPaintV.setTypeface(Typeface.DEFAULT);
		mPaintV.setAntiAlias(true);
		
		int w = getWidth();
		int h = getHeight();
		
		if(bAnim)
		{
			leftV = (w-deltWidth*perIndex)/2;
			rightV = leftV+deltWidth*perIndex;
			
			canvas.drawRect(leftV, 0, rightV, h, mPaintV);
			drawMohu(canvas, leftV, rightV);
		}
		else if(bSendVolume){
			// Multiplying before dividing keeps integer precision, e.g. w=200 and mVolume=50 give
			// a 100px bar from 50 to 150.
			int left = (w -(w * mVolume/100))/2;
			int right = left + (w * mVolume/100);
			
			canvas.drawRect(left, 0, right, h, mPaintV);
			drawMohu(canvas, left, right);
		}
		else {
			canvas.drawRect(0, 0, 0, 0, mPaintV);
		}
	}
	
	// Draws the two halves of the edge bitmap, 80px wide, just outside the bar
	private void drawMohu(Canvas canvas, int leftV, int rightV) {
		int w = getWidth();
		int h = getHeight();
		// Edges are skipped only when both ends sit at the centre, which is an empty bar.
		if (leftV != w/2 || rightV != w/2) {
			if (mBitmap == null) {
				// The bitmap is loaded once from skin resources and cached for later draws.
				BitmapDrawable bmpDraw = (BitmapDrawable) SkinResourcesUtils.getDrawable("jam_i_alexa");
				mBitmap = bmpDraw.getBitmap();
			}
			
			// The left half of the bitmap is stretched into the strip ending at leftV, and the
			// right half into the strip starting at rightV.
			Rect src = new Rect(0, 0, mBitmap.getWidth()/2, mBitmap.getHeight());
			Rect dst = new Rect((leftV-80), 0, leftV, h);
			canvas.drawBitmap(mBitmap, src, dst, mPaintV);
			
			src = new Rect(mBitmap.getWidth()/2, 0, mBitmap.getWidth(), mBitmap.getHeight());
			dst = new Rect(rightV, 0, (rightV + 80), h);
			canvas.drawBitmap(mBitmap, src, dst, mPaintV);
		}
	}




	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	public synchronized void updateAnim(boolean _bStop)
	{
		bAnim = true;
		bSendVolume = false;
		bStop = _bStop;
		
		if(mTimer!=null)
		{
			mTimer.cancel();
			mTimer = null;
		}
		
		// A tenth of the width per step, so the clamped maximum perIndex of 10 gives a full-width
		// bar.
		deltWidth = getWidth()/10;
		mAnimCount = 0;
		
		// Stop mode shrinks from the current index to zero as one cycle. Otherwise the bar makes
		// three grow-and-shrink cycles from zero.
		if(bStop)
	    {
			TotalAnimCount = 1;
	    }else{
	    	TotalAnimCount = 3;
	    	bBack = false;
	    	perIndex = 0;
	    }

		final Timer timer = new Timer();
		mTimer = timer;
		mTimer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				postInvalidate();
				
				if(bStop)
				{
					  perIndex--;
				}else {
					if(bBack)
		                perIndex--;
		            else
		                perIndex++;
				}
				
				
	            // For example, reaching 11 clamps to 10 and reverses. Reaching 0 counts one
	            // finished cycle.
	            if(perIndex >= PointCount)
	            {
	                perIndex = PointCount-1;
	                bBack = true;
	            }else if(perIndex <= 0)
	            {
	                perIndex = 0;
	                mAnimCount++;
	                bBack = false;
	            }
	            
	            if(mAnimCount>=TotalAnimCount)
	            {
	            	synchronized (VolumeWaveView.this) {
	            		// Only the current timer may stop the animation, so a late tick from a
	            		// replaced timer cannot end a newer run.
	            		if (mTimer == timer) {
	            			stopAnim();
	            		}
	            	}
	            }
			}
		}, 0, mRefreshTime);
	}
	
	private void stopAnim()
    {
    	bAnim = false;
    	bSendVolume = false;
        if(mTimer!=null)
		{
			mTimer.cancel();
			mTimer = null;
		}
        
        postInvalidate();
    }
	
	
}
