/*
 * Applies a fixed set of text styles to views, each style being a size plus a regular or bold
 * weight. The four pixel sizes come from dimension resources and are read once. Each public setLP
 * method picks a size through one of the setTextSize XL, L, M or S helpers and then a weight.
 * setStyle reaches the same result from an LP_Enum_Text_Type value. Null views and views that are
 * not TextViews are left unchanged.
 */
package com.zalsabex.font;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

public class LPFontUtils {

	/**
	 * These hold the pixel sizes read from the font_18, font_16, font_14 and font_12 dimensions,
	 * in that order.
	 */
	private int textSizeXL;
	private int textSizeL;
	private int textSizeM;
	private int textSizeS;
	
	private static LPFontUtils instance;

	/**
	 * Sizes are read once, in pixels, when the singleton is built, so
	 * ZentaliaApplication.mResources must be set before the first getInstance call.
	 */
	private LPFontUtils() {

		Resources mResources = ZentaliaApplication.mResources;
		// getDimensionPixelSize returns a size already scaled to pixels for the screen density.
		textSizeXL = (int) mResources.getDimensionPixelSize(R.dimen.font_18);
		textSizeL = (int) mResources.getDimensionPixelSize(R.dimen.font_16);
		textSizeM = (int) mResources.getDimensionPixelSize(R.dimen.font_14);
		textSizeS = (int) mResources.getDimensionPixelSize(R.dimen.font_12);
	}

	/**
	 * 返回实例
	 */
	public static LPFontUtils getInstance() {
		if (instance == null) {
			synchronized (LPFontUtils.class) {
				if (instance == null) {
					instance = new LPFontUtils();
				}
			}
		}
		return instance;
	}


	/**
	 * Every enum value has its own branch, so the final else is reached only for null, which falls
	 * back to the L size.
	 */
	private int getTextSize(LP_Enum_Text_Size size)
	{

		if (size == LP_Enum_Text_Size.Text_Size_XL) {
			return textSizeXL;
		}
		else if (size == LP_Enum_Text_Size.Text_Size_L) {
			return textSizeL;
		}

		else if (size == LP_Enum_Text_Size.Text_Size_M) {
			return textSizeM;
		}

		else if (size == LP_Enum_Text_Size.Text_Size_S) {
			return textSizeS;
		}
		else
		{
			return textSizeL;
		}

	}

