/*
 * Shows a full-screen popup telling the user that the account behind a music list's source is not
 * logged in on the current device, and either syncs that account or offers a login button.
 * Construction inflates the layout, finds the views, binds clicks, fills the text through initData
 * and shows the popup at once. For Qobuz, CalmRadio, Rhapsody and iHeartRadio with a stored user
 * name and password, getDec starts a sync and shows a spinner. A sync result either closes the
 * popup and reports to callback, or falls back to manual login text. Clicks either start a
 * per-source login or report a cancel.
 */
package com.galsaza.action.lpmsdblib.view

import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.RootFragment
import com.zentalia.callback.LPMSChangeLoginCallback
import com.zentalia.callback.LPMSDeviceLoginCallback
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.action.lpmsdblib.utils.LPMSChangeAccountUtil
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.action.rhapsody.RhapsodyLoginRequest
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.model.qobuz.QobuzGetUserInfoItem
import com.galsaza.model.rhapsody.RhapsodyLoginBaseItem

import config.GlobalUIConfig

/**
 * view is the anchor for showAtLocation. rootFragment, activity, musicList, layoutId and callback
 * are only passed on to the LPMSChangeAccountUtil calls and sync listeners.
 */
class ChangeAccountPopupWindow(
        val view: View?,
        public val musicList: LPPlayMusicList?,
        private val rootFragment: RootFragment?,
        private val activity: FragmentActivity?,
        private val layoutId: Int,
        public val showDone: Boolean,
        public val callback: LPMSChangeLoginCallback?,
) : PopupWindow(LPMSConfig.sContext), View.OnClickListener {
    private var mRootView: View? = null
    private var mContainer: View? = null
    private var mClose: ImageView? = null
    private var mDes: TextView? = null
    private var mLoading: ProgressBar? = null
    private var mLogin: Button? = null
    private var mDone: TextView? = null

    /**
     * The order matters here. initView must fill the view fields before bindSlots and initData use
     * them. contentView and the size must be set before showAtLocation, because the popup becomes
     * visible inside the constructor.
     */
    init {
        mRootView = LayoutInflater.from(LPMSConfig.sContext).inflate(R.layout.pop_change_account, null)
        contentView = mRootView
        setBackgroundDrawable(null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Touches outside do not close the popup; being focusable lets it take key input while it
        // is shown.
        isOutsideTouchable = false
        isFocusable = true
        animationStyle = R.style.dlg_favorite_anim_style
        initView()
        bindSlots()
        initData()
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    private fun initView() {
        mContainer = mRootView?.findViewById(R.id.pop_change_account_container)
        mClose = mRootView?.findViewById(R.id.pop_change_account_close)
        mDes = mRootView?.findViewById(R.id.pop_change_account_des)
        mLoading = mRootView?.findViewById(R.id.pop_change_account_loading)
        mLogin = mRootView?.findViewById(R.id.pop_change_account_login)
        mDone = mRootView?.findViewById(R.id.pop_change_account_done)
        // The done view is only shown when the caller asks for it; otherwise it is removed from
        // layout.
        mDone?.visibility = if (showDone) View.VISIBLE else View.GONE
    }

    /**
     * Set when a sync fails and there is no callback to receive the error. canSync then returns
     * false, so rerunning initData shows the manual login text instead of starting the same sync
     * again.
     */
    private var isSyncError = false
    /**
     * Returns HTML with highlighted names, or "" when the list has no account. It also changes
     * visibility: initData makes login and close visible first, and this call hides them again
     * when a sync starts.
     */
    private fun getDec(): String {
        val acount = musicList?.account ?: return ""
        val color = LPMSConfig.sResources.getColor(R.color.color_lpms_checked)
        val dec: String
        if (canSync(acount)) {
            mLoading?.visibility = View.VISIBLE
            mLogin?.visibility = View.INVISIBLE
            mClose?.visibility = View.INVISIBLE
            // Five placeholders are filled in order: source, device, source, user name, device.
            dec = String.format(SkinResourcesUtils.getString("NewFavorite_You_don_t_have_logged_in____account_on_____we_will_sync_your____account____to______"), "<font color='$color'>${getSourceName()}</font>", "<font color='$color'>${getCurrentDeviceName()}</font>", "<font color='$color'>${getSourceName()}</font>", "<font color='$color'>${acount.userName}</font>", "<font color='$color'>${getCurrentDeviceName()}</font>")
        } else {
            // Four placeholders are filled in order: device, source, device, user name.
            dec = String.format(SkinResourcesUtils.getString("NewFavorite_In_order_to_play_entire_content_on_____please_login____on____and_ensure_the_account_is____"), "<font color='$color'>${getCurrentDeviceName()}</font>", "<font color='$color'>${getSourceName()}</font>", "<font color='$color'>${getCurrentDeviceName()}</font>", "<font color='$color'>${acount.userName}</font>")
        }
        return dec;
    }

    /**
     * Returns true only if an async sync request was actually started. It therefore has a side
     * effect, and every initData call may start a new request until isSyncError is set. A missing
     * user name or password, or a source not listed here, gives false.
     */
    private fun canSync(account: LPAccount): Boolean {
        if (isSyncError == true) return false
        if (TextUtils.isEmpty(account.userName) || TextUtils.isEmpty(account.userPassword)) return false
        when (account.source) {
            "Qobuz" -> {
                LPMSChangeAccountUtil.syncQobuzAccount(account.userName, account.userPassword, object : QobuzRequestAction.IGetUserInfoListener {
                    override fun onSuccess(item: QobuzGetUserInfoItem) {
                        uiThreadDismiss()
                        callback?.onSuccess()
                    }

                    // With a callback, the popup closes and reports an error with an empty
                    // message. Without one, the flag is set and initData redraws the popup with
                    // the login button, on the UI thread.
                    override fun onFailure(e: Throwable) {
                        if (callback != null) {
                            uiThreadDismiss()
                            callback?.onError(Exception(""))
                        } else {
                            isSyncError = true
                            initData()
                        }
                    }
                })
                return true;
            }
            "CalmRadio" -> {
                // The CalmRadio, Rhapsody and iHeartRadio branches handle success and failure the
                // same way as Qobuz.
                LPMSChangeAccountUtil.syncCalmRadioAccount(account.userName, account.userPassword, object : LPMSDeviceLoginCallback {
                    override fun onSuccess(sessionID: String?, status: String?) {
                        uiThreadDismiss()
                        callback?.onSuccess()
                    }

                    override fun onError(error: Exception?) {
                        if (callback != null) {
                            uiThreadDismiss()
                            callback?.onError(Exception(""))
                        } else {
                            isSyncError = true
                            initData()
                        }
                    }
                })
                return true;
            }
            "Rhapsody" -> {
                LPMSChangeAccountUtil.syncNapsterAccount(account.userName, account.userPassword, object : RhapsodyLoginRequest.IGetUserLoginListener {
                    override fun onSuccess(item: RhapsodyLoginBaseItem?) {
                        uiThreadDismiss()
                        callback?.onSuccess()
                    }

                    override fun onFailure(e: Throwable) {
                        if (callback != null) {
                            uiThreadDismiss()
                            callback?.onError(Exception(""))
                        } else {
                            isSyncError = true
                            initData()
                        }
                    }
                })
                return true;
            }
            "iHeartRadio" -> {
                LPMSChangeAccountUtil.syncIHeartRadioAccount(account.userName, account.userPassword, object : NIHeartRadioLoginRequest.IGetUserInfoListener {
                    override fun onSuccess(item: NIHeartRadioGetUserInfoItem?) {
                        uiThreadDismiss()
                        callback?.onSuccess()
                    }

                    override fun onFailure(error: Throwable?) {
                        if (callback != null) {
                            uiThreadDismiss()
                            callback?.onError(Exception(""))
                        } else {
                            isSyncError = true
                            initData()
                        }
                    }
                })
                return true;
            }
        }
        return false
    }

    /**
     * Maps source keys to display names, for example "Rhapsody" gives "Napster". Unknown keys are
     * returned unchanged, and a missing account gives "".
     */
    private fun getSourceName(): String {
        return when (musicList?.account?.source) {
            "Prime" -> "Amazon Music"
            "Qobuz" -> "Qobuz"
            "Tidal" -> "TIDAL"
            "Rhapsody" -> "Napster"
            "iHeartRadio" -> "iHeartRadio"
            "newTuneIn" -> "TuneIn"
            "Deezer" -> "Deezer"
            else -> musicList?.account?.source ?: ""
        };
    }

    private fun getCurrentDeviceName(): String {
        // In alarm mode the name comes from deviceItem instead of CurrentDevice; a missing device
        // gives "".
        val device = if (LPMSConfig.isAlarmMode == true) ZentaliaApplication.me.deviceItem else ZentaliaApplication.me.CurrentDevice;
        return device?.Name ?: ""
    }

    /**
     * True only when the list has an account and the stored account for that source has an empty
     * userId; without an account the result is false.
     */
    private fun isNotLogin(): Boolean {
        musicList?.account?.let {
            return TextUtils.isEmpty(LPMSCovertUtil.getSourceAccount(musicList?.account?.source).userId)
        } ?: run {
            return false
        }
    }

    /**
     * Runs on the UI thread because sync failure listeners call it as well as the constructor. It
     * resets the spinner, login and close views before getDec runs, so a second call after a
     * failed sync ends with the login button visible.
     */
    private fun initData() {
        LPMSCommonUtils.runOnUiThread {
            mLoading?.visibility = View.GONE
            mLogin?.visibility = View.VISIBLE
            mClose?.visibility = View.VISIBLE
            mDes?.text = Html.fromHtml(getDec())
            (mContainer?.background as? GradientDrawable)?.let {
                it.setColors(intArrayOf(GlobalUIConfig.dlg_bg_start_color, GlobalUIConfig.dlg_bg_center_color, GlobalUIConfig.dlg_bg_end_color))
                mContainer?.background = it
            }
            mLogin?.text = getSourceName() + " Login"

        }

    }

    /**
     * Close, login and done all share this listener, and onClick tells them apart by view id.
     */
    private fun bindSlots() {
        mClose?.setOnClickListener(this)
        mLogin?.setOnClickListener(this)
        mDone?.setOnClickListener(this)
    }

    companion object {
        @JvmStatic
        fun show(view: View?, musicList: LPPlayMusicList?, rootFragment: RootFragment?, activity: FragmentActivity?, layoutId: Int, showDone: Boolean, callback: LPMSChangeLoginCallback?) {
            LPMSCommonUtils.runOnUiThread {
                ChangeAccountPopupWindow(view, musicList, rootFragment, activity, layoutId, showDone, callback)
            }
        }
    }

    /**
     * The login button starts a per-source login. Any other id, that is close or done, reports an
     * error with message "cancel" before closing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pop_change_account_login -> {
                // The login call is posted 200 ms later, while the dismiss below runs now, so it
                // starts after the popup has begun to close. For example, source "Tidal" runs
                // changeTidalAccount then. An unlisted source starts nothing, but the popup still
                // closes.
                LPMSCommonUtils.runOnUiThreadDelayed({
                    when (musicList?.account?.source) {
                        "Prime" -> LPMSChangeAccountUtil.changeAmazonMusicAccount(rootFragment, activity, musicList, layoutId, callback)
                        "Qobuz" -> LPMSChangeAccountUtil.changeQobuzAccount(rootFragment, activity, musicList, layoutId, callback)
                        "Tidal" -> LPMSChangeAccountUtil.changeTidalAccount(rootFragment, activity, musicList, layoutId, callback)
                        "CalmRadio" -> LPMSChangeAccountUtil.changeCalmRadioAccount(rootFragment, activity, musicList, layoutId, callback)
                        "ZentaliaSpotify" -> LPMSChangeAccountUtil.changeLPSpotifyAccount(rootFragment, activity, musicList, layoutId, callback)
                        "Rhapsody" -> LPMSChangeAccountUtil.changeNapsterAccount(rootFragment, activity, musicList, layoutId, callback)
                        "iHeartRadio" -> LPMSChangeAccountUtil.changeIHeartRadioAccount(rootFragment, activity, musicList, layoutId, callback)
                        "SoundMachine" -> LPMSChangeAccountUtil.changeSoundMachineAccount(rootFragment, activity, musicList, layoutId, callback)
                    }
                }, 200)
                uiThreadDismiss()
            }
            else -> {
                callback?.onError(Exception("cancel"))
                uiThreadDismiss()
            }
        }
    }

    /**
     * Dismissal is posted to the UI thread because the sync listeners call this from their result
     * callbacks.
     */
    private fun uiThreadDismiss() {
        LPMSCommonUtils.runOnUiThread {
            dismiss()
        }

    }
}
