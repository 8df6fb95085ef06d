/*
 * Hosts a landscape effects screen for a found speaker: launchEffectLab packs the device uuid and
 * product line into an Intent, and onCreate uses parseBundle to look the device up in DeviceStore
 * and hand it to EffectLabViewModel, finishing at once if any step fails. The tone and voice icon
 * arrays may be swapped for newer sets before the binding is inflated, because the voice grid's
 * column count is taken from that array. The five effect bars send level changes to the view model
 * unless the pitch shifter is on, in which case a confirm dialog is shown, one at a time.
 * attachBaseContext wraps the context in the app's chosen language before anything else runs.
 */
package com.quavorio.effectlab

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityEffectLabBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.effectlab.bt.partybox.DJFilterName
import com.quavorio.effectlab.bt.partybox.TurnOffPitchShifterConfirmDialog
import com.quavorio.log.Logger
import com.quavorio.utils.Utils
import com.quavorio.widget.DJEffectBar2
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.action.lan.LocaleLan
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.ClickHelper
import com.galsaza.utils.ScreenUtil
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.GridSpaceItemDecoration
import java.util.Locale

class EffectLabActivity : AppCompatActivity() {

    companion object {
        const val TAG = "EffectLabActivity"

        /**
         * Extra keys shared by launchEffectLab and parseBundle; if the two disagree, the screen
         * closes as soon as it opens.
         */
        private const val BUNDLE_UUID = "Bundle_UUID"
        private const val BUNDLE_PRODUCT_LINE = "Bundle_PRODUCT_LINE"

        /**
         * Returns without launching when the device has no pid. Only PartyBox and One devices get
         * a product line extra; any other device still starts the activity, but parseBundle then
         * finds no product line and finishes it.
         */
        fun launchEffectLab(activity: Activity, device: BaseDevice<*, *, *, *, *, *>) {
            if (device.pid == null) {
                return
            }

            val intent = Intent(activity, EffectLabActivity::class.java)
            intent.putExtra(BUNDLE_UUID, device.uuid)
            if (device is PartyBoxDevice) {
                intent.putExtra(BUNDLE_PRODUCT_LINE, EnumProductLine.PARTY_BOX)
            } else if (device is OneDevice) {
                intent.putExtra(BUNDLE_PRODUCT_LINE, EnumProductLine.ONE)
            }

            LogsUtil.d(TAG, "startActivity")
            activity.startActivity(intent)
        }
    }

    /**
     * These lateinit fields are set in onCreate, productLine inside parseBundle and the rest after
     * it, so none of them may be read before parseBundle returns true.
     */
    private lateinit var binding: ActivityEffectLabBinding

    private lateinit var productLine: EnumProductLine

    private lateinit var soundToneAdapter: SoundToneAdapter

    private lateinit var djVoiceAdapter: DjVoiceAdapter

    /**DTone*/
    val soundToneDrawableArray = intArrayOf(
        R.drawable.icon_party_tone_horn,
        R.drawable.icon_party_tone_game,
        R.drawable.icon_party_tone_like,
        R.drawable.icon_party_tone_boo,
        R.drawable.icon_party_tone_disc1,
        R.drawable.icon_party_tone_disc2,
        R.drawable.icon_party_tone_disc3,
        R.drawable.icon_party_tone_clap
    )

    /**DJ mode*/
    var djVoiceDrawableArray = intArrayOf(
        R.drawable.icon_party_sound_lets_go,
        R.drawable.icon_party_sound_hands_up_dark2,
        R.drawable.icon_party_sound_hey_dark,
        R.drawable.icon_party_sound_party_dark,
        R.drawable.icon_party_sound_jump_dark
    )


    /**
     * Created on first use, which is the updateDevice call inside parseBundle. ViewModelProvider
     * keeps the same instance across configuration changes.
     */
    private val viewModel: EffectLabViewModel by lazy {
        ViewModelProvider(
            this,
            EffectLabViewModelFactory(this)
        )[EffectLabViewModel::class.java]
    }

    /**
     * Tags each bar with its DJFilterName, which onDjEffectLevelChange casts back to pick the
     * filter. PartyBox bars get 4 levels and all others 100. It reads productLine, so it must run
     * after parseBundle.
     */
    private fun buildDjEffectBars() {
        binding.effectBarRepeater.tag = DJFilterName.REPEATER
        binding.effectBarFilter.tag = DJFilterName.FILTER
        binding.effectBarGater.tag = DJFilterName.GATER
        binding.effectBarEcho.tag = DJFilterName.ECHO
        binding.effectBarWipeout.tag = DJFilterName.WIPEOUT

        listOf(
            binding.effectBarRepeater,
            binding.effectBarFilter,
            binding.effectBarGater,
            binding.effectBarEcho,
            binding.effectBarWipeout
        ).forEach {
            it.maxLevel = if (productLine == EnumProductLine.PARTY_BOX) {
                4
            } else {
                100
            }
            it.onLevelChanged = { level, v -> onDjEffectLevelChange(level, v) }
        }
    }

