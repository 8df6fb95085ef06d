/*
 * Runs the party-light firmware update screen. It reads a target pid and a RemoteUpdateModel from
 * the launching intent and hands them to PartyLightOtaViewModel. It then binds the view model,
 * list adapter and itself into the layout. The view model reports page state back through
 * onPageViewStyleChange, which drives pageViewStyle and isLoading. Public handlers reached from
 * the layout through the activity variable forward to the view model, and the screen is kept on
 * only while resumed.
 */
package com.quavorio.ota.partylight

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.blankj.utilcode.util.BarUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityPartylightOtaBinding
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.log.Logger
import com.quavorio.ota.RemoteUpdateModel

class PartyLightOtaActivity : AppCompatActivity(), IViewStyleListener {
    companion object {
        private const val TAG = "PartyLightOtaActivity"
        private const val BUNDLE_PID = "Bundle_Pid"
        private const val BUNDLE_UPDATE_MODEL = "Bundle_Update_Model"

        /**
         * Both extras are required; if either is missing, parseBundle fails and the new activity
         * finishes at once.
         */
        fun launchOtaPage(activity: Activity, pid: String, model: RemoteUpdateModel) {
            Intent(activity, PartyLightOtaActivity::class.java).apply {
                putExtra(BUNDLE_PID, pid)
                putExtra(BUNDLE_UPDATE_MODEL, model)
            }.also {
                activity.startActivity(it)
            }
        }
    }

    private var listAdapter: PartyLightOtaListAdapter? = null
    /**
     * Built lazily, so the dialog exists only after the first back press while work is running;
     * its exit action is onDialogExitClick.
     */
    private val exitDialog: ExitPartyLightOtaDialog by lazy {
        ExitPartyLightOtaDialog(this, this::onDialogExitClick)
    }

    private val viewModel by viewModels<PartyLightOtaViewModel>()
    /**
     * Starts as Loading, so isLoading is true until the view model reports another style.
     */
    private val _pageViewStyle: MutableLiveData<PageViewStyle> = MutableLiveData(PageViewStyle.Loading)
    private val isLoading: LiveData<Boolean> = _pageViewStyle.map {
        it is PageViewStyle.Loading
    }.distinctUntilChanged()
    /**
     * Each read of this property builds a new distinctUntilChanged wrapper, so an observer should
     * read it once and keep that instance.
     */
    val pageViewStyle: LiveData<PageViewStyle>
        get() = _pageViewStyle.distinctUntilChanged()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, so the view model has targetPid and updateModel before the layout binds
        // it and viewModel.onCreate runs.
        if (!parseBundle(intent)) {
            finish()
            return
        }

        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent), true)
        listAdapter = PartyLightOtaListAdapter(this, viewModel)
        setContentView(genBinding(listAdapter!!).root)
        // Registered before viewModel.onCreate so style changes raised during that call still
        // reach this page.
        viewModel.viewStyleListener = this
        viewModel.onCreate(this, this)
    }

    private fun parseBundle(intent: Intent?): Boolean {
        if (intent == null) return false

        val pid = intent.getStringExtra(BUNDLE_PID)
        if (pid == null) {
            Logger.e(TAG, "parseBundle() >>> missing pid")
            return false
        }

        val model = intent.getParcelableExtra<RemoteUpdateModel>(BUNDLE_UPDATE_MODEL)
        if (model == null) {
            Logger.e(TAG, "parseBundle() >>> missing RemoteUpdateModel")
            return false
        }

        Logger.d(TAG, "parseBundle() >>> pid[${pid}]\nupdate model:${model}")
        viewModel.targetPid = pid
        viewModel.updateModel = model
        return true
    }


    override fun onResume() {
        super.onResume()
        // Rebinds every row whenever the page returns to the foreground.
        listAdapter?.notifyDataSetChanged()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy(this)
    }

    override fun onBackPressed() {
        // While viewModel.anyWorking() is true, back shows the exit dialog instead of leaving the
        // page.
        when {
            viewModel.anyWorking() -> {
                exitDialog.show()
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    private fun genBinding(adapter: PartyLightOtaListAdapter): ActivityPartylightOtaBinding {
        return ActivityPartylightOtaBinding.inflate(layoutInflater).apply {
            this.viewModel = this@PartyLightOtaActivity.viewModel
            this.activity = this@PartyLightOtaActivity
            // Needed so LiveData expressions in the layout observe and refresh.
            this.lifecycleOwner = this@PartyLightOtaActivity
            this.adapter = adapter
        }
    }

    override fun onPageViewStyleChange(viewStyle: PageViewStyle) {
        // postValue allows calls from any thread; several posts made before the main thread runs
        // collapse to the last one.
        _pageViewStyle.postValue(viewStyle)
    }

    @Suppress("unused")
    fun onDialogExitClick() {
        // The update is cancelled before the page closes.
        viewModel.cancelOta(this)
        finish()
    }

    @Suppress("unused")
    fun onUpdateAllClick() {
        viewModel.launchUpdateTask(this)
    }

    @Suppress("unused")
    fun onRetryClick(device: PartyLightDevice) {
        viewModel.retry(device, this)
    }

    @Suppress("unused")
    fun onGeneFail() {
        viewModel.onGeneFail()
    }


    @Suppress("unused")
    fun isLoading(): LiveData<Boolean> {
        return isLoading
    }

}
