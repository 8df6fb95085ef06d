/*
 * Bottom sheet that guides the user through choosing a voice assistant for a device, over two
 * pages. Page ONE offers setup or later, and page TWO picks Alexa, Google or both and hands off to
 * VAPortalHelper. The layout is bound to this instance through data binding: it reads the pager,
 * selection and image LiveData and calls the click methods. Showing the dialog and pressing setup
 * each write a flag into the shared setup record in CoulsonFirebaseManager. The entry value passed
 * to the portal depends on isFromOOBE.
 */
package com.quavorio.va

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.BottomPopUpDialog
import com.quavorio.EventUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogVaGuideBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.va.refactor.CoulsonFirebaseManager
import com.quavorio.va.refactor.VAPortalHelper
import java.util.LinkedList

class VAGuideDialog(
    private val activity: ComponentActivity,
    private val device: OneDevice,
    private val isFromOOBE: Boolean = true
) :
    BottomPopUpDialog(activity, R.style.SlideDialogAnim) {
    /**
     * Starts on page ONE; onSetupBtnClick moves to TWO and onBackBtnClick returns to ONE.
     */
    private val _pager: MutableLiveData<EnumVAGuidePager> = MutableLiveData(EnumVAGuidePager.ONE)
    val pager: LiveData<EnumVAGuidePager> = _pager

    /**
     * Defaults to BOTH, so pressing continue without making a choice starts the combined Google
     * and Alexa flow.
     */
    private val _selection: MutableLiveData<EnumVAGuideSelection> =
        MutableLiveData(EnumVAGuideSelection.BOTH)
    val selection: LiveData<EnumVAGuideSelection> = _selection

    private val _upperImgRes = MutableLiveData<Int>()
    val upperImgRes: LiveData<Int> = _upperImgRes

    private val _lowerImgRes = MutableLiveData<Int>()
    val lowerImgRes: LiveData<Int> = _lowerImgRes

    private val queue = LinkedList<EnumVAGuideSelection>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogVaGuideBinding.inflate(layoutInflater)
        binding.dialog = this
        // Makes the dialog the lifecycle owner of the binding so that LiveData changes reach the
        // bound layout.
        binding.lifecycleOwner = this
        val view = binding.root
        setContentView(view)
        initAlexaAndGoogleVAIcon()
        // Marks in the shared setup record that the user landed on this guide, and creates that
        // record if none exists yet.
        CoulsonFirebaseManager.recordLandOnServiceValue(EventUtils.Dimension.EnumVAResult.TRUE.value)
    }

    private fun initAlexaAndGoogleVAIcon() {
        // Picks 0 or 1 at random: 0 puts the Google icon on top and Alexa below, and 1 swaps them.
        val index = (0..1).random()
        if (index % 2 == 0) {
            _upperImgRes.value = R.drawable.ic_google_va
            _lowerImgRes.value = R.drawable.ic_alexa_va
        } else {
            _upperImgRes.value = R.drawable.ic_alexa_va
            _lowerImgRes.value = R.drawable.ic_google_va
        }
    }

    fun onLearnMoreClick() {
        activity.startActivity(Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(LEARN_MORE_LINK)
        })
    }

    fun onSetupBtnClick() {
        _pager.value = EnumVAGuidePager.TWO
        // Setting landOnServiceVa to TRUE here lets
        // CoulsonFirebaseManager.recordVaSetupOptionValue later keep a GVA_ALEXA option instead of
        // overwriting it.
        CoulsonFirebaseManager.recordLandOnServiceVaValue(EventUtils.Dimension.EnumVAResult.TRUE.value)
    }

    fun onLaterBtnClick() {
        dismiss()
    }

    fun onBackBtnClick() {
        _pager.value = EnumVAGuidePager.ONE
    }

    fun onSelect(select: EnumVAGuideSelection) {
        _selection.value = select
    }

    fun onContinueBtnClick() {
        // Each branch picks the entry value: OOBE when opened from setup, otherwise the post-OOBE
        // banner value for that choice. A null selection starts nothing, but the dialog is still
        // dismissed.
        when (selection.value) {
            EnumVAGuideSelection.BOTH -> {
                Logger.i(TAG, "onContinueBtnClick() >>> portal Alexa VA and store Google VA")
                queue.offer(EnumVAGuideSelection.GOOGLE_VA)
                VAPortalHelper.portalGVAAndAlexa(
                    context = activity,
                    device = device,
                    coulsonEntry = if (isFromOOBE) {
                        EventUtils.Dimension.EnumCoulsonEntry.OOBE
                    } else {
                        EventUtils.Dimension.EnumCoulsonEntry.POST_OOBE_BANNER_GVA_ALEXA
                    }
                )
            }
            EnumVAGuideSelection.ALEXA -> {
                Logger.i(TAG, "onContinueBtnClick() >>> portal Alexa VA")
                VAPortalHelper.portalAlexa(
                    context = activity,
                    device = device,
                    coulsonEntry = if (isFromOOBE) {
                        EventUtils.Dimension.EnumCoulsonEntry.OOBE
                    } else {
                        EventUtils.Dimension.EnumCoulsonEntry.POST_OOBE_BANNER_ALEXA
                    }
                )
            }
            EnumVAGuideSelection.GOOGLE_VA -> {
                VAPortalHelper.portalGVA(
                    context = activity,
                    device = device,
                    coulsonEntry = if (isFromOOBE) {
                        EventUtils.Dimension.EnumCoulsonEntry.OOBE
                    } else {
                        EventUtils.Dimension.EnumCoulsonEntry.POST_OOBE_BANNER_GVA
                    }
                )
            }
            else -> {
            }
        }
        dismiss()
    }

    companion object {
        private const val TAG = "VAGuideDialog"
        private const val LEARN_MORE_LINK = "https://www.vendor.example/mae"
    }
}
