/*
 * Shows the song options for one Qobuz track over an empty page, then removes the page. qobuzTrack
 * must be assigned before the view is created, because onViewCreated does nothing without it. On
 * the first creation it loads the track as a one-song selection and calls doSongMoreInfo. The
 * callback registered through setOnDismissLister pops the fragment after a short delay.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.zentalia.baseui.FragmentTabUtils
import com.galsaza.R
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem
import com.galsaza.utils.statusbar.StatusBarUtils
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragFavoriteQobuzTemp() : FragQobuzBase() {

    var showDlg = false
    var qobuzTrack: QobuzPlayItem? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (cview == null) {
            cview = inflater.inflate(R.layout.translate_layout, null)
        }
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true)
        return cview
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A local copy that shadows the field, so the rest of the method uses a non-null track.
        // With no track the fragment neither shows anything nor pops.
        val qobuzTrack = this.qobuzTrack ?: return

        if (showDlg) {
            FragmentTabUtils.popBack(this)
            return
        }
        showDlg = true

        // The one-track list and index 0 are set before doSongMoreInfo(), so it finds this track
        // as the selection.
        songList1 = mutableListOf(qobuzTrack)
        mSelectSongOptionIndex = 0
        doSongMoreInfo()
        setOnDismissLister {
            lifecycleScope.launch(Dispatchers.Main) {
                // After 500 ms, pops only if this class is still the activity's last fragment.
                delay(500)
                if (requireActivity().supportFragmentManager.fragments.lastOrNull() is FragFavoriteQobuzTemp) {
                    FragmentTabUtils.popBack(this@FragFavoriteQobuzTemp)
                }
            }

        }

    }

}
