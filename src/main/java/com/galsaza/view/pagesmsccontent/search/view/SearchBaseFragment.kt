/*
 * Base for search-screen fragments. It inflates one layout per instance and keeps it across view
 * recreation, and it shares an activity-scoped SearchViewModel. It finds the result row that
 * matches the device's current playback. While started, the result subclasses listen for device
 * media notifications and call updateMediaInfo, but only when the search type is 4 or 5. It also
 * has helpers for the soft keyboard, for swapping in another search fragment, and for taps on
 * results, history entries and "more" buttons.
 */
package com.galsaza.view.pagesmsccontent.search.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import com.zentalia.app.LPMSConfig
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zentalia.lpmstidal.bean.TidalHeader
import com.zentalia.lpmstidal.bean.TidalPlayItem
import com.galsaza.R
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.action.unifiedsearch.utils.UnifiedSearchUtils
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo
import com.galsaza.view.pagesmsccontent.LoadingFragment
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.FragIHeartRadioTemp
import com.galsaza.view.pagesmsccontent.search.adapter.SearchResultAdapter
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import com.galsaza.view.pagesmsccontent.search.utils.SearchSourceUtil
import com.galsaza.view.pagesmsccontent.search.viewModel.SearchViewModel
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl

/**
 * layoutRes is inflated at most once per instance, because onCreateView reuses rootView after the
 * first inflation.
 */
abstract class SearchBaseFragment(@LayoutRes private val layoutRes: Int):LoadingFragment() {
    /**
     * Kept across onCreateView calls so that a fragment returning from the back stack shows the
     * same view tree; hideInputMethod reads it with !!, so it must be set by then.
     */
    protected var rootView: View? = null
    /**
     * Makes initView and initClick run once per fragment instance, even when the cached view is
     * attached again.
     */
    protected var initedView: Boolean = false
    /**
     * Lazy, so the main-thread Handler is created on first use; onStop reads value, which creates
     * it if it was never used.
     */
    private val handlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Assigned in onCreate, so any read before onCreate throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: SearchViewModel

    protected fun getHandler(): Handler = handlerLazy.value

    private fun getDevice() = ZentaliaApplication.me.CurrentDevice

    /**
     * Returns the row matching what is playing, or null. Rows are first kept only when their
     * source equals the converted current source. Search type 5 matches per service: local music
     * by title and artist, iHeartRadio by station id, deezer by the song id appearing inside
     * trackId, others by exact trackId. Type 4 matches iHeartRadio by trackId and others by
     * trackName equal to the playing station.
     */
    fun findSelectedItem(data: MutableList<SearchItem>): SearchItem? {
        val sCurrentPlaySourceType = LPMSConfig.sCurrentPlaySourceType
        val sPlayingStation = LPMSConfig.sPlayingStation
        val currentStationId = getCurrentStationId()
        val songId = LPMSConfig.sPlayingSongId

        val source = SearchSourceUtil.convertSearchSource(sCurrentPlaySourceType)
        // An empty converted source means no service filter, so every row is a candidate.
        val filterByService = if (source.isEmpty()) data else data.filter {
            it.source == source
        }
        return when(viewModel.searchType) {
            5 -> {
                val albumInfo = getDevice()?.devInfoExt?.albumInfo
                when(source) {
                    "local_music" -> filterByService.firstOrNull { it.trackName == albumInfo?.title && it.artistId == albumInfo?.ArtistId }
                    "iHeartRadio" -> filterByService.firstOrNull { it.trackId == currentStationId }
                    "deezer" -> data.firstOrNull {
                        val trackId = it.trackId
                        trackId != null && trackId.contains(songId!!)
                    }
                    else -> data.firstOrNull { it.trackId == songId }
                }
            }
            4 -> {
                when {
                    source == "iHeartRadio" -> {
                        filterByService.filter {
                            it.trackId == songId
                        }.firstOrNull()
                    }
                    else -> {
                        filterByService.filter {
                            it.trackName == sPlayingStation
                        }.firstOrNull()
                    }
                }
            }
            else -> null
        }
    }

    /**
     * Yields a station id only when the track source is the extended iHeartRadio type and the
     * album info is IHeartRadioAlbumInfo. It keeps the text before the first double quote, so
     * 123"x gives 123; a value with no quote is returned whole.
     */
    fun getCurrentStationId(): String? {
        val albumInfo = getDevice()?.devInfoExt?.albumInfo
        val source = getDevice()?.devInfoExt?.dlnaTrackSource
        if (IPlayQueueTypeImpl.isExtIHeartRadio(source) && albumInfo is IHeartRadioAlbumInfo) {
            return albumInfo.StationID.substringBefore('"')
        }
        return null
    }

    fun updateSelectStatus(adapter: SearchResultAdapter){
        // Posting runs the refresh on the main thread; posts still pending at onStop are dropped.
        getHandler().post {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity gives every search fragment in it the same view model, and so
        // the same searchType.
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(layoutRes, container, false)
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!initedView) {
            initedView = true
            initView()
            initClick()
        }
    }

    /**
     * No-op hook that subclasses override to refresh their selection; the observer and onStart
     * call it.
     */
    open fun updateMediaInfo() {}

    abstract fun initClick()

