/*
 * Runs the multichannel sound tuning screen for one device obtained from parseAsOneDevice, and
 * finishes at once if there is none. The layout is data-bound to the activity and reads its
 * LiveData fields to draw each of three states: ready, tuning and done. A tap on the bottom button
 * or a retry in the timeout dialog calls viewModel.soundTuning(). The activity observes
 * viewNavigator to switch to the done state or to show a fail or timeout dialog. Which action the
 * bottom button takes depends on the text it currently shows.
 */
package com.quavorio.multichannel

import android.os.Bundle
import android.util.Pair
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.quavorio.parseAsOneDevice
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivitySoundtuningBinding
import com.quavorio.log.Logger
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.product.info.ViewNavigator
import com.quavorio.utils.Utils
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication

class SoundTuningActivity : AppCompatActivity() {

    /**
     * Each field holds the dialog of that kind that was shown last, so the next show can dismiss
     * it first; it is null until that dialog is first shown.
     */
    private var groupCalibrationFailTipDialog: GroupCalibrationFailTipDialog? = null
    private var groupCalibrationNegativeTipDialog: GroupCalibrationNegativeTipDialog? = null
    private var soundTuningFailTipDialog: SoundTuningFailTipDialog? = null

    /**
     * Assigned in onCreate only after a device is found; the bottom button and the retry path both
     * call it.
     */
    private lateinit var viewModel: SoundTuningViewModel

    /**
     * Each state value is a private mutable LiveData exposed through a read-only getter, and the
     * bound layout observes that getter.
     */
    private val _showBackBtn = MutableLiveData<Boolean>()
    val showBackBtn: LiveData<Boolean>
        get() = _showBackBtn
    private val _showMultichannelIcon = MutableLiveData<Boolean>()
    val showMultichannelIcon: LiveData<Boolean>
        get() = _showMultichannelIcon
    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean>
        get() = _showLoading
    private val _topText = MutableLiveData<CharSequence>()
    val topText: LiveData<CharSequence>
        get() = _topText
    private val _bottomText = MutableLiveData<CharSequence>()
    val bottomText: LiveData<CharSequence>
        get() = _bottomText

    /**
     * One pair per group member, holding its deviceName and its colour id as hex; it is null if
     * any link in the groupInfo chain is null.
     */
    private val _modelNameAndColors = MutableLiveData<List<Pair<String, String>>>()
    val modelNameAndColors: LiveData<List<Pair<String, String>>>
        get() = _modelNameAndColors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.decorateHarmanWindow(this)
        // With no device the activity finishes and returns before the ViewModel, layout or
        // observer is set up.
        val oneDevice = parseAsOneDevice() ?: run {
            finish()
            return
        }

        val list = oneDevice.groupInfoExt?.groupInfo?.groupInfo?.members?.map { groupMember ->
            Pair.create<String, String>(groupMember.deviceName, groupMember.getColorIdHex())
        }
        Logger.d(TAG, " list = $list")
        _modelNameAndColors.value = list

        // The factory hands the device to the ViewModel, and the provider keeps one instance per
        // activity across configuration changes.
        viewModel = ViewModelProvider(
            this,
            SoundTuningViewModelFactory(oneDevice)
        )[SoundTuningViewModel::class.java]

        // Sets the ready state before the layout is bound, so every view has a value when it first
        // observes.
        beforeTuningForUI()

        val binding = ActivitySoundtuningBinding.inflate(layoutInflater)
        // Without a lifecycle owner, the bound LiveData expressions would not update the views.
        binding.lifecycleOwner = this
        binding.activity = this

        fitSystemBar()
        setContentView(binding.root)

