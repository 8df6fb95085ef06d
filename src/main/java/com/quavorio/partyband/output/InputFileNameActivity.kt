/*
 * Screen where the user types a file name for a recording, shown under the AudioStore relative
 * path, and the name goes back to the caller. launch registers a local broadcast receiver, starts
 * the activity and suspends until a broadcast delivers the result. Save and discard both set an
 * activity result under FILENAME_KEY: the typed text or an empty string. finish then passes
 * fileName to popResult. Back press and the app bar icon only open a bottom sheet, whose action
 * discards.
 */
package com.quavorio.partyband.output

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityInputFilenameBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.popResult
import com.quavorio.partylight.util.visible
import com.quavorio.widget.AppCompatBaseActivity
import com.quavorio.widget.ComponentBottomSheet
import kotlinx.coroutines.CompletableDeferred

class InputFileNameActivity : AppCompatBaseActivity() {

    private val binding by lazy { ActivityInputFilenameBinding.inflate(layoutInflater)  }

    /**
     * Empty string when the "defaultName" extra that launch puts in is absent.
     */
    private val defaultFileName by lazy { intent.getStringExtra("defaultName") ?: "" }

    /**
     * Only save sets this, so discard or any other finish hands null to popResult.
     */
    private var fileName: String? = null

    companion object {

        private const val TAG = "InputFileNameActivity"

        //输入文件名的请求码
        const val INPUT_FILENAME_REQUEST_CODE = 3001

        //文件名字的key
        const val FILENAME_KEY = "file_name"

        /**
         * Returns the extra under resultKey cast to String, or null when it is missing or is not a
         * String.
         */
        suspend fun launch(ctx: Context,defaultName: String): String? {
            val bundle = bundleOf(
                "defaultName" to defaultName
            )
            val deferred = CompletableDeferred<String?>()
            val action = "${InputFileNameActivity::class.java.name}.routeResultAction"
            val resultKey = "${InputFileNameActivity::class.java.name}.routeResult"
            // 等待页面关闭时广播回来的结果
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Unregisters on the first broadcast, so a later broadcast on the same action
                    // cannot reach this receiver.
                    LocalBroadcastManager.getInstance(ctx).unregisterReceiver(this)
                    deferred.complete(intent?.getSerializableExtra(resultKey) as? String)
                }
            }
            // Registered before startActivity, so a result sent as the screen closes has a
            // receiver waiting for it.
            LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, IntentFilter(action))
            val intent = Intent(ctx, InputFileNameActivity::class.java)
            intent.putExtras(bundle)
            ctx.startActivity(intent)
            try {
                return deferred.await()
            } finally {
                // Runs even when the awaiting coroutine is cancelled, so the receiver is removed
                // without a result ever arriving.
                LocalBroadcastManager.getInstance(ctx).unregisterReceiver(receiver)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvPath.text = AudioStore.relativePath
        buildAppbar()
        buildEditText()
    }

    override fun onBackPressed() {
        onBack()
    }

    /**
     * popResult runs after super.finish on every finish call and reads fileName at that moment.
     */
    override fun finish() {
        super.finish()
        popResult(fileName)
    }

    private fun save() {
        val data = Intent().apply {
            putExtra(FILENAME_KEY,binding.etInputFilename.text.toString())
        }
        setResult(RESULT_OK,data)
        // Set before finish, because finish reads it for popResult.
        fileName = binding.etInputFilename.text.toString()
        finish()
    }

    private fun discard(){
        val data = Intent().apply {
            // The activity result carries "" here, while fileName stays null for popResult.
            putExtra(FILENAME_KEY,"")
        }
        setResult(RESULT_OK,data)
        finish()
    }

    private fun buildAppbar(){
        binding.appbar.tvTitle.text = getString(R.string.save_as)
        binding.appbar.ivLeading.setOnClickListener { onBack() }
    }

    /**
     * Dismissing the sheet without tapping its action leaves the screen open. Only the action
     * discards and finishes.
     */
    private fun onBack(){
        val title = getString(R.string.do_you_want_to)
        val positive = getString(R.string.discard)
        val dialog = ComponentBottomSheet(this,title,
            onAction1Tap = {
                discard()
            },
            action1Text = positive
        )
        dialog.show()

    }

    private fun buildEditText(){
        // The default name is set before the listener is added, so it does not toggle the clear
        // icon.
        binding.etInputFilename.setText(defaultFileName)
        binding.etInputFilename.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?,start: Int,count: Int,after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            // The clear icon shows only while the field has text. For example, deleting the last
            // character hides it.
            override fun onTextChanged(s: CharSequence?,start: Int,before: Int,count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.ivClear.visible()
                } else {
                    binding.ivClear.gone()
                }
            }
        })
        // Clearing the field fires onTextChanged with empty text, which hides the icon.
        binding.ivClear.setOnClickListener { binding.etInputFilename.setText("") }
        binding.btnSave.setOnClickListener { save() }
        binding.btCancel.setOnClickListener{ discard() }
    }


}
