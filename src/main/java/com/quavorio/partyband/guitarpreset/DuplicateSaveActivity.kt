/*
 * Lets the user name a preset and pick its genre when duplicating it or saving it as a new one.
 * The preset and page type arrive as intent extras, and the genre list comes from the shared
 * GuitarPresetViewModel. The selected genre index lives in a LiveData whose observer redraws the
 * check list. Saving builds a result and finishes, and finish hands that result, or null, to
 * popResult. The companion's launch starts the page and suspends until a local broadcast carries
 * the result back.
 */
package com.quavorio.partyband.guitarpreset

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityDuplicateSaveBinding
import com.quavorio.bar.app.databinding.ViewTextWithCheckBinding
import com.quavorio.dp
import com.quavorio.partylight.util.popResult
import com.quavorio.widget.AppCompatBaseActivity
import com.quavorio.widget.ComponentBottomSheet
import com.galsaza.view.pagesmsccontent.showDebugToast
import kotlinx.coroutines.CompletableDeferred

class DuplicateSaveActivity : AppCompatBaseActivity() {

    private val binding by lazy { ActivityDuplicateSaveBinding.inflate(layoutInflater) }

    private var result: DuplicateSaveResult? = null

    /**
     * Both extras are required; a missing or mistyped extra fails the cast when it is first read.
     */
    private val pageType by lazy { intent.extras?.get("pageType") as PageType }
    private val preset by lazy { intent.extras?.get("uiPreset") as UiPresetSimpleItem }
    private val rootVm: GuitarPresetViewModel by lazy {
        ViewModelProvider(GuitarPresetViewModelOwner)[GuitarPresetViewModel::class.java]
    }
    /**
     * indexOf gives -1 when the preset's genre is not in the list, so no row starts checked.
     */
    private val currentGenreIndex by lazy {
        MutableLiveData<Int>(
            rootVm.genreList.indexOf(preset.genre)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // ui
        binding.et.setText(preset.presetName)
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Saving is allowed only when the trimmed name is non-empty, so a name made only
                // of spaces disables it.
                binding.csbSave.isEnabled = !s?.trim().isNullOrEmpty()
            }
        })
        buildAppbar()
        currentGenreIndex.observe(this) { buildGenre(it) }
    }

    private fun buildAppbar() {
        binding.ivClose.setOnClickListener { onBackPressed() }
        binding.tvTitle.setText(
            when (pageType) {
                PageType.Duplicate -> R.string.duplicate
                PageType.Save -> R.string.save_as
            }.let { getString(it) })
        binding.csbSave.setOnClickListener {
            try {
                // The name is stored untrimmed. An index of -1 makes the list lookup throw, which
                // is caught and shown as a debug toast while the page stays open.
                result = DuplicateSaveResult(
                    name = binding.et.text.toString(),
                    genre = rootVm.genreList[currentGenreIndex.value ?: 0]
                )
                finish()
            } catch (e: Throwable) {
                showDebugToast("there is no selected genre $e")
            }
        }
    }

    private fun buildGenre(activeIndex: Int) {
        // Rows are inflated only once, in genre-list order, so each child's position matches its
        // genre index; later calls only restyle them.
        if (binding.llMusicGenreContainer.childCount == 0) {
            rootVm.genreList.forEachIndexed { index, genre ->
                val genreBinding = ViewTextWithCheckBinding.inflate(layoutInflater)
                genreBinding.tv.text = genre.name
                genreBinding.ivCheck.setImageResource(R.drawable.svg_icon_security_unselected)
                // Setting the index re-runs buildGenre through the observer registered in
                // onCreate.
                genreBinding.root.setOnClickListener { currentGenreIndex.value = index }
                binding.llMusicGenreContainer.addView(
                    genreBinding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 56.dp())
                )
            }
        }
        binding.llMusicGenreContainer.children.forEachIndexed { index, view ->
            val genreBinding = ViewTextWithCheckBinding.bind(view)
            genreBinding.tv.setTextColor(
                getColor(
                    if (activeIndex == index)
                        R.color.fg_activate
                    else
                        R.color.fg_primary
                )
            )
            genreBinding.ivCheck.setImageResource(
                if (activeIndex == index)
                    R.drawable.svg_icon_security_selected
                else
                    R.drawable.svg_icon_security_unselected
            )
        }
    }


    /**
     * Leaving asks for confirmation; discarding closes through the default back handling, with
     * result still null.
     */
    override fun onBackPressed() {
        ComponentBottomSheet(
            context = this@DuplicateSaveActivity,
            content = getString(R.string.do_you_want_to_discard_the_unsaved_preset),
            action1Text = getString(R.string.discard),
            onAction1Tap = {
                super.onBackPressed()
            },
            action2Text = getString(R.string.jbl_CANCEL)
        ).show()
    }

    override fun finish() {
        super.finish()
        // result is set only by a successful save, so any other way out reports null.
        this@DuplicateSaveActivity.popResult(result)
    }

    companion object {
        suspend fun launch(
            context: Context, pageType: PageType, uiPreset: UiPresetSimpleItem
        ): DuplicateSaveResult? {
            val extras = bundleOf(
                "uiPreset" to uiPreset,
                "pageType" to pageType
            )
            val deferred = CompletableDeferred<DuplicateSaveResult?>()
            // The action and the extra key are built from the class name and must match whatever
            // sends the result broadcast.
            val action = DuplicateSaveActivity::class.java.name + ".routeResultAction"
            val resultKey = DuplicateSaveActivity::class.java.name + ".routeResult"
            // completes the launch once the page broadcasts its result
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context?, intent: Intent?) {
                    if (intent?.action != action) return
                    // Unregistering on the first match means only one result completes the
                    // deferred.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                    // A missing or differently typed extra completes the deferred with null.
                    deferred.complete(intent.getSerializableExtra(resultKey) as? DuplicateSaveResult)
                }
            }
            // The receiver is registered before the page starts, so an early result is not missed.
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(action))
            val intent = Intent(context, DuplicateSaveActivity::class.java)
            intent.putExtras(extras)
            context.startActivity(intent)
            try {
                return deferred.await()
            } finally {
                // This runs after a result arrives and also when the waiting coroutine is
                // cancelled, so the receiver never outlives the call.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            }
        }
    }

}
