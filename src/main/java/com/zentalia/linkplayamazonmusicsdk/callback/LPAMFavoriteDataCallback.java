package com.zentalia.linkplayamazonmusicsdk.callback;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicFavoriteResult;

/**
 * Receives the merged favorites result once every requested category has reported.
 */
public interface LPAMFavoriteDataCallback {
    /**
     * 成功获取收藏数据
     *
     * @param data AmazonMusicFavoriteResult
     */
    void onSuccess(AmazonMusicFavoriteResult data);

    /**
     * 获取数据失败
     *
     * @param e 异常
     */
    void onFail(Exception e);

}
