/*
 * Turns Android touch events into calls on one shared listener, tagging each with the source id
 * stored at construction; the view and motion event pass through unchanged, and the listener's
 * return value tells Android whether the touch was handled.
 */
package com.quavorio.bar.app.generated.callback;

import android.view.MotionEvent;
import android.view.View;

public final class OnTouchListener implements android.view.View.OnTouchListener {

    final Listener mListener;

    final int mSourceId;

    public interface Listener {

        boolean _internalCallbackOnTouch(int sourceId, View callbackArg_0, MotionEvent callbackArg_1);
    }

    public OnTouchListener(Listener listener, int sourceId) {

        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public boolean onTouch(View callbackArg_0, MotionEvent callbackArg_1) {

        return mListener._internalCallbackOnTouch(mSourceId, callbackArg_0, callbackArg_1);
    }
}
