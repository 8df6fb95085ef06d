/*
 * Shows the full favorites list for one media source, starting from the musicList given to the
 * constructor and extended page by page through LPMSFavoriteManager.loadMore. initData sets the
 * header from the source's title and passes that first list through onComplete. Each later
 * load-more result also lands in onComplete, which on the main thread replaces or appends data,
 * reports the item count to the RecyclerView, checks again whether more pages exist and shows or
 * hides the empty view. The isLoadMore flag, shared by the listener and onComplete, decides which
 * of the two adapter calls is used.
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
import com.galsaza.R
import com.galsaza.action.lpmusiclibrary.LPMSFavoriteManager
import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.adapter.LPMSFavoriteAdapter
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.type.ListTypeFactory
import com.galsaza.view.pagesmsccontent.search.utils.SearchSourceUtil

/**
 * musicList is both the first page shown and the holder of the mediaSource key used for the title
 * lookup, paging and the load-more check; when musicList is null, that key is null too.
 */
class FragFavoriteSeeAll(private val musicList: LPPlayMusicList? = null) : BaseFragment(), LPDeviceMediaInfoObservable {
    private val mHandler = Handler(Looper.getMainLooper())
    private var mBack: View? = null
    private var mHeaderTitle: TextView? = null
    private var mRecyclerView: LPRecyclerView? = null
    private var mFavoriteAdapter: LPMSFavoriteAdapter? = null
    private var mLPRecyclerViewAdapter: LPRecyclerViewAdapter? = null
    /**
     * Starts false so the first list from initData goes through addData; the load-more listener
     * sets it true and nothing resets it, so every result after the first load-more, including the
     * null from a failure, goes to loadMore.
     */
    private var isLoadMore: Boolean = false
    private var mEmptyView: View? = null
    override fun getLayoutId(): Int = R.layout.frag_favorite_mix

    override fun initValues() {
        mBack = mRootView.findViewById(R.id.favorite_header_back)
        mHeaderTitle = mRootView.findViewById(R.id.favorite_header_title)
        mRecyclerView = mRootView.findViewById(R.id.favorite_mix_list)
        mEmptyView = mRootView.findViewById(R.id.favorite_mix_list_empty)
        mFavoriteAdapter = LPMSFavoriteAdapter(ListTypeFactory(this), "Normal List")
        mLPRecyclerViewAdapter = LPRecyclerViewAdapter(mFavoriteAdapter)
        mRecyclerView?.layoutManager = LinearLayoutManager(LPMSConfig.sContext)
        mRecyclerView?.adapter = mLPRecyclerViewAdapter
        // Unlike the mix page, load-more is not switched off here; setLoadMoreEnable decides it
        // after each batch.
        mRecyclerView?.setPullRefreshEnabled(false)
    }

    override fun initListener() {
        mBack?.setOnClickListener { FragmentTabUtils.popBack(this) }
        mRecyclerView?.setOnLoadMoreListener {
            isLoadMore = true
            // A failure is reported as a null page so that onComplete still ends the loading state
            // through refreshComplete.
            LPMSFavoriteManager.loadMore(musicList?.header?.mediaSource, object : LPMSFavoriteCallback {
                override fun onSuccess(result: LPPlayMusicList?) {
                    onComplete(result)
                }

                override fun onFailed(e: Exception?) {
                    onComplete(null)
                }
            })
        }
    }


    override fun initData() {
        // convertSearchSource maps the source to a key of sourceTitleMap; if the key is missing,
        // the title is null.
        mHeaderTitle?.text = SearchSourceUtil.sourceTitleMap[SearchSourceUtil.convertSearchSource(musicList?.header?.mediaSource)]
        this.onComplete(musicList)
    }

    fun onComplete(musicList: LPPlayMusicList?) {
        mHandler.post {
            if (isLoadMore) {
                mFavoriteAdapter?.loadMore(musicList)
            } else {
                mFavoriteAdapter?.addData(musicList)
            }
            // refreshComplete receives the adapter's item count after the merge, or 0 if the
            // adapter was never created.
            mRecyclerView?.refreshComplete(mFavoriteAdapter?.itemCount ?: 0)
            mLPRecyclerViewAdapter?.notifyDataSetChanged()
            setLoadMoreEnable()
            if (mFavoriteAdapter?.itemCount == 0) {
                mEmptyView?.visibility = View.VISIBLE
            } else {
                mEmptyView?.visibility = View.GONE
            }
        }
    }

    fun setLoadMoreEnable() {
        // Checked again after every batch, so load-more is switched off as soon as the manager
        // returns false for this source.
        mRecyclerView?.setLoadMoreEnabled(LPMSFavoriteManager.loadMoreEnable(musicList?.header?.mediaSource))
    }
    /**
     * The same three notification types as on the mix page trigger a full rebind; nothing is
     * fetched again.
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
