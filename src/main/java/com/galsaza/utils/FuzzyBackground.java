/*
 * Holds the latest full-screen and footer blur bitmaps in static fields. Each time one is set,
 * Observable observers are notified with the type and the bitmap together.
 */
package com.galsaza.utils;

import android.graphics.Bitmap;

import java.util.Observable;

public class FuzzyBackground extends Observable {
    private static FuzzyBackground instance;
    /**
     * These fields are static, so every instance shares the same pair of bitmaps.
     */
    private static Bitmap fullBlur;
    private static Bitmap footBlur;

    public enum FuzzyBackGroundType {

        FULL_BACKGROUD, FOOT_BACKGROUD
    };

    public static class FuzzyBackgroundObject {

        public FuzzyBackGroundType type;
        public Bitmap blurBitmap;

        public FuzzyBackgroundObject(FuzzyBackGroundType t, Bitmap bp) {
            type = t;
            blurBitmap = bp;
        }
    }

    public static FuzzyBackground me() {
        if (instance == null) {
            instance = new FuzzyBackground();
        }
        return instance;
    }

    public void setFullBlur(Bitmap bp) {
        // setChanged must come before notifyObservers, or Observable delivers nothing.
        setChanged();
        fullBlur = bp;
        notifyObservers(new FuzzyBackgroundObject(FuzzyBackGroundType.FULL_BACKGROUD, fullBlur));
    }

    public void setFootBlur(Bitmap bp) {
        setChanged();
        footBlur = bp;
        notifyObservers(new FuzzyBackgroundObject(FuzzyBackGroundType.FOOT_BACKGROUD, footBlur));
    }

    /**
     * As a void method this is not a constructor, and instances come from the implicit public
     * constructor.
     */
    private void FuzzyBackground() {

    }

    
    public Bitmap getFullBlur()
    {
    	if(fullBlur == null)
    		return null;
    	else
    		return fullBlur;
    }
}
