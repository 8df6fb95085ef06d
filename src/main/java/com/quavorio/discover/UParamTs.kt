/*
 * Generic ParamTs carrying any value, optionally overriding the inherited timeStamp.
 */
package com.quavorio.discover

class UParamTs<T>(val data: T, ts: Long? = null): ParamTs() {
    init {
        // When ts is null, the timeStamp that ParamTs set is kept.
        if (ts != null) {
            timeStamp = ts
        }
    }
}
