/*
 * Wraps Android's long-click callback so one shared listener can serve many views: each instance
 * forwards its construction-time source id with the view, and the listener's boolean becomes the
 * consumed flag.
 */
package com.quavorio.bar.app.generated.callback;

import android.view.View;

public final class OnLongClickListener implements android.view.View.OnLongClickListener {

    final Listener mListener;

    final int mSourceId;

    public interface Listener {

        boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0);
    }

    public OnLongClickListener(Listener listener, int sourceId) {

        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View callbackArg_0) {

        return mListener._internalCallbackOnLongClick(mSourceId, callbackArg_0);
    }
}