    /**
     * Keeps the confirm dialogs from stacking; it is reset on turn-off, on cancel and on dismiss.
     */
    private var isTurnOffPitchShifterDialogVisible: Boolean = false

    /**
     * While the pitch shifter is on, a bar move only raises the confirm dialog and no filter level
     * is sent; otherwise the bar's tag and level go to setDjFilter.
     */
    fun onDjEffectLevelChange(level: Int, v: DJEffectBar2) {
        LogsUtil.d(TAG, "onLevelChanged value: ${v.tag}, $level")
        if (viewModel.isPitchShifterOn()) {
            showTurnOffPitchShifterDialogIfNeeded()
        } else {
            // ignore too fast click on bar
            if (v.maxLevel > 100 && ClickHelper.isFastClick(200)) {
                return
            }

            // The cast only holds for bars tagged in buildDjEffectBars.
            viewModel.setDjFilter(v.tag as DJFilterName, level)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)

        super.onCreate(savedInstanceState)
        LogsUtil.d(TAG, "onCreate")
        // A missing extra or an unknown device closes the screen before any view is built.
        if (!parseBundle(intent)) {
            finish()
            return
        }
        // Landscape in either direction, following the sensor as far as the user's rotation
        // setting allows.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE


        // Must run before viewBinding, which sizes the voice grid from djVoiceDrawableArray.
        customizeForNewDJTonesSupport()

        soundToneAdapter = SoundToneAdapter(this)
        djVoiceAdapter = DjVoiceAdapter(this)
        // The adapters are created first so the binding can hold them; each RecyclerView's adapter
        // property is set later, by the layout listeners below.
        binding = viewBinding(soundToneAdapter, djVoiceAdapter)
        hideNavKey(this@EffectLabActivity)
        setContentView(binding.root)
        // Runs after setContentView because it works on binding.
        buildDjEffectBars()
    }

    /**
     * Looks the uuid up as a PartyBox whatever the product line. When none is found the pid is
     * null, and the == true check treats a null answer as no support. With support, tone icons 3
     * to 6 are replaced in place and the voice set drops to four icons, so the voice grid gets
     * four columns instead of five.
     */
    private fun customizeForNewDJTonesSupport() {
        val uuid = intent.getStringExtra(BUNDLE_UUID)
        if (uuid == null) {
            Logger.e(TAG, "parseBundle() >>> missing UUID")
            return
        }

        val device = DeviceStore.findPartyBox(uuid)
        if (AppConfigurationUtils.isSupportGen4DJTone(device?.pid) == true) {
            soundToneDrawableArray[3] = R.drawable.icon_party_tone_goal_shout
            soundToneDrawableArray[4] = R.drawable.icon_party_tone_disc
            soundToneDrawableArray[5] = R.drawable.icon_party_tone_drum
            soundToneDrawableArray[6] = R.drawable.icon_party_tone_fans_cheering

            djVoiceDrawableArray = intArrayOf(
                R.drawable.icon_party_sound_lets_go,
                R.drawable.icon_party_sound_hands_up_dark2,
                R.drawable.icon_party_sound_hey_dark,
                R.drawable.icon_party_sound_party_dark
            )
        }
    }


    /**
     * Returns false, and onCreate then finishes, when the intent is null, the uuid is missing, the
     * product line extra is missing or not an EnumProductLine, or DeviceStore has no matching
     * device. For example, PARTY_BOX with a uuid not in the store gives false.
     */
    private fun parseBundle(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }

        // 1. parse UUID
        val uuid: String? = intent.getStringExtra(BUNDLE_UUID)
        if (uuid == null) {
            Logger.e(TAG, "parseBundle() >>> missing UUID")
            return false
        }

        // 2. parse product line
        productLine = intent.getSerializableExtra(BUNDLE_PRODUCT_LINE) as? EnumProductLine
            ?: run {
                Logger.e(TAG, "parseBundle() >>> missing product line")
                return false
            }

