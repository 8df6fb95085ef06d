package com.views.view.images.roundimage;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that rotates the view around the X, Y or Z axis (see
 * {@link RotateType}, Z by default) between two specified angles. The angle
 * only advances while rotation is enabled; otherwise the last angle is held.
 */
public class Rotate3dAnimation extends Animation {
	/**
	 * The rotation sweeps from this angle to mToDegrees once per animation cycle.
	 */
	private final float mFromDegrees;
	private final float mToDegrees;

	private float mCenterX;
	private float mCenterY;
	private final float mDepthZ;
	private final boolean mReverse;
	private Camera mCamera;
	
	private boolean enableRotate = false;
	/**
	 * Starts at 0, so a view whose rotation is never enabled stays at 0 degrees.
	 */
	private float lastDegrees = 0;
	public static enum RotateType{
		RotateX,RotateY,RotateZ
	}
	RotateType rotateType = RotateType.RotateZ;
	/**
	 * Creates a new 3D rotation. The rotation is defined by its start angle
	 * and its end angle. Both angles are in degrees. The rotation is
	 * performed around a center point on the 2D space, defined by a pair
	 * of X and Y coordinates, called centerX and centerY.
	 * 
	 * @param fromDegrees
	 *            the start angle of the 3D rotation
	 * @param toDegrees
	 *            the end angle of the 3D rotation
	 * @param centerX
	 *            the X center of the 3D rotation
	 * @param centerY
	 *            the Y center of the 3D rotation
	 */
	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ,
			boolean reverse) {
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
		mCenterX = centerX;
		mCenterY = centerY;
		mDepthZ = depthZ;
		mReverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// Created here rather than in the constructor, so applyTransformation needs initialize to
		// have run first.
		mCamera = new Camera();
	}

	public void setDuration(long durationMillis){
		super.setDuration(durationMillis);
	}
	
	@Override
	protected synchronized void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = mFromDegrees;
		// Linear mix of the two angles; from 0 to -360 at interpolatedTime 0.25 gives -90.
		float degrees = fromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);
		final float centerX = mCenterX;
		final float centerY = mCenterY;
		final Camera camera = mCamera;
		final Matrix m = t.getMatrix();
		// Save and restore keep each frame's rotation from piling onto the Camera's state from
		// earlier frames.
		camera.save();
		// While disabled, the stored angle is reapplied every frame, so the view holds still
		// although the animation keeps running. While enabled, the frame uses the angle stored on
		// the previous frame, then stores the new one.
		if(!enableRotate){
			cameraRotate(camera,lastDegrees);
		}else{
			cameraRotate(camera,lastDegrees);
			lastDegrees = degrees;
		}
		camera.getMatrix(m);
		camera.restore();
		// Shifting by the center before and after the camera matrix makes the rotation pivot on
		// (centerX, centerY) rather than the top-left corner.
		m.preTranslate(-centerX,-centerY);
		m.postTranslate(centerX, centerY);
	}

	private void cameraRotate(Camera camera,float degrees){
		// rotateType must not be null; a switch on a null enum throws NullPointerException.
		switch (rotateType) {
		case RotateX:
			camera.rotateX(degrees);
			break;
		case RotateY:
			camera.rotateY(degrees);
			break;
		case RotateZ:
			camera.rotateZ(degrees);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Takes effect on the next frame.
	 */
	public void adjustCenterXY(int centerX,int centerY){
		mCenterX = centerX;
		mCenterY = centerY;
	}

	public float getLastDegrees() {
		return lastDegrees;
	}

	public boolean isEnableRotate() {
		return enableRotate;
	}

	public void setEnableRotate(boolean enableRotate) {
		this.enableRotate = enableRotate;
	}

	public void setRotateType(RotateType rotateType) {
		this.rotateType = rotateType;
	}

}
