/*
 * Gives a RoundImageView the same endless spin as Rotate3dImageView. initializeCircleView starts a
 * Rotate3dAnimation on this view that goes from 0 to -360 degrees every 25 seconds. The angle
 * moves only while setEnableRotate(true) is in effect and holds its last value when rotation is
 * turned off. onLayout keeps the pivot at the view's center as the view's size changes.
 */
package com.views.view.images.roundimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class RoundRotateImageView extends RoundImageView{
	final long DEFAULT_DURATION = 25000;

	Rotate3dAnimation d3;
	final Interpolator sInterpolator = new LinearInterpolator() {
		public float getInterpolation(float input) {
			return input;
		};
	};
	public RoundRotateImageView(Context context) {
		super(context);
	}
	
	
	public RoundRotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundRotateImageView initializeCircleView() {
		d3 = makeD3Animation(this, DEFAULT_DURATION);
		// Calling this again replaces the running animation with a new one whose angle starts back
		// at 0 and whose rotation is disabled again.
		clearAnimation();
		startAnimation(d3);
		return this;
	}
	
	public Rotate3dAnimation makeD3Animation(View view, long duration){
			// If read before layout, these bounds are 0 and the pivot is 0,0 until onLayout moves
			// it; integer division also drops any half pixel.
			float centralX = (view.getRight() - view.getLeft()) / 2;
			float centralY = (view.getBottom() - view.getTop()) / 2;
			float fromDegrees = -0 ;		//起始角度
			float toDegrees = -360;			//结束角度
			Rotate3dAnimation anim = new Rotate3dAnimation(fromDegrees, toDegrees, centralX, centralY, 0, true);
			anim.setDuration(duration);
			anim.setInterpolator(new LinearInterpolator());
			anim.setRepeatCount(Animation.INFINITE);
			anim.setFillAfter(true);// 设为True的话，在动画结束后，imageView会停留在动画结束的位置上
			return anim;
	}
	
	public RoundRotateImageView setEnableRotate(boolean enableRotate){
		if(d3 != null){
			d3.setEnableRotate(enableRotate);
		}
		return this;
	}
	
	public boolean isEnableRotate(){
		if(d3 != null){
			return d3.isEnableRotate();
		}
		return false;
	}
	
	/**
	 * 暂停Rotate or 继续Rotate 
	 */
	public boolean toggleRotate(){
		// Returns the state after toggling, or false when there is no animation to toggle.
		if(d3 == null)
			return false;
		if(d3.isEnableRotate()){
			setEnableRotate(false);
			return false;
		}else{
			setEnableRotate(true);
			return true;
		}
	}
	
	private int centerX = 0;
	private int centerY = 0;
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if(changed){
			int width = right -left;
			int height = bottom - top;
			int cX = width  / 2;
			int cY = height / 2;
			if(centerX!=cX || centerY != cY){
				centerX = cX;
				centerY = cY;
				if(d3!=null){
					d3.adjustCenterXY(cX, cY);
				}
			}
		}
	}
}
