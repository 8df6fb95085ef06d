/*
 * Spins its image about the Z axis by running a Rotate3dAnimation on itself: one turn from 0 to
 * -360 degrees every 25 seconds, repeated forever. initializeCircleView builds and starts that
 * animation, but the angle stays at 0 until setEnableRotate(true) or toggleRotate lets it advance.
 * Turning rotation off again freezes the last angle. onLayout keeps the animation's pivot at the
 * view's center, because the center read when the animation is built may come from before layout.
 */
package com.views.view.images.roundimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class Rotate3dImageView extends ImageView{
	/**
	 * Length in milliseconds of one full turn.
	 */
	final long DEFAULT_DURATION = 25000;

	Context context;
	Rotate3dAnimation d3;
	final Interpolator sInterpolator = new LinearInterpolator() {
		public float getInterpolation(float input) {
			return input;
		};
	};
	public Rotate3dImageView(Context context) {
		this(context,null);
	}
	
	public Rotate3dImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public Rotate3dImageView initializeCircleView() {
		d3 = makeD3Animation(this, DEFAULT_DURATION);
		clearAnimation();
		startAnimation(d3);
		return this;
	}
	
	public Rotate3dAnimation makeD3Animation(View view, long duration){
		// Integer division runs before the float conversion, so an odd width such as 101 gives a
		// pivot of 50.0.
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
	
	public Rotate3dImageView setEnableRotate(boolean enableRotate){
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
		// Only a center that has actually changed is forwarded; for example, bounds 0,0,300,200
		// give a pivot of 150,100.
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
