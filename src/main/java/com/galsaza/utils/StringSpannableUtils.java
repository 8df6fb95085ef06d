/*
 * Builds a SpannableString whose highlighted parts are drawn in a chosen color, size, typeface and
 * underline style, and which report clicks to a listener. Callers set the body text, then either
 * one highlight string or an array of them, plus any optional styling. They then call
 * setSpannableString for the single string or setSpannableStrings for the array, and read the
 * result with getSpannableString. The result stays null before any build and is not replaced when
 * the body is empty.
 */
package com.galsaza.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import config.GlobalUIConfig;

public class StringSpannableUtils {
    /**
     * 高亮文本
     */
    private int mHighlightTxtColor = GlobalUIConfig.color_app_theme;
    private boolean mBUnderLine = false;

    private String mStrContentTxt = "";
    private String mHighlightTxt = "";
    /**
     * Used only by setSpannableStrings, while mHighlightTxt serves setSpannableString.
     */
    private String mHighlightTxtArr[];
    private boolean isLastindex;

    /**
     * Zero keeps the text view's own size for the highlighted text.
     */
    private float mTextSize = 0f;


    /**
     * setContent
     *
     * @param mContent
     */
    public void setTextBody(String mContent) {
        this.mStrContentTxt = mContent;
    }

    public void setUnderlineText(boolean bUnderText) {
        this.mBUnderLine = bUnderText;
    }

    /**
     * set highLight
     *
     * @param mHighlightContent
     */
    public void setTextHighlight(String mHighlightContent) {
        this.mHighlightTxt = mHighlightContent;
    }

    /**
     * set highLight
     *
     * @param mHighlightContent
     * @param color             highLight color , default is GlobalUIConfig.color_app_theme
     */
    public void setTextHighlight(String mHighlightContent, int color) {
        this.mHighlightTxt = mHighlightContent;
        this.mHighlightTxtColor = color;
    }

    /**
     * With lastIndexHight true, the last occurrence of the highlight is used instead of the first.
     */
    public void setTextHighlight(String mHighlightContent, int color, boolean lastIndexHight) {
        this.mHighlightTxt = mHighlightContent;
        this.mHighlightTxtColor = color;
        this.isLastindex = lastIndexHight;
    }

    public void setTextHighlight(String[] mHighlightContent, int color) {
        this.mHighlightTxtArr = mHighlightContent;
        this.mHighlightTxtColor = color;
    }

    SpannableString signup;


    public interface OnHighLightTextClickListener {
        public void onHLTxtClick();
    }

    public interface OnMultiHighLightTextClickListener {
        public void onHLTxtClick(int index);
    }

    public void setSpannableString(OnHighLightTextClickListener lightTextClickListener) {
        //First check if the content is empty,if empty return.
        int hightStart = 0;
        int hightEnd = 0;
        if (StringUtils.isEmpty(mStrContentTxt)) {
            return;
        }
        //If the highlight is empty, highlight the whole content.
        if (StringUtils.isEmpty(mHighlightTxt)) {
            // This overwrites the stored highlight, so later builds on this object keep
            // highlighting the whole body until a new highlight is set.
            mHighlightTxt = mStrContentTxt;
        }

        signup = new SpannableString(
                mStrContentTxt.toString());
        hightStart = mStrContentTxt.indexOf(mHighlightTxt);
        if (isLastindex) {
            hightStart = mStrContentTxt.lastIndexOf(mHighlightTxt);
        }

        // A start of -1 (not found) and a start of 0 both land here: a match at 0 spans the
        // highlight's length, and a missing highlight spans the whole body. For the body Read the
        // terms, the highlight terms gives 9 to 14, while xyz gives 0 to 14.
        if (hightStart <= 0) {
            hightEnd = mStrContentTxt.contains(mHighlightTxt) ? mHighlightTxt.length() : mStrContentTxt.length();
            hightStart = 0;
        } else {
            hightEnd = hightStart + mHighlightTxt.length();
        }
        // Adds one clickable span; updateDrawState styles it, and onClick forwards to the listener
        // when one was given.
        signup.setSpan(new ClickableSpan() {

                           @Override
                           public void updateDrawState(TextPaint ds) {
                               super.updateDrawState(ds);
                               ds.setColor(mHighlightTxtColor);
                               if (mTextSize != 0f) {
                                   ds.setTextSize(mTextSize);
                               }
                               ds.setUnderlineText(mBUnderLine);//默认不显示下划线
                               ds.setTypeface(highTxtTypeface);
                           }

                           @Override
                           public void onClick(View widget) {
                               if (lightTextClickListener != null)
                                   lightTextClickListener.onHLTxtClick();
                           }

                       }, hightStart,
                hightEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    public void setSpannableStrings(OnMultiHighLightTextClickListener lightTextClickListener) {
        //First check if the content is empty,if empty return.
        int hightStart = 0;
        int hightEnd = 0;
        if (StringUtils.isEmpty(mStrContentTxt)) {
            return;
        }
        //If the highlight list is empty, highlight the whole content.
        if (mHighlightTxtArr == null || mHighlightTxtArr.length <= 0) {
            // The replacement is kept in the field, as in the single-highlight case.
            mHighlightTxtArr = new String[]{mStrContentTxt};
        }

        signup = new SpannableString(
                mStrContentTxt.toString());
        // Each entry gets its own span that reports its array index. For the body Agree to Terms
        // and Privacy with entries Terms and Privacy, the spans run 9 to 14 for index 0 and 19 to
        // 26 for index 1.
        for (int index = 0; index < mHighlightTxtArr.length; index++) {
            hightStart = mStrContentTxt.indexOf(mHighlightTxtArr[index]);
            // Missing entries get no span, so the start-0 branch below only sees matches at
            // position 0 and always uses the entry's length.
            if (hightStart == -1) {
                continue;
            }
            if (isLastindex) {
                hightStart = mStrContentTxt.lastIndexOf(mHighlightTxtArr[index]);
            }

            if (hightStart <= 0) {
                hightEnd = mStrContentTxt.contains(mHighlightTxtArr[index]) ? mHighlightTxtArr[index].length() : mStrContentTxt.length();
                hightStart = 0;
            } else {
                hightEnd = hightStart + mHighlightTxtArr[index].length();
            }
            // Copied to a final local because the anonymous span captures it.
            final int clickIndex = index;
            signup.setSpan(new ClickableSpan() {

                               @Override
                               public void updateDrawState(TextPaint ds) {
                                   super.updateDrawState(ds);
                                   ds.setColor(mHighlightTxtColor);
                                   if (mTextSize != 0f) {
                                       ds.setTextSize(mTextSize);
                                   }
                                   ds.setUnderlineText(mBUnderLine);//默认不显示下划线
                                   ds.setTypeface(highTxtTypeface);
                               }

                               @Override
                               public void onClick(View widget) {
                                   if (lightTextClickListener != null)
                                       lightTextClickListener.onHLTxtClick(clickIndex);
                               }

                           }, hightStart,
                    hightEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Returns the last built string, or null if none was built.
     */
    public SpannableString getSpannableString() {
        return signup;
    }

    /**
     * Holds the default typeface unless setHighTxtTypeface replaces it; like the other style
     * fields, it is read at draw time.
     */
    private Typeface highTxtTypeface = Typeface.DEFAULT;

    public void setLastIndexHight(boolean lastIndexHight) {
        this.isLastindex = lastIndexHight;
    }

    public void setHightlightTextSize(float textSize) {
        mTextSize = textSize;
    }

    public void setHighTxtTypeface(Typeface typeface) {
        highTxtTypeface = typeface;
    }


}
