package com.raltator.ble.listener;

import com.raltator.ble.model.HBApItem;

import java.util.List;

/**
 * Callbacks for an AP list request. onFailed carries the cause instead of a list.
 */
public interface HBBLEAPListListener {

    /**
     * AP list回调接口
     * @param exception 失败原因
     */
    void onFailed(Exception exception);

    /**
     * AP list回调接口
     * @param list AP list
     */
    void onSuccess(List<HBApItem> list);
}
