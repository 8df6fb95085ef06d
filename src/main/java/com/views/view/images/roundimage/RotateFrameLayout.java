/*
 * Holds one child RoundImageView centered in a square frame and spins the whole frame, child
 * included, with a Rotate3dAnimation about the Z axis at one turn per 25 seconds. Both
 * constructors build the child and then start the animation with rotation enabled, so the frame
 * turns from creation. onMeasure forces the frame to be square and sizes the child from its
 * radius. onLayout moves the animation's pivot to the frame's center once the real bounds are
 * known.
 */
package com.views.view.images.roundimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

public class RotateFrameLayout extends FrameLayout{
	RoundImageView mRoundImageView = null;
	FrameLayout.LayoutParams params;
	private int mWidth = 0;
	private int mRadius = 0;
	
	final long DEFAULT_DURATION = 25000;
	Rotate3dAnimation d3;
	final Interpolator sInterpolator = new LinearInterpolator() {
		public float getInterpolation(float input) {
			return input;
		};
	};
	public RotateFrameLayout(Context context) {
		super(context);
		init(context);
		initializeCircleView();
	}
	
	public RotateFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		initializeCircleView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// The shorter measured side becomes the side of a square; for example, 400 by 300 measures
		// as 300 by 300 with a radius of 150.
		mWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
		mRadius = mWidth / 2;

		setMeasuredDimension(mWidth, mWidth);
		
		if (mRoundImageView != null) {
			// The child's side is twice (7/12 of the radius plus 6) in integer math: a radius of
			// 150 gives 150*7/12 = 87, plus 6 is 93, so the side is 186.
			int vSize = (mRadius * 7 / 12 + 6) * 2;
			// The params are reset only when the size differs, because setLayoutParams requests a
			// new layout and would otherwise do so on every measure pass.
			if(params.width != vSize){
				params.width = vSize;
				params.height= vSize;
				mRoundImageView.setLayoutParams(params);
			}
		}
	}
	
	private void init(Context context) {
		removeAllViews();
		mRoundImageView = new RoundImageView(context);
		mRoundImageView.setType(0);
		addView(mRoundImageView);
		
		// This runs before the frame has been laid out, so getWidth and getHeight return 0 here;
		// onMeasure supplies the real size.
		params = new FrameLayout.LayoutParams(getWidth(), getHeight());
		params.gravity = Gravity.CENTER;
		mRoundImageView.setLayoutParams(params);
	}	
	
	
	public RotateFrameLayout initializeCircleView() {
		d3 = makeD3Animation(this, DEFAULT_DURATION);
		clearAnimation();
		startAnimation(d3);
		// Rotation is enabled after the start so the angle advances from the first frame instead
		// of holding at 0.
		setEnableRotate(true);
		return this;
	}
	
	public Rotate3dAnimation makeD3Animation(View view, long duration){
			// This is called from the constructor, so the bounds are still zero and the pivot
			// starts at 0,0 until onLayout corrects it.
			float centralX = (view.getRight() - view.getLeft()) / 2;
			float centralY = (view.getBottom() - view.getTop()) / 2;
			float fromDegrees = -0 ;		//起始角度
			float toDegrees = -360;			//结束角度
			Rotate3dAnimation anim = new Rotate3dAnimation(fromDegrees, toDegrees, centralX, centralY, 0, true);
			anim.setDuration(duration);
			anim.setInterpolator(new LinearInterpolator());
			anim.setRepeatCount(Animation.INFINITE);
			anim.setFillAfter(true);// 设为True的话，在动画结束后，View会停留在动画结束的位置上
			return anim;
	}
	
	public RotateFrameLayout setEnableRotate(boolean enableRotate){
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
	
	public RoundImageView getRoundImageView(){
		return mRoundImageView;
	}
	
}
