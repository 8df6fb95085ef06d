/*
 * Builds StateListDrawable selectors for buttons, checkable views and seek bars from drawable
 * names, looked up by identifier in the given Resources and package. A StateListDrawable uses the
 * first state set that matches the view's state. The order of the addState calls therefore decides
 * which image wins, and the final empty set is the fallback. Access goes through a singleton that
 * is created lazily and keeps the Context from its first getInstance call.
 */
package com.zalsabex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 *
 * resource manage
 *
 */
public class ResourceManage {


    private static ResourceManage mInstance = null;

    private Context mContext = null;

    private ResourceManage(Context context) {

        mContext = context;

    }

    public static ResourceManage getInstance(final Context context) {

        // The instance is created once; later calls return it whatever context they pass.
        if (mInstance == null) {

            mInstance = new ResourceManage(context);

        }

        return mInstance;

    }

    public StateListDrawable getBtnDrawable(Resources res, String pkgName, String pic_Normal,
        String pic_Hightlighted) {

        int normalRes = res.getIdentifier(pic_Normal, "drawable", pkgName);
        // A name that is not found gives id 0, which becomes a null drawable for those states
        // rather than a resource lookup.
        Drawable normalDrawable = normalRes != 0 ? res.getDrawable(normalRes) : null;

        int hightlightedRes = res.getIdentifier(pic_Hightlighted, "drawable", pkgName);
        Drawable hightlightedDrawable = hightlightedRes != 0 ? res.getDrawable(hightlightedRes) : null;

        StateListDrawable stateListDrawable = new StateListDrawable();
        // Example: a view that is enabled and pressed but not focused fails this first set, which
        // needs focused, and matches the next one, so it shows the highlighted image. A view that
        // is enabled, focused and pressed matches here first and shows the normal image.
        stateListDrawable.addState(new int[] {android.R.attr.state_enabled, android.R.attr.state_focused},
            normalDrawable);
        stateListDrawable.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled},
            hightlightedDrawable);

        stateListDrawable.addState(new int[] {android.R.attr.state_focused}, hightlightedDrawable);
        stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, hightlightedDrawable);
        stateListDrawable.addState(new int[] {android.R.attr.state_enabled}, normalDrawable);
        // The empty set matches any state, so it must stay last or it would hide every entry after
        // it.
        stateListDrawable.addState(new int[] {}, normalDrawable);

        return stateListDrawable;
    }

    public StateListDrawable getCheckedDrawable(Resources res, String pkgName, String pic_Normal,
        String pic_Hightlighted) {

        int normalRes = res.getIdentifier(pic_Normal, "drawable", pkgName);
        Drawable normalDrawable = normalRes != 0 ? res.getDrawable(normalRes) : null;

        int hightlightedRes = res.getIdentifier(pic_Hightlighted, "drawable", pkgName);
        Drawable hightlightedDrawable = hightlightedRes != 0 ? res.getDrawable(hightlightedRes) : null;

        StateListDrawable stateListDrawable = new StateListDrawable();
        // Checked wins over checkable because it is added first; a checkable view that is not
        // checked falls through to the normal image.
        stateListDrawable.addState(new int[] {android.R.attr.state_checked}, hightlightedDrawable);
        stateListDrawable.addState(new int[] {android.R.attr.state_checkable}, normalDrawable);
        stateListDrawable.addState(new int[] {}, normalDrawable);

        return stateListDrawable;
    }

    public StateListDrawable getSeekBarBGDrawable(Resources res, String pkgName, String pic_Normal,
        String pic_Hightlighted) {

        // Unlike the methods above, there is no zero check here: a missing name passes id 0 to
        // getDrawable, which throws Resources.NotFoundException to the caller.
        Drawable normalDrawable = res.getDrawable(res.getIdentifier(pic_Normal, "drawable", pkgName));

        Drawable hightlightedDrawable = res.getDrawable(res.getIdentifier(pic_Hightlighted, "drawable", pkgName));

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] {android.R.attr.state_enabled, android.R.attr.state_focused},
            hightlightedDrawable);
        stateListDrawable.addState(new int[] {android.R.attr.state_focused}, normalDrawable);
        stateListDrawable.addState(new int[] {}, normalDrawable);

        return stateListDrawable;
    }

    public StateListDrawable getSeekBarThumbDrawable(Resources res, String pkgName, String pic_Normal,
        String pic_Hightlighted) {
        Drawable normalDrawable = res.getDrawable(res.getIdentifier(pic_Normal, "drawable", pkgName));

        Drawable hightlightedDrawable = res.getDrawable(res.getIdentifier(pic_Hightlighted, "drawable", pkgName));

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] {android.R.attr.state_enabled, android.R.attr.state_focused},
            hightlightedDrawable);
        // The negative attribute means "not pressed", so this entry matches focused views that are
        // not being pressed.
        stateListDrawable.addState(new int[] {android.R.attr.state_focused, -android.R.attr.state_pressed},
            normalDrawable);
        stateListDrawable.addState(new int[] {}, normalDrawable);

        return stateListDrawable;
    }

}
