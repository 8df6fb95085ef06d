package com.zentalia.callback;

/**
 * dialog点击事件的回调
 */
public interface OnDialogClickListener {

    /**
     * 当点击确定的时候的回调
     */
    void onConfirm();


    /**
     * 点击取消
     */
    void onCancel();
}
