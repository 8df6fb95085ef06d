/*
 * Adapts Kotlin's no-argument function type to one shared listener: invoke forwards the source id
 * fixed at construction, so one listener can tell its callers apart.
 */
package com.quavorio.bar.app.generated.callback;

import kotlin.Unit;

public final class Function0 implements kotlin.jvm.functions.Function0 {

    final Listener mListener;

    final int mSourceId;

    public interface Listener {

        Unit _internalCallbackInvoke(int sourceId);
    }

    public Function0(Listener listener, int sourceId) {

        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public Unit invoke() {

        return mListener._internalCallbackInvoke(mSourceId);
    }
}
