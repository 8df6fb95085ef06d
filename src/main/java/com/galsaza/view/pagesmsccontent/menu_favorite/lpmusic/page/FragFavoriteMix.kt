/*
 * Shows one favorites category as a single list that does not page. initValues wires the header,
 * the empty-state texts and an LPMSFavoriteAdapter wrapped in an LPRecyclerViewAdapter. initData
 * sets the header from mTitle and fetches the data once through LPMSFavoriteManager.getFavorite,
 * keyed by mHeaderType. Success and failure both lead to onComplete, which moves to the main
 * thread, closes the wait dialog, feeds the result to the adapter and shows or hides the empty
 * view. Player notifications about queue, source or metadata changes redraw the whole list without
 * fetching it again.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.page

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter
import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.action.lpmusiclibrary.LPMSFavoriteManager
import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.adapter.LPMSFavoriteAdapter
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.type.ListTypeFactory

class FragFavoriteMix : BaseFragment(), LPDeviceMediaInfoObservable {
    /**
     * Bound to the main looper so that onComplete can be called from whatever thread the favorites
     * callback uses and still update views on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mBack: View? = null
    private var mHeaderTitle: TextView? = null
    private var mRecyclerView: LPRecyclerView? = null
    private var commonAdapter: LPMSFavoriteAdapter? = null
    private var mLPRecyclerViewAdapter: LPRecyclerViewAdapter? = null
    /**
     * The header text and the favorites category are read only in initData, so they must be set
     * before it runs to take effect.
     */
    var mTitle = "0"
    var mHeaderType = 0
    private var mEmptyView: View? = null

    override fun getLayoutId(): Int = R.layout.frag_favorite_mix

    override fun initValues() {
        mBack = mRootView.findViewById(R.id.favorite_header_back)
        mHeaderTitle = mRootView.findViewById(R.id.favorite_header_title)
        mRecyclerView = mRootView.findViewById(R.id.favorite_mix_list)
        mRootView.findViewById<TextView>(R.id.favorite_mix_empty_tips1).text = SkinResourcesUtils.getString("NewFavorite_Play_some_music_first")
        mRootView.findViewById<TextView>(R.id.favorite_mix_empty_tips2).text = SkinResourcesUtils.getString("NewFavorite_Your_favorite_song__playlist__station_will_show_here")
        mEmptyView = mRootView.findViewById(R.id.favorite_mix_list_empty)
        // The adapter is built with this fragment through ListTypeFactory and the "Mix List"
        // label; the RecyclerView holds the LPRecyclerViewAdapter wrapper, so every refresh is
        // sent to the wrapper.
        commonAdapter = LPMSFavoriteAdapter(ListTypeFactory(this), "Mix List")
        mLPRecyclerViewAdapter = LPRecyclerViewAdapter(commonAdapter)
        mRecyclerView?.layoutManager = LinearLayoutManager(LPMSConfig.sContext)
        mRecyclerView?.adapter = mLPRecyclerViewAdapter
        // Paging and pull-to-refresh are off because the list is filled by the single getFavorite
        // call in getData.
        mRecyclerView?.setLoadMoreEnabled(false)
        mRecyclerView?.setPullRefreshEnabled(false)
    }

    override fun initListener() {
        mBack?.setOnClickListener { FragmentTabUtils.popBack(this) }
    }

    override fun initData() {
        mHeaderTitle?.text = mTitle
        this.getData()
    }

    private fun getData() {
        // The wait dialog opened here is closed in onComplete, which both callback paths reach.
        LPMSCommonUtils.showWaitDlg(activity, 15000L)
        LPMSFavoriteManager.getFavorite(mHeaderType, object : LPMSFavoriteCallback {
            override fun onSuccess(result: LPPlayMusicList?) {
                onComplete(result)
            }

            override fun onFailed(e: Exception?) {
                // A failure is passed on as a null list, so the dialog still closes and the
                // empty-state check still runs.
                onComplete(null)
            }
        })
    }

    fun onComplete(musicList: LPPlayMusicList?) {
        mHandler.post {
            LPMSCommonUtils.closeProgDlg(activity)
            commonAdapter?.addData(musicList)
            mLPRecyclerViewAdapter?.notifyDataSetChanged()
            // If commonAdapter is null, itemCount evaluates to null and null == 0 is false, so the
            // empty view is hidden rather than shown.
            if (commonAdapter?.itemCount == 0) {
                mEmptyView?.visibility = View.VISIBLE
            } else {
                mEmptyView?.visibility = View.GONE
            }
        }
    }

    /**
     * Other notification types are ignored; the three listed ones rebind every row on the UI
     * thread without fetching the favorites again.
     */
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED
            || notification.type == LPNotificationType.TRACK_SOURCE_CHANGED
            || notification.type == LPNotificationType.META_DATA_CHANGED
        ) {
            LPMSCommonUtils.runOnUiThread { mLPRecyclerViewAdapter?.notifyDataSetChanged() }
        }
    }
}
