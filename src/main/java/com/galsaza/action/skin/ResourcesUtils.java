/*
 * Resolves colors, strings, drawables, animations, dimensions, arrays and menus for skinning,
 * trying a skin source first and falling back to the app's own resource id. The overloads that
 * take a Resources object and a package name look the resource up by name in that package. The
 * other overloads ask SkinResourcesValue and treat Integer.MIN_VALUE or null as not found. It also
 * swaps new drawables into a SeekBar's progress layers while keeping the old layers' bounds.
 */
package com.galsaza.action.skin;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import com.zalsabex.SkinResourcesValue;

/**
* @ClassName: ResourcesUtils
* @Description: 根据换肤需要，Drawable,layout,icon,resources分类，增加读取资源
*/
public class ResourcesUtils {
	
	/**
	 * 获取颜色
	 * @param context
	 * @param id
	 */
	public static int getColor(Application context, int id ,Resources mResource,	String color_resname, String skinpackname)
	{
		int color;
		 try{
			 // getIdentifier looks the name up as a color in skinpackname; an unknown name makes
			 // getColor throw, and the catch turns that into Integer.MIN_VALUE as the not-found
			 // marker.
			 color=mResource.getColor(mResource.getIdentifier(color_resname, "color", skinpackname));
		 }catch(Exception e)
		 {
			color= Integer.MIN_VALUE;
		 }
		if(color==Integer.MIN_VALUE)
		color=context.getResources().getColor(id);
		return color;
		
	}
	/**
	 * 获取图片
	 * @param context
	 * @param id
	 */
	public static Drawable getDrawable(Application context, int id ,Resources mResource,	String color_resname, String skinpackname)
	{ Drawable color=null;
		 try{
			// Same lookup as the color overload but in the drawable type; any exception leaves the
			// variable null, so the app's drawable id is used below.
			color=mResource.getDrawable(mResource.getIdentifier(color_resname, "drawable", skinpackname));
		 }catch(Exception e)
		 {
			 
		 }
		 if(color==null)
		 color=context.getResources().getDrawable(id);
		return color;
	}
	
	/**
	 * 获取颜色
	 * @param context
	 * @param id
	 */
	public static int getColor(Application context, int id ,String color_resname)
	{
		// Integer.MIN_VALUE from SkinResourcesValue is treated as "no skin color", and the app's
		// own color id is used instead.
		int colorResult=SkinResourcesValue.getColor(color_resname);
		if(colorResult==Integer.MIN_VALUE)
		{
			colorResult=context.getResources().getColor(id);
		}
		// For the name color_normal while the saved skin type is SKIN_BLACK, the result is forced
		// to white whatever the skin or the app supplied; TextUtils.isEmpty keeps equals from
		// being called on a null name.
		if(!TextUtils.isEmpty(color_resname)&&color_resname.equals("color_normal")&&SkinColorSessions.getSkinType()==SkinApplication.SKIN_BLACK&&colorResult!=android.graphics.Color.WHITE)
			colorResult= android.graphics.Color.WHITE;
		return colorResult;
		
	}
	
	public static String getString(Application context, int id ,String	str_resname)
	{
		String strResult=SkinResourcesValue.getString(str_resname);
		// A null result means the skin has no string under that name.
		if(strResult==null)
		{
			strResult=context.getResources().getString(id);
		}
		return strResult;
		
	}
	
	public static Drawable getDrawable(Application context, int id ,String	drawable_resname)
	{
		Drawable drawR=SkinResourcesValue.getDrawable(drawable_resname);
		if(drawR==null)
		drawR=context.getResources().getDrawable(id);
		return drawR;
		
	}
	/**
	 * Unlike the other getDrawable overloads, this one has no app fallback and returns
	 * SkinResourcesValue's result as is.
	 */
	public static Drawable getDrawable(Application context, String	drawable_resname)
	{
		Drawable drawR=SkinResourcesValue.getDrawable(drawable_resname);
		return drawR;
		
	}
	
