/*
 * Base bottom sheet that lists the music services of one device. onCreate inflates the data-bound
 * layout, wires it to an activity-scoped list view model and the subclass's adapter, and forwards
 * each musicSources emission to the optional listener. The view model observes the dialog's
 * lifecycle only between onStart and onStop. Subclasses supply the adapter and the item-click
 * handling.
 */
package com.quavorio.music.service

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavorio.BaseAdapter
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogMusicServiceListBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.webview.models.OneHybridViewModel
import com.quavorio.webview.models.OneHybridViewModelFactory
import com.galsaza.model.local_music.MainItem

abstract class AbsServiceListDialog(
    protected val activity: FragmentActivity,
    protected val device: OneDevice,
    protected val listener: IMusicServiceListListener? = null
) :
    BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    /**
     * Scoped to the activity, so the factory's device is used only when no instance exists yet;
     * later dialogs on the same activity get the existing view model.
     */
    protected val musicServiceListViewModel: MusicServiceListViewModel by lazy {
        ViewModelProvider(
            activity,
            MusicServiceListViewModelFactory(device)
        ).get(MusicServiceListViewModel::class.java)
    }

    protected val oneHybridViewModel: OneHybridViewModel by lazy {
        ViewModelProvider(activity, OneHybridViewModelFactory(device, null, null, null)).get(OneHybridViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // listAdapter is read here, so a subclass must have it ready before the dialog is created.
        val binding = DialogMusicServiceListBinding.inflate(LayoutInflater.from(context)).apply {
            dialog = this@AbsServiceListDialog
            lifecycleOwner = this@AbsServiceListDialog
            viewModel = musicServiceListViewModel
            adapter = listAdapter
        }
        setContentView(binding.root)

        // 获取到音乐服务源
        musicServiceListViewModel.musicSources.observe(this) {
            // With no listener the emission is dropped; because the dialog is the owner, delivery
            // happens only while the dialog is at least started.
            listener?.onMusicServices(it)
        }
    }

    override fun onStart() {
        super.onStart()
        //在onStart()中就放开生命周期的观察
        lifecycle.addObserver(musicServiceListViewModel)
    }

    override fun onStop() {
        super.onStop()
        lifecycle.removeObserver(musicServiceListViewModel)
    }

    fun onCloseBtnClick() {
        dismiss()
    }

    abstract val listAdapter: BaseAdapter<*, *>
    abstract fun onItemClick(mainItem: MainItem?)
}
