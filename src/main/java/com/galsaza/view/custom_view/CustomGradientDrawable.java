/*
 * Builds GradientDrawable shapes, either a rounded rectangle or an oval of square size, each with
 * a stroke, an optional fill and an overall alpha.
 */
package com.galsaza.view.custom_view;

import android.graphics.drawable.GradientDrawable;

public class CustomGradientDrawable {
	
	public CustomGradientDrawable(){}
	
	public GradientDrawable getRectGradientDrawble(int stroke_width, int strokeColor, int radius, boolean bSolid, int solidColor, int alpha){
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setCornerRadius(radius);
		drawable.setStroke(stroke_width, strokeColor);
		if(bSolid){
			drawable.setColor(solidColor);
		}else{
			// 0x000000 has alpha 0, so an unfilled shape shows only its stroke.
			drawable.setColor(0x000000);
		}
		// Alpha from 0 to 255 applies to the whole drawable, stroke included.
		drawable.setAlpha(alpha); 
		return drawable;
		
	}
	
	 

	public GradientDrawable getCircleGradientDrawable(int stroke_width, int strokeColor, int size, boolean bSolid, int solidColor, int alpha){
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.OVAL);
		// Sets the intrinsic width and height to size.
		drawable.setSize(size,size);
		drawable.setStroke(stroke_width, strokeColor);
		if(bSolid){
			drawable.setColor(solidColor);
		}else{
			drawable.setColor(0x000000);
		}
		drawable.setAlpha(alpha); 
		return drawable;
	}
}