    val notifyTypes = arrayOf(LPNotificationType.TRACK_SOURCE_CHANGED, LPNotificationType.META_DATA_CHANGED)
    val playStatus = arrayOf("PLAYING", "TRANSITIONING")
    val searchTypes = arrayOf(5,4)
    /**
     * Ignores events while the fragment is not visible or the search type is not 4 or 5. Track
     * source and metadata changes always refresh. A transport change refreshes only for local
     * music, and only while the status is PLAYING or TRANSITIONING.
     */
    val mediaObservable =
        LPDeviceMediaInfoObservable {
            if (!isVisible){
                return@LPDeviceMediaInfoObservable
            }
            if (!searchTypes.contains(viewModel.searchType)) return@LPDeviceMediaInfoObservable
            if (notifyTypes.contains(it.type)){
                updateMediaInfo()
            }else if (it.type == LPNotificationType.TRANSPORT_STATE_CHANGED && playStatus.contains(LPMSConfig.sPlayStatus)){
                val source =
                    SearchSourceUtil.convertSearchSource(LPMSConfig.sCurrentPlaySourceType)
                if (source == "local_music"){
                    updateMediaInfo()
                }
            }
        }

    override fun onStart() {
        super.onStart()
        // Only these two subclasses observe media changes; other subclasses skip both registration
        // and the initial refresh.
        if (this !is SearchResultFragment && this !is FragSearchAllResult) {
            return
        }
        LPDeviceObserverManager.getInstance().register(mediaObservable)
        // Refreshes once on start, because changes made while stopped were not observed.
        if (searchTypes.contains(viewModel.searchType)) {
            updateMediaInfo()
        }
    }

    override fun onStop() {
        super.onStop()
        hideInputMethod()
        // Drops queued updateSelectStatus posts so they do not run after the fragment stops.
        handlerLazy.value.removeCallbacksAndMessages(null)
        LPDeviceObserverManager.getInstance().unregister(mediaObservable)
    }

    protected fun hideInputMethod() {
        val imm = this.getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.rootView!!.getWindowToken(), 0)
        }
    }

    protected fun showInputMethod(){
        val imm = this.getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }


    /**
     * newInstance needs a public no-argument constructor on the subclass. The new fragment
     * replaces the one in fl_fragment_container and goes on the back stack under the class simple
     * name, so popBack returns here.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    protected fun switchFragment(clazz: Class<out SearchBaseFragment>) {
        clazz.newInstance().run {
            this@SearchBaseFragment.parentFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, this)
                .addToBackStack(clazz.simpleName)
                .commit()
        }
    }

    protected fun popBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Time in milliseconds of the last accepted "more" click; it starts at 0, so the first click
     * always passes.
     */
    protected var mClickTime: Long = 0

    /**
     * source/serviceType check SearchSourceUtil.kt
     */
    protected fun clickSearchItem(item: SearchItem, index: Int = -1) {
        hideInputMethod()
        val activity = requireActivity()
        val source = item.source ?: ""
        val playItem = item.playItem
        val playHeader = item.playHeader
        val serviceType = SearchSourceUtil.getKeyByValue(source)
        LPMSConfig.setCurrentPlaySourceType(serviceType)
    }


    /**
     * Same as clickSearchItem, but for a saved history entry; the service type comes from the
     * bean's own source.
     */
    protected fun clickSearchHistoryItem(item: ContentBean) {
        hideInputMethod()
        val activity = requireActivity()
        val value = LPMSCovertUtil.contentBeanCovert2LPPlayMusicList(item)?.toLPPLayMusicList()
        val source = item.source ?: ""
        val playItem = value?.list?.firstOrNull()
        val header = value?.header
        val index = value?.index

        val serviceType = SearchSourceUtil.getKeyByValue(source)
        LPMSConfig.setCurrentPlaySourceType(serviceType)
    }

    protected fun clickItemMore(item: SearchItem, index: Int){
        // Debounce: with a click accepted at 1000, a click at 1300 gives 300 and is ignored, while
        // one at 1600 gives 600 and is accepted and becomes the new reference.
        val dlgTime = System.currentTimeMillis() - mClickTime
        if (dlgTime > 500){
            mClickTime = System.currentTimeMillis()
        }else{
            return
        }
        val activity = requireActivity()
        val itemValue = item.playItem
        val header = item.playHeader
        // Items without a source are ignored.
        val source = item.source ?: return
        when (source) {
            "amazon_music" -> {
                if (itemValue is AmazonPlayItem && header is AmazonPlayHeader) {
                }
            }
            "iHeartRadio" -> {
                if (itemValue is LPiHeartPlayItem) {
                    FragIHeartRadioTemp().playItem = itemValue
                }
            }
            "Tidal" -> {
                if (itemValue is TidalPlayItem && header is TidalHeader) {
                }
            }
            "qobuz" -> {
                if (itemValue is QobuzPlayItem) {
                    LPPlayMusicList().apply {
                        account = QobuzRequestAction.getAccount()
                        this.header = LPPlayHeader().apply {
                            headTitle = itemValue.trackName
                            mediaSource = "Qobuz"
                            headType = 5
                        }
                        list = mutableListOf<LPPlayItem>().apply {
                            add(itemValue)
                        }
                    }
                }
            }
            "local_music" -> {
                // Wraps the single item in a play list, converts it to local music and passes it
                // to setAlbumInfos with index 0. The favorite and delete options are then set
                // before showDlg is called.
                LPPlayMusicList().let {
                    it.list = listOf(itemValue)
                    val localMusic = UnifiedSearchUtils.LocalMusic.lpPlayMusicList2localMusic(it)
                    setAlbumInfos(localMusic, 0)
                }

                setWiiMFavorite(true)
                setDelOption(false)
                setFavoriteOption()
                showDlg(view)
            }

            else -> {
            }
        }
    }
}
