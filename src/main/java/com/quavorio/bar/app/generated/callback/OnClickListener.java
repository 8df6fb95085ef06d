/*
 * Adapts Android's view click callback to one shared listener: each instance holds a source id
 * fixed at construction and passes it, with the clicked view, on every click.
 */
package com.quavorio.bar.app.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {

    final Listener mListener;

    final int mSourceId;

    public interface Listener {

        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    public OnClickListener(Listener listener, int sourceId) {

        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {

        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