	public static Animation getAnim(Application context, int id,String anim_resname)
	{
		Animation animResult=SkinResourcesValue.getAnim(anim_resname);
		// A null skin animation falls back to loading the app's animation id through
		// AnimationUtils.
		if(animResult==null)
		{
			animResult=AnimationUtils.loadAnimation(context,id);
		}
		return animResult;
		
	}
	
	public static float getDimens(Application context, int id ,String	dimen_resname)
	{
		float dimens= SkinResourcesValue.getDimens(dimen_resname);
		// The float result is compared against Integer.MIN_VALUE, which is taken as the missing
		// marker before falling back to the app dimension.
		if(dimens==Integer.MIN_VALUE)
		dimens=context.getResources().getDimension(id);
		return dimens;
		
	}
	
	public static int[] getIntegerArray(Application context, int id ,String	int_arr_resname)
	{
		int[] intarr= SkinResourcesValue.getIntegerArray(int_arr_resname);
		// Only element 0 is checked, so the skin array must be non-null and non-empty; an array
		// whose first entry is Integer.MIN_VALUE is replaced by the app array.
		if(intarr[0]==Integer.MIN_VALUE)
			intarr=context.getResources().getIntArray(id);
		   
		return intarr;
		
	}
	
	public static String[] getStringArray(Application context, int id ,String	str_arr_resname)
	{
		String[] intarr= SkinResourcesValue.getStringArray(str_arr_resname);
		if(intarr==null)
			intarr=context.getResources().getStringArray(id);
		return intarr;
		
	}
	
	public static Menu getMenu(Application context, int id ,String	str_menu,Menu menu)
	{
		Menu menuu=SkinResourcesValue.getMenu(str_menu,menu);
		// When the skin returns null, the app menu id is inflated into the passed menu; either way
		// the passed menu, not menuu, is returned.
		if(menuu==null)
		{
		MenuInflater  inflater=new MenuInflater(context);
		inflater.inflate(id, menu);
		}
		return menu;
		
	}
	
	public static Object getStyle(String	color_resname)
	{
		Object colorResult=null;
		return colorResult;
		
	}
	
	public static Object getXml(String	xml_resname)
	{
		Object colorResult=null;
		return colorResult;
		
	}
	
	/**
	 * refreshLayerDrawableWithSeeker finds layers in the result by android.R.id.progress and
	 * android.R.id.background, so those ids must be set on it.
	 */
	public static LayerDrawable getLayerDrawable(Drawable[] drawables){
		LayerDrawable layerDrawables=new LayerDrawable(drawables);
		return layerDrawables;
	};
	
	public static void refreshLayerDrawableWithSeeker(SeekBar vseeker,LayerDrawable layerDrawables)
	{
		// A null seeker is ignored; otherwise both LayerDrawables need progress and background
		// layers, and the seeker's progress drawable must be a LayerDrawable, or the cast or
		// getBounds call fails.
		if(vseeker!=null)
		{
			Drawable d_progress=layerDrawables.findDrawableByLayerId(android.R.id.progress);
			Drawable d_background=layerDrawables.findDrawableByLayerId(android.R.id.background);
			
			LayerDrawable layer = (LayerDrawable)vseeker.getProgressDrawable();
			Drawable d_progress2=layer.findDrawableByLayerId(android.R.id.progress);
			Drawable d_background2=layer.findDrawableByLayerId(android.R.id.background);
			
			 // Bounds are copied from the seeker's current layers so the new drawables fill the
			 // same rectangles instead of keeping their own bounds.
			 Rect r1 = d_progress2.getBounds();

			 Rect r2 = d_background2.getBounds();
			d_progress.setBounds(r1);

			d_background.setBounds( r2);
			
			// install the new layers, keeping the bounds of the current ones
			layer.setDrawableByLayerId(android.R.id.progress, d_progress);

			layer.setDrawableByLayerId(android.R.id.background, d_background);
			
			// postInvalidate queues a redraw and may be called from any thread.
			vseeker.postInvalidate();
		}
		
	}
}