	private  void setTextSize(View v, LP_Enum_Text_Size size) {



		if (v == null)
			return;
		int textSize = getTextSize(size);
		if(v instanceof TextView)
		{
			TextView view  = (TextView) v ;
			// COMPLEX_UNIT_PX is needed because the stored sizes are already pixels; the plain
			// overload would treat them as sp and scale them a second time.
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		else if(v instanceof Button)
		{
			Button view  = (Button) v ;
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		else if(v instanceof EditText)
		{
			EditText view  = (EditText) v ;
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		else if(v instanceof RadioButton)
		{
			RadioButton view  = (RadioButton) v ;
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}



	}

	private  void setTextBold(View v)
	{
		if (v == null)
			return;

		// The default family is used, so any custom font already on the view is replaced.
		Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);

		if(v instanceof TextView)
		{
			TextView view  = (TextView) v ;
			view.setTypeface(typeface);
		}
		else if(v instanceof Button)
		{
			Button view  = (Button) v ;
			view.setTypeface(typeface);
		}
		else if(v instanceof EditText)
		{
			EditText view  = (EditText) v ;
			view.setTypeface(typeface);
		}
		else if(v instanceof RadioButton)
		{
			RadioButton view  = (RadioButton) v ;
			view.setTypeface(typeface);
		}

	}

	private  void setTextRegular(View v)
	{
		if (v == null)
			return;

		Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);

		if(v instanceof TextView)
		{
			TextView view  = (TextView) v ;
			view.setTypeface(typeface);
		}
		else if(v instanceof Button)
		{
			Button view  = (Button) v ;
			view.setTypeface(typeface);
		}
		else if(v instanceof EditText)
		{
			EditText view  = (EditText) v ;
			view.setTypeface(typeface);
		}
		else if(v instanceof RadioButton)
		{
			RadioButton view  = (RadioButton) v ;
			view.setTypeface(typeface);

		}


	}
	/**
	 * Unlike the style methods, textSize goes through setTextSize(float), so it is taken as sp. A
	 * null typeface means normal weight.
	 */
	public void setCustomTextSize(View v, int textSize, Typeface typeface)
	{
		if (v == null)
			return;

		if(typeface == null)
			typeface  = Typeface.defaultFromStyle(Typeface.NORMAL);

		if(v instanceof TextView)
		{
			TextView view  = (TextView) v ;
			view.setTextSize(textSize);
			view.setTypeface(typeface);
		}
		else if(v instanceof Button)
		{
			Button view  = (Button) v ;
			view.setTextSize(textSize);
			view.setTypeface(typeface);

		}
		else if(v instanceof EditText)
		{
			EditText view  = (EditText) v ;
			view.setTextSize(textSize);
			view.setTypeface(typeface);
		}
		else if(v instanceof RadioButton)
		{
			RadioButton view  = (RadioButton) v ;
			view.setTextSize(textSize);
			view.setTypeface(typeface);
		}


	}


	/**
	 * Sets the XL size, then the weight; a type other than the two special ones changes only the
	 * size.
	 */
	private void setTextSizeXL (View v, LP_Enum_Text_Type type)
	{
		setTextSize(v, LP_Enum_Text_Size.Text_Size_XL);

		if(type == LP_Enum_Text_Type.Text_Special_Regular)
			setTextRegular(v);
		else if(type == LP_Enum_Text_Type.Text_Special_Bold)
		{
			setTextBold(v);
		}


	}

	public void setLPSpecialRegular(View v)
	{
		setTextSizeXL(v, LP_Enum_Text_Type.Text_Special_Regular);
	}

	public void setLPSpecialBold(View v)
	{
		setTextSizeXL(v, LP_Enum_Text_Type.Text_Special_Bold);
	}

	/**
	 * Title and Tab get regular weight and Body_Title gets bold; any other type changes only the
	 * size.
	 */
	private void setTextSizeL (View v, LP_Enum_Text_Type type)
	{
		setTextSize(v, LP_Enum_Text_Size.Text_Size_L);

		if(type == LP_Enum_Text_Type.Text_Title)
			setTextRegular(v);
		else if(type == LP_Enum_Text_Type.Text_Tab)
		{
			setTextRegular(v);
		}
		else if(type == LP_Enum_Text_Type.Text_Body_Title)
		{
			setTextBold(v);
		}

	}

	public void setLPTitle(View v)
	{
		setTextSizeL(v, LP_Enum_Text_Type.Text_Title);
	}

	public void setLPTab(View v)
	{
		setTextSizeL(v, LP_Enum_Text_Type.Text_Tab);
	}

	public void setLPBodyTitle(View v)
	{
		setTextSizeL(v, LP_Enum_Text_Type.Text_Body_Title);
	}

	/**
	 * Both M types get regular weight.
	 */
	private void setTextSizeM (View v, LP_Enum_Text_Type type)
	{
		setTextSize(v, LP_Enum_Text_Size.Text_Size_M);

		if(type == LP_Enum_Text_Type.Text_Button)
			setTextRegular(v);
		else if(type == LP_Enum_Text_Type.Text_Body_Normal)
		{
			setTextRegular(v);
		}

	}

	public void setLPButton(View v)
	{
		setTextSizeM(v, LP_Enum_Text_Type.Text_Button);
	}

	public void setLPBodyNormal(View v)
	{
		setTextSizeM(v, LP_Enum_Text_Type.Text_Body_Normal);
	}

	/**
	 * Both S types get regular weight.
	 */
	private void setTextSizeS (View v, LP_Enum_Text_Type type)
	{
		setTextSize(v, LP_Enum_Text_Size.Text_Size_S);

		if(type == LP_Enum_Text_Type.Text_Caption)
			setTextRegular(v);
		else if(type == LP_Enum_Text_Type.Text_Song_Note)
		{
			setTextRegular(v);
		}

	}

	public void setLPCaption(View v)
	{
		setTextSizeS(v, LP_Enum_Text_Type.Text_Caption);
	}

	public void setLPSongNote(View v)
	{
		setTextSizeS(v, LP_Enum_Text_Type.Text_Song_Note);
	}

	/**
	 * Special_Regular and Special_Bold map to XL; Title, Body_Title and Tab map to L; Button and
	 * Body_Normal map to M; Caption and Song_Note map to S. Only Special_Bold and Body_Title are
	 * bold.
	 */
	public enum LP_Enum_Text_Type{
		Text_Special_Regular,//特殊常规
		Text_Special_Bold,//特殊加粗
		Text_Title,
		Text_Body_Title,
		Text_Tab,
		Text_Button,
		Text_Body_Normal,
		Text_Caption,
		Text_Song_Note
	}


	enum LP_Enum_Text_Size{
		Text_Size_XL,
		Text_Size_L,
		Text_Size_M,
		Text_Size_S,
	}
	/**
	 * Gives the same size and weight as the matching setLP method, but sets the weight before the
	 * size; a null type changes nothing.
	 */
	public void setStyle(View v, LP_Enum_Text_Type type)
	{
		if(type == LP_Enum_Text_Type.Text_Special_Regular)
		{
			setTextRegular(v);
			setTextSize(v, LP_Enum_Text_Size.Text_Size_XL);
		}
		else if(type == LP_Enum_Text_Type.Text_Special_Bold)
		{
			setTextBold(v);
			setTextSize(v, LP_Enum_Text_Size.Text_Size_XL);

		}
		else if(type == LP_Enum_Text_Type.Text_Title)
		{
			setTextRegular(v);
			setTextSize(v, LP_Enum_Text_Size.Text_Size_L);

		}
		else if(type == LP_Enum_Text_Type.Text_Body_Title)
		{
			setTextBold(v);
			setTextSize(v, LP_Enum_Text_Size.Text_Size_L);
		}
		else if(type == LP_Enum_Text_Type.Text_Tab)
		{
			setTextRegular(v);
			setTextSize(v, LP_Enum_Text_Size.Text_Size_L);
		}
		else if(type == LP_Enum_Text_Type.Text_Button)
		{
			setTextRegular(v);
			setTextSize(v, LP_Enum_Text_Size.Text_Size_M);
		}
		else if(type == LP_Enum_Text_Type.Text_Body_Normal)
		{
			setTextRegular(v);
			setTextSize(v, LP_Enum_Text_Size.Text_Size_M);
		}
		else if(type == LP_Enum_Text_Type.Text_Caption)
		{
			setTextRegular(v);
			setTextSize(v, LP_Enum_Text_Size.Text_Size_S);

		}
		else if(type == LP_Enum_Text_Type.Text_Song_Note)
		{
			setTextRegular(v);
			setTextSize(v, LP_Enum_Text_Size.Text_Size_S);

		}
	}

	private void setTextStyle()
	{



	}


}