        // A success moves to the done state, a failure offers only closing, and a timeout offers a
        // retry; any other value is ignored.
        viewModel.viewNavigator.observe(this) {
            Logger.d(TAG, "group result item = $it")
            when (it) {
                ViewNavigator.SOUND_TUNING_Success -> {
                    tuningSucForUI()
                }
                ViewNavigator.SOUND_TUNING_Fail -> {
                    showSoundTuningFailTipDialog()
                }
                ViewNavigator.SOUND_TUNING_Timeout -> {
                    showGroupCalibrationNegativeTipDialog()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Replaces the base context with one carrying the app language and stores it on WAApplication;
     * a null context passes through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (null == newBase) {
            super.attachBaseContext(newBase)
            return
        }
        val context = LocaleLanConfigUtil.changeAppLan(newBase)
        WAApplication.me.mAppLanguageContext = context
        super.attachBaseContext(context)
    }

    /**
     * The bottom text is set to start_tuning here, and onBottomBtnClick reads that value to decide
     * to start tuning.
     */
    fun beforeTuningForUI() {
        _showBackBtn.value = true
        _showMultichannelIcon.value = true
        _topText.value = getString(R.string.text_tuning)
        _showLoading.value = false
        _bottomText.value = getString(R.string.start_tuning)
    }

    /**
     * Hides the back button and shows the loading indicator; the bottom text is left as it was.
     */
    fun tuningForUI() {
        _showBackBtn.value = false
        _showMultichannelIcon.value = true
        _topText.value = getString(R.string.text_tuning)
        _showLoading.value = true
    }

    /**
     * Changing the bottom text away from start_tuning makes the next bottom tap close the screen.
     */
    fun tuningSucForUI() {
        _showBackBtn.value = false
        _showMultichannelIcon.value = false
        _topText.value = getString(R.string.your_system_is_ready)
        _bottomText.value = getString(R.string.raltator_jbl_DONE)
        _showLoading.value = false
    }

    /**
     * Dismisses the earlier dialog of this kind before storing the new one in the field.
     */
    private fun showGroupCalibrationFailTipDialog() {
        groupCalibrationFailTipDialog?.dismiss()

        val dialog =
            GroupCalibrationFailTipDialog(this, GroupCalibrationFailTipDialogEvent(this))
        dialog.show()
        groupCalibrationFailTipDialog = dialog
    }

    private fun showGroupCalibrationNegativeTipDialog() {
        groupCalibrationNegativeTipDialog?.dismiss()

        val dialog =
            GroupCalibrationNegativeTipDialog(
                this,
                GroupCalibrationNegativeTipDialogEvent(this)
            )
        dialog.show()
        groupCalibrationNegativeTipDialog = dialog
    }

    fun onBackBtnClick() {
        finish()
    }

    /**
     * The shown text acts as the state. For example, after tuningSucForUI the text is
     * raltator_jbl_DONE, which does not match, so the activity finishes.
     */
    fun onBottomBtnClick() {
        if (_bottomText.value == getString(R.string.start_tuning)) {
            tuningForUI()
            viewModel.soundTuning()
        } else {
            finishAfterTransition()
        }
    }

    /**
     * Inner class, so it can reach the activity's dialog fields, viewModel and finish methods.
     */
    private inner class GroupCalibrationFailTipDialogEvent(private val context: Context) :
        IDialogEvent {
        override fun onCloseBtnClick() {
            groupCalibrationFailTipDialog?.dismiss()
            finishAfterTransition()
        }

        override fun onOKBtnClick() {
            groupCalibrationFailTipDialog?.dismiss()
            finishAfterTransition()
        }
    }

    /**
     * Close only dismisses the dialog and leaves the screen as it is, while OK retries tuning the
     * same way the bottom button does.
     */
    private inner class GroupCalibrationNegativeTipDialogEvent(private val context: Context) :
        IDialogEvent {
        override fun onCloseBtnClick() {
            groupCalibrationNegativeTipDialog?.dismiss()
        }

        override fun onOKBtnClick() {
            groupCalibrationNegativeTipDialog?.dismiss()
            tuningForUI()
            viewModel.soundTuning()
        }
    }

    private fun showSoundTuningFailTipDialog() {
        soundTuningFailTipDialog?.dismiss()

        val dialog =
            SoundTuningFailTipDialog(this, SoundTuningFailTipDialogEvent(this))
        dialog.show()
        soundTuningFailTipDialog = dialog
    }

    private inner class SoundTuningFailTipDialogEvent(private val context: Context) :
        IDialogEvent {
        override fun onCloseBtnClick() {
            soundTuningFailTipDialog?.dismiss()
            finishAfterTransition()
        }

        override fun onOKBtnClick() {
            soundTuningFailTipDialog?.dismiss()
            finishAfterTransition()
        }
    }

    companion object {
        private const val TAG = "SoundTuningActivity"
    }
}
