/*
 * Static helpers that restyle Android views for the current skin, by looking up drawables and
 * colors through ResourcesUtils with the application instance ZentaliaApplication.me as context.
 * Each helper takes a view, does nothing if the view is null, and then sets a background, image,
 * thumb, button drawable or color. Overloads that take an id and a name pass both to
 * ResourcesUtils. The image, background and RadioButton overloads that take only a name fall back
 * to SkinResourcesValue when the ResourcesUtils lookup yields null. No state is kept between
 * calls.
 */
package com.galsaza.action.skin;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalsabex.SkinResourcesValue;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

/**
 * 主题更新共通
 * @ClassName: SkinUpdateAction 
 * @Description:  主题更新共通
 */
public class SkinUpdateAction { 
	
	/************************************** 主题皮肤更新工具 *******************************************************/
	// 主题_Header
	public static void updateThemesHeader(View vheader) {
		
	}
	
	// 主题_BackView
	public static void updateThemesBackView(View vback) {
		
	}

	// 递归设置ViewGroup内所有TextView的文字颜色
	private static void updateThemesViewGroup(ViewGroup groupbox, int color)
	{
		// A null group is ignored, which also ends the recursion safely. Every nested ViewGroup is
		// walked, so a LinearLayout holding a FrameLayout holding a TextView recolors that
		// TextView after one recursive call.
		if (groupbox == null)
			return;
		for (int i = 0; i < groupbox.getChildCount(); i++)
		{
			View view = groupbox.getChildAt(i);
			// TextView is tested first, so a Button or RadioButton child is recolored as a
			// TextView subclass, and a TextView child is never searched for children.
			if (view instanceof TextView)
				((TextView) view).setTextColor(color);
			else if (view instanceof ViewGroup)
			{
				 updateThemesViewGroup((ViewGroup) view, color);
			}
		}
	}
	// 主题_影响View
	public static void updateFrame(View cview) {
		
	}
	
	// 主题_渐变皮肤色的_BannerView和PresetView
	public static void updateThemesGlobalBannerPresetView(View vpreset) {
		
	}
	
	// 主题_渐变皮肤色的_部分非BannerView和PresetView
	public static void updateThemesDefault(TextView tv) {
		
	}

	// 主题_变彩的static String const 等
	public static void updateThemesAllTextView(View textbox) {
		
	}

	// 主题_变彩的static String const 等
	public static void updateThemesSelected(TextView tv) {
		
	}

	// 主题_变彩的static String const 等
	public static void updateThemesContent(View cview) {	
		
	}
	
	// 修改Button背景图
	public static void updateThemeButton(Button vbtn, int resid, String drawResName) {
		// Whatever ResourcesUtils returns for the id and name is applied directly, with no
		// SkinResourcesValue fallback.
		if (vbtn != null)
			vbtn.setBackgroundDrawable(ResourcesUtils.getDrawable(ZentaliaApplication.me, resid, drawResName));
	}
	
	// 修改Button背景图
	public static void updateThemeButton(Button vbtn, String drawResName) {
		if (vbtn != null)
			vbtn.setBackgroundDrawable(ResourcesUtils.getDrawable(ZentaliaApplication.me, drawResName));
	}
	
	// 修改ImageView图片
	public static void updateThemeImageViewSrc(ImageView vimg, int resid, String drawResName) {
		if (vimg != null) {
			vimg.setImageDrawable(ResourcesUtils.getDrawable(ZentaliaApplication.me, resid, drawResName));
		}
	}
	
	// 修改ImageView图片
	public static void updateThemeImageViewSrc(ImageView vimg, String drawResName) {
		if (vimg != null) {
			Drawable d = ResourcesUtils.getDrawable(ZentaliaApplication.me, drawResName);
			// If the name is not found through ResourcesUtils, SkinResourcesValue is tried; if
			// both give null, setImageDrawable(null) clears the image.
			if (d == null)
				d = SkinResourcesValue.getDrawable(drawResName);
			vimg.setImageDrawable(d);
		}
	}
	
