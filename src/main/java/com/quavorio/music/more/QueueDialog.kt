/*
 * Bottom sheet that loads a device's play queue, lists it and marks the track now playing. On each
 * start it registers with AlbumMetadataUpdater, fetches the queue on DISPATCHER_API and publishes
 * the adapter, the list and the view style through LiveData bound into the layout; on stop it
 * unregisters. Queue and album messages move the highlighted row, and tapping a row asks the
 * device to play that position. Device play indexes are 1-based and list positions are 0-based, so
 * each crossing between them adds or subtracts one.
 */
package com.quavorio.music.more

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogQueueBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.music.Tools
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.action.lpmslib.LPMSBaseAction
import com.galsaza.model.PlayQueueMessage
import com.galsaza.model.albuminfo.AlbumMetadataUpdater
import com.galsaza.model.albuminfo.MessageAlbumObject
import com.galsaza.model.albuminfo.MessageAlbumType
import com.galsaza.model.menuslide.MessageMenuObject
import com.galsaza.model.menuslide.MessageMenuType

import java.util.Observable
import java.util.Observer

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QueueDialog(val device: OneDevice, context: Context) : BottomPopUpDialog(context), Observer {
    companion object{
        private const val TAG = "QueueDialog"
    }

    private lateinit var viewBinding: DialogQueueBinding
    override val heightMatchParent: Boolean = true

    enum class EnumViewStyle {
        LOADING, COMMON
    }

    private val _viewStyle: MutableLiveData<EnumViewStyle> = MutableLiveData(EnumViewStyle.LOADING)
    val viewStyle: LiveData<EnumViewStyle> get() = _viewStyle
    /**
     * True only while the style is LOADING, so it turns false as soon as a fetch finishes, even
     * when the fetch returned nothing.
     */
    val runLoading: LiveData<Boolean> = viewStyle.map { 
        EnumViewStyle.LOADING == it 
    }
    
    private val _songList: MutableLiveData<List<ItemQueue>> = MutableLiveData()
    val songList: LiveData<List<ItemQueue>> get() = _songList

    private val _selectedItem: MutableLiveData<ItemQueue> = MutableLiveData()
    val selectedItem: LiveData<ItemQueue> get() = _selectedItem

    private val _adapter: MutableLiveData<QueueAdapter> = MutableLiveData()
    val adapter: LiveData<QueueAdapter> get() = _adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DialogQueueBinding.inflate(layoutInflater)
        viewBinding.lifecycleOwner = this
        viewBinding.dialog = this
        setContentView(viewBinding.root)
    }

    override fun onStart() {
        super.onStart()
        Tools.updateDeviceItemInApplication(device)
        // This registration is undone in onStop, so update() receives messages only while the
        // dialog is started.
        AlbumMetadataUpdater.me().addObserver(this)
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            this@QueueDialog._viewStyle.value = EnumViewStyle.LOADING
            val data = withContext(DISPATCHER_API) {
                MoreHelper.requestQueueItems(TAG, device)
            }
            // A null or empty result creates no adapter and leaves any earlier one in place, yet
            // the style still switches to COMMON and songList takes the null or empty value.
            if (data?.isNotEmpty() == true) {
                _adapter.value = QueueAdapter(this@QueueDialog)
            }
            _viewStyle.value = EnumViewStyle.COMMON
            _songList.value = data
            // The device reports a 1-based play index
            updateSelectedItem(LPMSBaseAction.getCurrentPlayIndex() - 1)
        }
    }

    override fun onStop() {
        super.onStop()
        AlbumMetadataUpdater.me().deleteObserver(this)
    }

    /**
     * A negative index leaves the selection as it was, while an index past the end of the list
     * clears it to null. For example, a device play index of 3 arrives as 2 and selects the third
     * row.
     */
    private fun updateSelectedItem(idx:Int) {
        if(idx < 0) {
            Logger.w(TAG, "updateSelectedItem() >>> illegal current play index[$idx]")
            return
        }
        val item = songList.value?.getOrNull(idx)
        if(item == null) {
            Logger.w(TAG, "updateSelectedItem() >>> illegal index[$idx] by playlist[${songList.value?.size}]")
        } else {
            Logger.d(TAG, "updateSelectedItem() >>> index[$idx] item:$item")
        }
        _selectedItem.value = item
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun update(o: Observable?, arg: Any?) {
        if (arg is MessageMenuObject) {
            if (MessageMenuType.TYPE_PLAYQUEUE_CHANGED == arg.type) {
                val pair = arg.message
                // Only numeric messages for this dialog's device move the selection. A matching
                // message returns before the album check, and a non-numeric one is dropped.
                if (pair is PlayQueueMessage && device.wifiDevice?.deviceItem?.uuid == pair.uuid) {
                    pair.message?.toIntOrNull()?.apply {
                        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                            updateSelectedItem(this@apply - 1)
                        }
                    }
                    return
                }
            }
        }
        if(arg is MessageAlbumObject){
            if (MessageAlbumType.TYPE_UPDATE_ALBUMINFO ==arg.type){
                // Album updates carry no index and are not checked against the device, so the
                // current play index is read again from LPMSBaseAction.
                lifecycleScope.launch(DISPATCHER_FAST_MAIN){
                    updateSelectedItem(LPMSBaseAction.getCurrentPlayIndex() - 1)
                }
            }
        }
    }

    fun onItemClick(item: ItemQueue?) {
        if (null == item) return
        // Tapping the row already selected, a row that is not switchable, or a row not found in
        // the list sends nothing to the device.
        if (item == selectedItem.value) return
        if (!switchable(item)) return
        val playlist = songList.value ?: return
        val size = playlist.size
        val playIndex = playlist.indexOf(item)

        if(playIndex in 0 until size) {
            // The selection changes and the dialog closes only when the device call reports
            // success; otherwise the dialog stays open with the old selection.
            if (MoreHelper.playQueueByIndex(TAG, device, playIndex + 1)) {
                Logger.d(TAG, "onItemClick() >>> play new item: $item")
                _selectedItem.value = item
                dismiss()
            }
        }
    }

    // Items from a Spotify source can't be switched to from the queue
    private fun switchable(queue: ItemQueue?): Boolean {
        // A missing or blank source type is switchable. Otherwise a case-sensitive substring test
        // decides, so "LOCAL" passes and "SPOTIFY_CONNECT" does not.
        return queue?.albumInfo?.sourceType?.isNullOrBlank() ?: true ||
                queue?.albumInfo?.sourceType?.contains("SPOTIFY") == false
    }

}
