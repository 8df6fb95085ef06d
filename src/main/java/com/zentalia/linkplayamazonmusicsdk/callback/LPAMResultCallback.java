/*
 * Has four outcomes: purchase needed with a data string, a loaded LPPlayMusicList, an exception,
 * or an integer error report code.
 */
package com.zentalia.linkplayamazonmusicsdk.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public interface LPAMResultCallback {

    /**
     * 需要购买时回调
     */
    void onNeedBuy(String data);


    /**
     * 成功获取数据
     */
    void onSuccess(LPPlayMusicList data);

    /**
     * 获取数据失败
     * @param e 异常
     */
    void onFail(Exception e);

    /**
     * 有关于amazon返回的错误信息
     */
    void onErrorMsg(int amazonErrorReport);

}
