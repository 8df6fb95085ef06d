package com.raltator.ble.listener;

/**
 * 操作控制回调接口
 */
public interface HBBLEControlListener {
    /**
     * 操作成功事件
     * @param code 操作码
     * @param action 操作指令
     */
    void onSuccess(int code, String action);

    /**
     * 操作超时事件
     * @param code 操作超时状态值
     */
    void onResponseTimeout(int code);

    /**
     * 操作失败事件
     * @param e 失败的异常对象
     */
    void onFailed(Exception e);
}
