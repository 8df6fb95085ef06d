/*
 * Plain option holders for text, image, margin and visibility settings, plus static helpers that
 * copy a holder's fields onto an Android view. Callers fill a config object, then pass it with the
 * view to the matching config method. Apart from the margin setters, the holders carry no logic.
 */
package com.zentalia.utils;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmsrecyclerview.R;

public class ConfigUtil {
	/**
	 * Read from LPMSConfig.sResources when the class is first loaded, so those resources must be
	 * set before ConfigUtil is used.
	 */
	public static final int MARGIN = LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_16);
	public static final int INVALID = -1;

	static class MarginConfig {
		public int left = 0;
		public int top = 0;
		public int right = 0;
		public int bottom = 0;

		/**
		 * Sets the same margin on left and right only and resets top and bottom to zero; for
		 * example, margin(16) gives 16, 0, 16, 0.
		 */
		public void margin(int margin) {
			margin(margin, 0, margin, 0);
		}

		public void margin(int l, int t, int r, int b) {
			this.left = l;
			this.top = t;
			this.right = r;
			this.bottom = b;
		}
	}

	public static class PositionConfig extends MarginConfig {
		public float alpha = 1.0f;
		public boolean visible = true;
		public int backgroundResColor = INVALID;
	}

	public static class TextConfig {
		public String text = "";
		/**
		 * Applied in sp units by configText.
		 */
		public int textSize = 18;
		public int textColor = Color.WHITE;
		public int gravity = Gravity.CENTER;
		public float alpha = 1;
	}

	public static class ImageConfig {
		public int resId;
	}

	public static class ShowConfig {
		public boolean visible = true;
	}

	public static void configText(TextView textView, final ConfigUtil.TextConfig config) {
		textView.setText(config.text);
		textView.setTextColor(config.textColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
		textView.setGravity(config.gravity);
		textView.setAlpha(config.alpha);
	}

	public static void configImageView(ImageView imageView, final ConfigUtil.ImageConfig config) {
		imageView.setImageResource(config.resId);
		imageView.setVisibility(View.VISIBLE);
	}

	public static void configPosition(View view, final ConfigUtil.PositionConfig config) {
		// Margins are written only when the view's layout params support them; visibility, alpha
		// and background still apply either way.
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			lp.setMargins(config.left, config.top, config.right, config.bottom);
		}
		view.setVisibility(config.visible ? View.VISIBLE : View.GONE);
		view.setAlpha(config.alpha);
		// The value goes straight to setBackgroundColor, so it is a color int; INVALID leaves the
		// current background untouched.
		if (config.backgroundResColor != INVALID) {
			view.setBackgroundColor(config.backgroundResColor);
		}
	}

	public static void configHeaderVisable(View view, final ConfigUtil.ShowConfig config) {
		view.setVisibility(config.visible ? View.VISIBLE : View.GONE);
	}
}