	// 修改ImageView背景图
	public static void updateThemeImageViewBg(ImageView vimg, int resid, String drawResName) {
		if (vimg != null) {
			vimg.setBackgroundDrawable(ResourcesUtils.getDrawable(ZentaliaApplication.me, resid, drawResName));
		}
	}
	
	// 修改ImageView背景图
	public static void updateThemeImageViewBg(ImageView vimg, String drawResName) {
		if (vimg != null) {
			Drawable d = ResourcesUtils.getDrawable(ZentaliaApplication.me, drawResName); 
			if (d == null)
				d = SkinResourcesValue.getDrawable(drawResName);
			vimg.setBackgroundDrawable(d);
		}
	}
	
	// 修改渐变皮肤色的Seekbar Progress
	public static void updateThemeSeekbar(SeekBar vseeker) {
		// The cast requires this resource to be a layer-list drawable;
		// refreshLayerDrawableWithSeeker then applies its layers to the given seek bar.
		if (vseeker != null) {
			// 修改播放进度条
			LayerDrawable localLayerDrawable = (LayerDrawable)ResourcesUtils.getDrawable(ZentaliaApplication.me, R.drawable.playprog_seekbar_progress_global_vol, "playprog_seekbar_progress_global_vol");
			ResourcesUtils.refreshLayerDrawableWithSeeker(vseeker, localLayerDrawable);
		}
	}
	
	// 修改渐变皮肤色两个SeekbarThumb
	public static void updateThemeSeekbarThumb(SeekBar vseeker, int resid, String drawResName) {
		if (vseeker != null) {
	        Drawable localDrawable1 = ResourcesUtils.getDrawable(ZentaliaApplication.me, resid, drawResName);
	        // The new thumb takes the bounds of the seek bar's current progress drawable, so that
	        // drawable must already be set.
	        localDrawable1.setBounds(vseeker.getProgressDrawable().getBounds());
	        vseeker.setThumb(localDrawable1);
		}
	}
	
	// 修改渐变皮肤色两个SeekbarThumb
	public static void updateThemeSeekbarThumb(SeekBar vseeker, String drawResName) {
		if (vseeker != null) {
	        Drawable localDrawable1 = ResourcesUtils.getDrawable(ZentaliaApplication.me, drawResName);
	        // Unlike the id overload, a name that cannot be resolved keeps the old thumb, because
	        // calling setBounds on null would throw.
	        if (localDrawable1 == null)
	        	return;
	        localDrawable1.setBounds(vseeker.getProgressDrawable().getBounds());
	        vseeker.setThumb(localDrawable1);
		}
	}

	// 修改View的背景图
	public static void updateThemesViewBackground(View view, int resid, String drawResName) {
		if (view != null)
			view.setBackgroundDrawable(ResourcesUtils.getDrawable(ZentaliaApplication.me, resid, drawResName));
	}

	// 修改View的背景图
	public static void updateThemesViewBackground(View view, String drawResName) {
		if (view != null) {
			Drawable d = ResourcesUtils.getDrawable(ZentaliaApplication.me, drawResName);
			if (d == null)
				d = SkinResourcesValue.getDrawable(drawResName);
			 view.setBackgroundDrawable(d);
		}
	}
	
	// 修改RadioButton的按钮图
	public static void updateRadioButtonDrawable(RadioButton view, int resid, String drawResName) {
		if (view != null)
			view.setButtonDrawable( ResourcesUtils.getDrawable(ZentaliaApplication.me, resid, drawResName));
	}
	
	// 修改RadioButton的背景图
	public static void updateRadioButtonDrawable(RadioButton view, String drawResName) {
		if (view != null) {
			Drawable d = ResourcesUtils.getDrawable(ZentaliaApplication.me, drawResName);
			if (d == null)
				d = SkinResourcesValue.getDrawable(drawResName);
			 // This name-only overload sets the RadioButton background, while the id overload sets
			 // its button drawable.
			 view.setBackground(d);
		}
	}
	
	// 修改View的背景色
	public static void updateThemesViewBackgroundColor(View view, int resid, String colorResName) {
		// The color comes from ResourcesUtils.getColor, which is given both the id and the name.
		if (view != null)
			view.setBackgroundColor(ResourcesUtils.getColor(ZentaliaApplication.me, resid, colorResName));
	}
}
