/*
 * Shows a bottom pop-up menu of actions for the track playing on one device. Its state starts from
 * a snapshot of the device. Between onStart and onStop, a registered device listener pushes song,
 * artist, cover and source changes into LiveData on the main dispatcher. dataBinding, run from
 * onCreate after the content view is set, wires MediatorLiveData so that titles and visibility are
 * recomputed from those values and from the view model's support flags and favourite states. Each
 * action button forwards to the optional listener, passing the construction-time track source and
 * Alexa/Pandora flag, and then dismisses the dialog.
 */
package com.quavorio.music.more

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.quavorio.BottomPopUpDialog
import com.quavorio.safeAddSources
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogPlayerMoreBinding
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.artistName
import com.quavorio.discover.bean.songName
import com.quavorio.music.Tools
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.launch

class MoreDialog(
    private val activity: FragmentActivity,
    private val device: OneDevice,
    private val listener: IMoreEventListener? = null
) : BottomPopUpDialog(activity) {

    /**
     * Read once at construction and never updated by the device listener, unlike _trackSource. It
     * feeds the view model factory and every button callback.
     */
    private val trackSource: String? =
        device.wifiDevice?.deviceItem?.devInfoExt?.dlnaTrackSource

    private val isAlexaOrPandora: Boolean =
        device.wifiDevice?.deviceItem?.devInfoExt?.isAlexaOrPandora == true

    /**
     * Scoped to the activity, so ViewModelProvider returns an existing instance if there is one.
     * In that case these factory arguments only take effect on first creation.
     */
    private val viewModel: MoreViewModel = ViewModelProvider(
        activity,
        MoreViewModelFactory(device, trackSource, isAlexaOrPandora)
    )[MoreViewModel::class.java]

    private val _albumCoverUrl = MutableLiveData<String?>(device.albumCover)
    val albumCoverUrl: LiveData<String?> get() = _albumCoverUrl

    private val _deviceItem = MutableLiveData(device.wifiDevice?.deviceItem)
    val deviceItem: LiveData<DeviceItem?> get() = _deviceItem

    private val _mediumSource = MutableLiveData(device.mediumSource)
    private val _trackSource = MutableLiveData(device.trackSource)

    /**
     * Seeded from the device snapshot so the source has a value before dataBinding attaches the
     * live medium and track sources.
     */
    private val _musicServiceSource =
        MediatorLiveData<EnumMusicServiceSource>(Tools.mapMusicServiceSource(device.mediumSource, device.trackSource))
    val musicServiceSource: LiveData<EnumMusicServiceSource> get() = _musicServiceSource

    private val _songName = MutableLiveData<String>(device.songName())
    val songName: LiveData<String> get() = _songName

    private val _artistName = MutableLiveData<String>(device.artistName())
    val artistName: LiveData<String> get() = _artistName

    /**
     * Any value other than true, including null, selects the add icon.
     */
    val favouriteIcon = viewModel.isFavourite.map {
        when (it) {
            true -> R.drawable.ic_favourite_remove_fg_primary
            else -> R.drawable.ic_favourite_add_fg_primary
        }
    }

    private val _favouriteTitle = MediatorLiveData<String>()
    val favouriteTitle: LiveData<String> get() = _favouriteTitle

    private val _isFavouriteVisible = MediatorLiveData<Boolean>()
    val isFavouriteVisible: LiveData<Boolean> get() = _isFavouriteVisible

    /**
     * The support flags are read by position: 0 favourite, 1 playlist, 2 my music, 3 view artist,
     * 4 view album, 5 track radio. A null or too-short array gives false through getOrNull.
     */
    val isAddToPlaylistVisible = viewModel.functionSupportFlags.map {
        it?.getOrNull(1) == true
    }

    val isAddToMyMusicVisible = viewModel.functionSupportFlags.map {
        it?.getOrNull(2) == true
    }

    private val _isViewArtistVisible = MediatorLiveData<Boolean>()
    val isViewArtistVisible : LiveData<Boolean> get() = _isViewArtistVisible

    private val _isViewAlbumVisible = MediatorLiveData<Boolean>()
    val isViewAlbumVisible : LiveData<Boolean> get() = _isViewAlbumVisible

    val isPlayTrackRadioVisible = viewModel.functionSupportFlags.map {
        it?.getOrNull(5) == true
    }

    val myMusicTitle = viewModel.isAddedMyMusic.map {
        activity.resources.getString(
            if (it) R.string.raltator_NewPlayView_Remove_from_my_music
            else R.string.raltator_NewPlayView_Add_to_my_music
        )
    }

    /**
     * Both ids are taken from the snapshot and never refreshed. Artist and album visibility
     * therefore change only with the flags and the track source.
     */
    private val _artistId = MutableLiveData(device.wifiDevice?.deviceItem?.devInfoExt?.albumInfo?.ArtistId)
    private val _albumId = MutableLiveData(device.wifiDevice?.deviceItem?.devInfoExt?.albumInfo?.AlbumId)

    val isAlbumCoverVisible = albumCoverUrl.map {
        !it.isNullOrBlank()
    }

    /**
     * Each callback sets its LiveData inside lifecycleScope on the main dispatcher, because
     * setting value directly is only allowed on the main thread.
     */
    private val deviceListener = object : IOneDeviceListener {

        override fun onSongName(songName: String?) {
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) { _songName.value = songName }
        }

        override fun onArtistName(artistName: String?) {
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) { _artistName.value = artistName }
        }

        override fun onAlbumCover(url: String?) {
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) { _albumCoverUrl.value = url }
        }

        override fun onMediumSource(source: String?) {
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) { _mediumSource.value = source }
        }

        override fun onTrackSource(source: String?) {
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) { _trackSource.value = source }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        val binding: DialogPlayerMoreBinding = DialogPlayerMoreBinding.inflate(layoutInflater).apply {
            // The lifecycle owner lets the binding observe the LiveData. The dialog variable gives
            // the layout these LiveData fields and the click handlers.
            this.lifecycleOwner = this@MoreDialog
            this.dialog = this@MoreDialog
        }
        setContentView(binding.root)
        dataBinding()
    }

    private fun dataBinding() {
        // The service source is remapped whenever either the medium or the track source changes.
        _musicServiceSource.safeAddSources(_mediumSource, _trackSource) { mediumSource, trackSource ->
            _musicServiceSource.value = Tools.mapMusicServiceSource(mediumSource, trackSource)
        }

        // The chosen string is formatted with the service's display name. If the source is null,
        // or toMainItem yields null, an empty string fills the placeholder.
        _favouriteTitle.safeAddSources(_musicServiceSource, viewModel.isFavourite) { source, isFavourite ->
            _favouriteTitle.value =
                activity.resources.getString(
                    if (isFavourite == true) R.string.raltator_NewPlayView_Remove_from____favorites
                    else R.string.raltator_NewPlayView_Add_to____favorites
                ).format(source?.let { Tools.toMainItem(it) }?.Name ?: "")
        }

        // For example, flags [true] with ableFavourite null gives false, because both must be
        // true.
        _isFavouriteVisible.safeAddSources(viewModel.functionSupportFlags, viewModel.ableFavourite) { flags, able ->
            _isFavouriteVisible.value = mapFavouriteVisible(flags, able)
        }

        _isViewArtistVisible.safeAddSources(viewModel.functionSupportFlags, _trackSource, _artistId) { flags, trackSource, artistId ->
            _isViewArtistVisible.value = mapViewArtistVisible(flags, trackSource, artistId)
        }

        _isViewAlbumVisible.safeAddSources(viewModel.functionSupportFlags, _trackSource, _albumId) { flags, trackSource, albumId ->
            _isViewAlbumVisible.value = mapViewAlbumVisible(flags, trackSource, albumId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with removal in onStop, so updates only arrive while the
        // dialog is started. A view model refresh is requested on every start.
        device.registerDeviceListener(deviceListener)
        viewModel.refreshStates()
    }

    override fun onStop() {
        super.onStop()
        device.unregisterDeviceListener(deviceListener)
    }

    private fun mapFavouriteVisible(flags: BooleanArray?, able: Boolean?): Boolean {
        return flags?.getOrNull(0) == true && able == true
    }

    private fun mapViewArtistVisible(flags: BooleanArray?, trackSource: String?, artistId: String?): Boolean {
        // For example, with flag 3 true and track source "prime", the item shows even with a blank
        // artistId, since the check ignores case. With a null track source, equals returns false
        // and a non-blank artistId is required.
        return flags?.getOrNull(3) == true && (trackSource.equals("Prime", ignoreCase = true) || artistId.isNullOrBlank().not())
    }

    private fun mapViewAlbumVisible(flags: BooleanArray?, trackSource: String?, albumId: String?): Boolean {
        // Same rule as the artist check, using flag 4 and the album id.
        return flags?.getOrNull(4) == true && (trackSource.equals("Prime", ignoreCase = true) || albumId.isNullOrBlank().not())
    }

    fun onFavouriteBtnClick() {
        // Passes the favourite state as it is now, and a null state counts as not favourite. The
        // listener is expected to add or remove based on it.
        listener?.onFavouriteBtnClick(
            trackSource = trackSource,
            isAlexaOrPandora = isAlexaOrPandora,
            isFavourite = viewModel.isFavourite.value == true
        )
        dismiss()
    }

    fun onAddToPlaylistBtnClick() {
        listener?.onAddToPlaylistBtnClick(
            trackSource = trackSource,
            isAlexaOrPandora = isAlexaOrPandora
        )
        dismiss()
    }

    fun onAddToMyMusicBtnClick() {
        listener?.onAddToMyMusicBtnClick(
            trackSource = trackSource,
            isAlexaOrPandora = isAlexaOrPandora,
            isAddedMyMusic = viewModel.isAddedMyMusic.value == true
        )
        dismiss()
    }

    fun onViewArtistBtnClick() {
        listener?.onViewArtistBtnClick(
            trackSource = trackSource,
            isAlexaOrPandora = isAlexaOrPandora
        )
        dismiss()
    }

    fun onViewAlbumBtnClick() {
        listener?.onViewAlbumBtnClick(
            trackSource = trackSource,
            isAlexaOrPandora = isAlexaOrPandora
        )
        dismiss()
    }

    fun onPlayTrackRadioBtnClick() {
        listener?.onPlayTrackRadio(
            trackSource = trackSource,
            isAlexaOrPandora = isAlexaOrPandora,
        )
        dismiss()
    }

    /**
     * Dismisses without notifying the listener.
     */
    fun onCancelClick() {
        dismiss()
    }

}
