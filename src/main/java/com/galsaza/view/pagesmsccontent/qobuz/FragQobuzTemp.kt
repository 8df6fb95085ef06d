/*
 * Opens the "more info" options for one Qobuz track on a page inflated from translate_layout.
 * onViewCreated loads qobuzTrack as the only song at index 0 and calls doSongMoreInfo. It
 * registers a dismiss listener that later pops the page. The showDlg flag makes a repeated
 * onViewCreated pop the page instead of reopening the options.
 */
package com.galsaza.view.pagesmsccontent.qobuz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zentalia.baseui.FragmentTabUtils
import com.galsaza.R
import com.galsaza.model.qobuz.search.SearchTracksItem
import com.galsaza.utils.statusbar.StatusBarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragQobuzTemp : FragQobuzBase() {
    var showDlg = false
    var qobuzTrack:SearchTracksItem? = null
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
        val track = qobuzTrack
        // With no track set, nothing is shown and the page stays on the stack.
        if(track == null){
            return
        }
        // Once the options have been shown, a recreated view pops the page instead.
        if(showDlg){
            FragmentTabUtils.popBack(this)
            return
        }
        showDlg = true
        songList = mutableListOf(track)
        mSelectSongOptionIndex = 0
        doSongMoreInfo()
        setOnDismissLister {
            lifecycleScope.launch(Dispatchers.Main) {
                // After 500 ms, the page pops only if the topmost fragment is a FragQobuzTemp. If
                // the activity is gone, the safe calls yield null and nothing pops.
                delay(500)
                val isLast = activity?.supportFragmentManager?.fragments?.lastOrNull()
                if(isLast is FragQobuzTemp){
                    FragmentTabUtils.popBack(this@FragQobuzTemp)
                }
            }
        }

    }

}