        // 3. parse base device and assign your view model
        var baseDevice: BaseDevice<*, *, *, *, *, *>? = null
        // Product lines other than PARTY_BOX and ONE leave baseDevice null, so the method returns
        // false.
        when (productLine) {
            EnumProductLine.PARTY_BOX -> {
                baseDevice = DeviceStore.findPartyBox(uuid)
            }

            EnumProductLine.ONE -> {
                baseDevice = DeviceStore.findOne(uuid)
            }

            else -> {}
        }

        if (baseDevice != null) {
            // Hands the device to the view model before any view is built, so the binding receives
            // a view model that already has its device.
            viewModel.updateDevice(baseDevice)
            return true
        } else {
            return false
        }
    }

    fun onSoundToneItemClick(position: Int) {
        viewModel.playDTone(position)
    }

    fun onDjVoiceItemClick(position: Int) {
        viewModel.playDjVoice(position)
    }

    /**
     * Inflates the layout and fills its binding variables; setting lifecycleOwner lets bound
     * LiveData refresh the views while the activity is active.
     */
    private fun viewBinding(
        soundToneAdapter: SoundToneAdapter,
        djVoiceAdapter: DjVoiceAdapter
    ): ActivityEffectLabBinding {
        return ActivityEffectLabBinding.inflate(layoutInflater).apply {
            activity = this@EffectLabActivity
            viewModel = this@EffectLabActivity.viewModel

            /** d tones*/
            this.soundToneAdapter = soundToneAdapter

            /**sound voice*/
            this.djVoiceAdapter = djVoiceAdapter

            lifecycleOwner = this@EffectLabActivity
            /**d tones*/
            recycleViewSoundTone.layoutManager =
                GridLayoutManager(this@EffectLabActivity, 4)
            // The count check keeps the spacing from being added a second time if this
            // RecyclerView is decorated again.
            if (recycleViewSoundTone.itemDecorationCount == 0) {
                recycleViewSoundTone.addItemDecoration(
                    GridSpaceItemDecoration(
                        4,
                        ScreenUtil.dip2px(this@EffectLabActivity, 9f),
                        ScreenUtil.dip2px(this@EffectLabActivity, 9f)
                    )
                )

            }

            /**sound voice*/
            recycleViewDjVoice.layoutManager =
                GridLayoutManager(this@EffectLabActivity, djVoiceDrawableArray.size)
            // There are as many columns as voice icons, five by default or four with Gen4 tone
            // support, so a single row holds the whole array.
            if (recycleViewDjVoice.itemDecorationCount == 0) {
                recycleViewDjVoice.addItemDecoration(
                    GridSpaceItemDecoration(
                        djVoiceDrawableArray.size,
                        ScreenUtil.dip2px(this@EffectLabActivity, 9f),
                        ScreenUtil.dip2px(this@EffectLabActivity, 9f)
                    )
                )
            }

        }
    }

    /**
     * Hide the navigation bar; after being revealed by a swipe it hides again automatically.
     */
    private fun hideNavKey(context: Context) {
        // The cast assumes an Activity; here the method is only called with this.
        val window = (context as Activity).window
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = option
    }


    /**
     * when recycleViewSoundTone create then obtain it height
     */
    val recyclerViewTreeObserver =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            // Removes itself first so the height is read only once, on the first layout. The
            // adapter is attached only after it has the height, so its items are laid out with a
            // known height.
            override fun onGlobalLayout() {
                binding.recycleViewSoundTone.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val recyclerViewHeight = binding.recycleViewSoundTone.height
                LogsUtil.d("RecyclerViewItemHeight", "soundToneRecycleView Height: $recyclerViewHeight")
                binding.soundToneAdapter?.setRecyclerViewHeight(recyclerViewHeight)
                binding.recycleViewSoundTone.adapter = soundToneAdapter
            }
        }

    /**
     * when recycleViewEffectVoice create then obtain it height
     */
    val recyclerViewEffectVoiceTreeObserver =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            // Follows the same read-once order as the tone listener. For example, a measured
            // height of 300px at density 3 becomes 321px, since 7dp is 21px there, before it
            // reaches the adapter.
            override fun onGlobalLayout() {
                binding.recycleViewDjVoice.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val recyclerViewHeight = binding.recycleViewDjVoice.height
                LogsUtil.d("RecyclerViewItemHeight", "djVoiceRecycleView Height: $recyclerViewHeight")
                //Height of recyclerView plus 7dp of spacing
                binding.djVoiceAdapter?.recyclerViewHeight =
                    recyclerViewHeight + ScreenUtil.dip2px(
                        this@EffectLabActivity,
                        7f
                    )

                binding.recycleViewDjVoice.adapter = djVoiceAdapter
            }
        }

    /**
     * Reports RESULT_OK to the caller when leaving by back.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
        finish()
    }


    /**
     * The flag is set before show and cleared on turn-off, cancel or dismiss, so the next bar move
     * while the shifter is still on can show the dialog again.
     */
    private fun showTurnOffPitchShifterDialogIfNeeded() {
        if (!isTurnOffPitchShifterDialogVisible) {
            isTurnOffPitchShifterDialogVisible = true
            val dialog = TurnOffPitchShifterConfirmDialog(
                this@EffectLabActivity,
                object : TurnOffPitchShifterConfirmDialog.IDoubleConfirmListener {
                    override fun onTurnOffBtnClick() {
                        viewModel.closePitchShifter()
                        isTurnOffPitchShifterDialogVisible = false
                    }

                    override fun onCancel() {
                        Logger.d(TAG, "TurnOffPitchShifterConfirmDialog onCancel")
                        isTurnOffPitchShifterDialogVisible = false
                    }
                })
            dialog.setOnDismissListener { isTurnOffPitchShifterDialogVisible = false }
            dialog.show()
        }
    }


    /**
     * Only logs; nothing is rebuilt here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogsUtil.d(TAG, "onConfigurationChanged")
    }


    /**
     * Wraps the incoming context in one whose configuration carries the app's chosen language, so
     * this screen's resources load in that language. An empty setting keeps the device default,
     * and a value not in the list falls back to English.
     */
    override fun attachBaseContext(newContext: Context?) {
        newContext?.let { context ->
            try {
                val appLan = LocaleLanConfigUtil.getDefaultAppLan()
                LogsUtil.d(TAG, "defaultAppLan: $appLan")
                context.resources?.let {
                    val displayMetrics = it.displayMetrics
                    val configuration = it.configuration
                    LogsUtil.d(TAG, "changeAppLanguage language: $appLan")
                    configuration?.let {
                        var locale: Locale?
                        if (!TextUtils.isEmpty(appLan)) {
                            // LAN_HE and LAN_ID use iw and in, Java's legacy codes for Hebrew and
                            // Indonesian; LAN_NO maps to nb.
                            locale = when (appLan) {
                                LocaleLan.LAN_EN -> Locale("en", "US")
                                LocaleLan.LAN_FR -> Locale("fr", "FR")
                                LocaleLan.LAN_ES -> Locale("es", "ES")
                                LocaleLan.LAN_PT -> Locale("pt", "PT")
                                LocaleLan.LAN_DE -> Locale("de", "DE")
                                LocaleLan.LAN_IT -> Locale("it", "IT")
                                LocaleLan.LAN_NL -> Locale("nl", "NL")
                                LocaleLan.LAN_NO -> Locale("nb", "NO")
                                LocaleLan.LAN_FI -> Locale("fi", "FI")
                                LocaleLan.LAN_RU -> Locale("ru", "RU")
                                LocaleLan.LAN_SV -> Locale("sv", "SE")
                                LocaleLan.LAN_PL -> Locale("pl", "PL")
                                LocaleLan.LAN_SK -> Locale("sk", "SK")
                                LocaleLan.LAN_DA -> Locale("da", "DK")
                                LocaleLan.LAN_AR -> Locale("ar", "AE")
                                LocaleLan.LAN_JP -> Locale("ja", "JP")
                                LocaleLan.LAN_KO -> Locale("ko", "KR")
                                LocaleLan.LAN_TW -> Locale("zh", "TW")
                                LocaleLan.LAN_ZH -> Locale("zh", "CN")
                                LocaleLan.LAN_ID -> Locale("in", "ID")
                                LocaleLan.LAN_PTBR -> Locale("pt", "BR")
                                LocaleLan.LAN_ESMX -> Locale("es", "MX")
                                LocaleLan.LAN_HE -> Locale("iw", "IL")
                                LocaleLan.LAN_CS -> Locale("cs", "CZ")
                                else -> Locale.ENGLISH
                            }
                        } else {
                            locale = Locale.getDefault()
                        }
                        LogsUtil.d(TAG, "changeAppLanguage changed")
                        // The resources' own Configuration is changed in place and then used to
                        // create the new context.
                        configuration.setLocale(locale)
                        super.attachBaseContext(newContext.createConfigurationContext(configuration))
                    }
                }
            } catch (e: Exception) {
                // Any failure is only logged here.
                LogsUtil.d(TAG, "changeAppLanguage wrong: ${e}")
            }
        }
    }


}
