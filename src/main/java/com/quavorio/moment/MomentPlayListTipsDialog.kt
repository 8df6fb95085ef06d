/*
 * Slide-animated bottom dialog that shows the playlist tips layout and does nothing beyond
 * inflating and binding itself.
 */
package com.quavorio.moment

import android.content.Context
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogMomentPlaylistTipsBinding

class MomentPlayListTipsDialog(context: Context) :
    BottomPopUpDialog(context, R.style.SlideDialogAnim) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogMomentPlaylistTipsBinding.inflate(layoutInflater).apply {
            // lifecycleOwner lets LiveData in the layout's binding expressions update, and the
            // dialog variable passes this instance to them.
            lifecycleOwner = this@MomentPlayListTipsDialog
            dialog = this@MomentPlayListTipsDialog
            setContentView(root)
        }
    }

}
