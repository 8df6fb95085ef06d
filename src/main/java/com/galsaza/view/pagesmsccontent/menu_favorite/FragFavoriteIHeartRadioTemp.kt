/*
 * Shows an iHeartRadio options dialog for a single favorite item over an empty page, then removes
 * the page. onCreateView inflates the layout once and reuses it. onViewCreated loads the item into
 * the base class as a one-entry album, sets favorite and preset state, and opens the dialog. The
 * callback given to showDlg pops the fragment again.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.zentalia.baseui.FragmentTabUtils
import com.galsaza.R
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem
import com.galsaza.utils.statusbar.StatusBarUtils
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragFavoriteIHeartRadioTemp(val playItem: LPiHeartPlayItem?) : IHeartRadioBase() {

    /**
     * Set once the dialog has been shown. If the view is created a second time, the fragment pops
     * itself at once instead of showing the dialog again.
     */
    var showDlg = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // cview is kept across view recreations, so the same view is returned each time.
        if (cview == null) {
            cview = inflater.inflate(R.layout.translate_layout, null)
        }
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true)
        return cview
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (showDlg) {
            FragmentTabUtils.popBack(this@FragFavoriteIHeartRadioTemp)
            return
        }
        showDlg = true

        // If playItem is null, the album list holds a single null entry.
        setAlbumInfos(mutableListOf(playItem?.convertToAlbum()), 0)
        setWiiMFavorite(true)
        isMenuFavorite(playItem)
        isMenuFavorite1(playItem)

        isPreset()


        showDlg(cview) {
            // Waits 500 ms on the main thread, then pops only if the activity's last fragment is
            // still of this class. That way a page pushed in the meantime is left alone.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(500)
                if (requireActivity().supportFragmentManager.fragments.lastOrNull() is FragFavoriteIHeartRadioTemp) {
                    FragmentTabUtils.popBack(this@FragFavoriteIHeartRadioTemp)
                }
            }

        }


    }

}
