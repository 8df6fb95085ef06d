/*
 * Lets the user pick a time signature and then a drum type for it, and returns the chosen type to
 * a suspending caller. launch registers a local broadcast receiver, starts the activity and waits
 * on a CompletableDeferred. When the activity finishes, popResult sends vm.currentType, and the
 * receiver uses it to complete the deferred. rbList holds one button per Beat; a button is hidden
 * when its beat has no types, and all buttons are restyled whenever vm.currentBeat changes.
 */
package com.quavorio.partyband.drummetronome

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityDrumTimeSignatureBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.popResult
import com.quavorio.partylight.util.visible
import com.quavorio.v5protocol.bean.devinfofeat.Beat
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumSequence
import com.quavorio.widget.AppCompatBaseActivity
import kotlinx.coroutines.CompletableDeferred

class DrumTimeSignatureActivity : AppCompatBaseActivity() {

    companion object {

        /**
         * Suspends until the activity returns a type. If the broadcast carries no type, the
         * deferred is cancelled, so await throws CancellationException instead of returning.
         */
        suspend fun launch(context: Context, uuid: String, type: V5DrumSequence.Type?, isPlaying: Boolean): V5DrumSequence.Type {
            val bundle: Bundle? = bundleOf("uuid" to uuid, "type" to type, "isPlaying" to isPlaying)
            val deferred = CompletableDeferred<V5DrumSequence.Type>()
            // Both names are built from the class name and must match the action and extra key the
            // result is sent under. Otherwise the receiver ignores the broadcast or reads null.
            val actionName = DrumTimeSignatureActivity::class.java.name + ".routeResultAction"
            val resultKey = DrumTimeSignatureActivity::class.java.name + ".routeResult"
            // Receives the result broadcast by popResult when the activity finishes
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(ctx: Context?, intent: Intent?) {
                    if (intent?.action != actionName) return
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                    // A missing or non-V5DrumSequence.Type result cancels the deferred instead of
                    // completing it.
                    val result = intent.getSerializableExtra(resultKey) as? V5DrumSequence.Type
                    if (result != null) deferred.complete(result) else deferred.cancel()
                }
            }
            // Registered before startActivity, so the receiver is already listening when a result
            // is sent as the activity finishes.
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(actionName))
            val intent = Intent(context, DrumTimeSignatureActivity::class.java)
            bundle?.apply { intent.putExtras(bundle) }
            context.startActivity(intent)
            try {
                return deferred.await()
            } finally {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            }
        }
    }

    private val binding by lazy { ActivityDrumTimeSignatureBinding.inflate(layoutInflater) }
    private val vm by viewModels<DrumTimeSignatureViewModel>()
    /**
     * Lazy so that binding exists first. Each button's tag carries its Beat, which initView casts
     * back to choose visibility and the click action.
     */
    private val rbList by lazy {
        return@lazy listOf(
            binding.rbBeat44.apply {
                text = Beat.B44.beatName
                tag = Beat.B44
            },
            binding.rbBeat43.apply {
                text = Beat.B43.beatName
                tag = Beat.B43
            },
            binding.rbBeat42.apply {
                text = Beat.B42.beatName
                tag = Beat.B42
            },
            binding.rbBeat68.apply {
                text = Beat.B68.beatName
                tag = Beat.B68
            },
            binding.rbBeat128.apply {
                text = Beat.B128.beatName
                tag = Beat.B128
            },
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        observeModel()
    }

    private fun initView() {
        binding.appbar.tvTitle.text = getString(R.string.time_signature)
        binding.appbar.ivLeading.setOnClickListener { finish() }
        rbList.forEach { rb ->
            val beat = rb.tag as Beat
            // A beat with no drum types gets neither a visible button nor a click listener.
            if (V5DrumSequence.beatTypes(beat).isEmpty()) {
                rb.gone()
            } else {
                rb.visible()
                rb.setOnClickListener {
                    vm.switchBeat(beat)
                }
            }
        }
        binding.rvTypes.adapter = DrumTimeSignatureAdapter(vm, this)
        // With no item animator, rows that rebind after a check change are redrawn in place
        // without a change animation.
        binding.rvTypes.itemAnimator = null
    }

    private fun observeModel() {
        // Every button is first reset to the unselected style, then only the button for the
        // current beat is highlighted. A null beat leaves all of them unselected.
        vm.currentBeat.observe(this) { ct ->
            rbList.forEach {
                it.setTextColor(getColor(R.color.fg_primary))
                it.setBackgroundResource(R.drawable.radius_round_bg_card)
            }
            when (ct) {
                Beat.B44 -> binding.rbBeat44
                Beat.B43 -> binding.rbBeat43
                Beat.B42 -> binding.rbBeat42
                Beat.B68 -> binding.rbBeat68
                Beat.B128 -> binding.rbBeat128
                null -> null
            }?.let {
                it.setTextColor(getColor(R.color.fg_inverse))
                it.setBackgroundResource(R.drawable.radius_round_fg_primary)
            }
        }
    }

    override fun finish() {
        // The result is whatever type the view model holds when the screen closes, including when
        // it is closed through the toolbar's leading icon.
        super.finish()
        this.popResult(vm.currentType)
    }
}
