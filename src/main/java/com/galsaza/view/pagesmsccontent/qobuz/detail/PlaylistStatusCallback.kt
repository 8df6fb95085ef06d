/*
 * Applies an edited playlist's new name and visibility to the detail screen once the update
 * request succeeds. All changes happen in one UI-thread block: the item's name is updated, the
 * header title is reset, observers get a name-edit message, and the second subtitle shows the
 * visibility label.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.observable.MessageItem
import com.galsaza.model.qobuz.observable.MessageType
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller

class PlaylistStatusCallback(
    val fatherItem: QobuzBaseItem, val detail: FragQobuzDetail
    ,val name:String
    ,val isPub:Boolean
    ,val isColl:Boolean
): QobuzRequestAction.IRequestCallBack {
    /**
     * 请求成功
     * @param list
     */
    override fun onSuccess(list: MutableList<out QobuzBaseItem>?) {
        LPMSCommonUtils.runOnUiThread {
            fatherItem.name = name
            detail.mCustomView?.setTitle(name)
            val item = MessageItem(MessageType.Type_Edit_Playlist_Name)
            QobuzObervableInstaller.me().notifyQobuzStatus(item)
            // Collaborative wins over public, so isColl=true with isPub=true still shows the
            // collaborative label; the private label appears only when both are false.
            detail.mCustomView?.setSubTitle2(
                if (isColl) SkinResourcesUtils.getString("qobuz_Collaborative")
                else if (isPub) SkinResourcesUtils.getString("qobuz_Public")
                else SkinResourcesUtils.getString("qobuz_Private"), R.drawable.sourcemanage_qobue_017_default
            )
        }

    }

    /**
     * 请求失败
     * @param e
     */
    override fun onFailed(e: Throwable?, errcode: Int) {
    }
}
