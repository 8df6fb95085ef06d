/*
 * Shows a dialog for one iHeartRadio play item on a page inflated from translate_layout, and
 * removes that page from the back stack once it is no longer needed. onViewCreated converts
 * playItem into album and search items, checks its favorite and preset states, then opens the
 * dialog through showDlg. The block passed to showDlg pops the page after a short delay. The
 * showDlg flag makes sure a second onViewCreated pops the page instead of opening the dialog
 * again.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zentalia.baseui.FragmentTabUtils
import com.galsaza.R
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem
import com.galsaza.utils.statusbar.StatusBarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragIHeartRadioTemp : IHeartRadioBase() {
    /**
     * Set to true the first time the dialog opens. If the view is created again later, the page
     * pops itself instead of showing a duplicate dialog.
     */
    var showDlg = false
    var playItem: LPiHeartPlayItem? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated only once and reused, so a recreated view keeps the same cview.
        if (cview == null) {
            cview = inflater.inflate(R.layout.translate_layout, null)
        }
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true)
        return cview
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (showDlg) {
            FragmentTabUtils.popBack(this)
            return
        }
        showDlg = true
        // The album list holds just this item, selected at index 0.
        setAlbumInfos(mutableListOf(playItem?.convertToAlbum()), 0)
        setWiiMFavorite(true)
        val realItem = playItem?.convertToRealItem()
        val searchItem = getSearchItem(realItem)
        isFavorite(searchItem)
        isFavorite1(searchItem)
        isPreset()
        showDlg(cview) {
            // Waits 500 ms and then pops only if the activity's topmost fragment is a
            // FragIHeartRadioTemp. This leaves alone any page pushed on top in the meantime.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(500)
                val isLast = requireActivity().supportFragmentManager.fragments.lastOrNull()
                if(isLast is FragIHeartRadioTemp){
                    FragmentTabUtils.popBack(this@FragIHeartRadioTemp)
                }
            }
        }
    }
}
