/*
 * Lets the user type a new name for a multichannel group and then leave the screen. The layout
 * binding gets this fragment and the activity-scoped MultichannelViewModel, so the layout reaches
 * the click handlers, the editor-action handler, the input filters, the focus listener and the
 * text watcher. Both button handlers first send the field text through renameGroup, then pass a
 * device from viewModel.findGO to a multiChannelActivity method. The Done key only sends the name.
 * The field length is capped twice, by characters and by encoded bytes.
 */
package com.quavorio.multichannel

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.bar.app.databinding.FragmentMultichannelRenameBinding
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.zalsabex.SkinResourcesUtils

class MultichannelRenameFragment : BaseMultiChannelFragment() {
    companion object {
        private const val TAG = "MultichannelRenameFragment"
        /**
         * The LengthFilter uses this as a character cap and the text watcher uses it as a UTF-8
         * byte cap, so names with multi-byte characters reach the byte cap first.
         */
        private const val MAX_DEVICE_NAME_BYTE_LENGTH = 26
    }

    /**
     * The view model is scoped to the activity, so renames and device lookups share state with the
     * other multichannel fragments.
     */
    private val viewModel: MultichannelViewModel by activityViewModels()
    private lateinit var binding: FragmentMultichannelRenameBinding
    private val _isTimeout = MutableLiveData<Boolean>()
    private val _image = MutableLiveData<Drawable>()
    private val _text = MutableLiveData<CharSequence>()
    private val fragmentHelper = MultichannelFragmentHelper()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMultichannelRenameBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout update only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.viewModel = viewModel
        return binding.root
    }

    fun onFeelThePowerClick() {
        Logger.d(TAG, " onFeelThePowerClick")
        // Without the activity there is nothing to hand the device to, so the click is dropped
        // before any rename happens.
        val context = multiChannelActivity ?: run {
            Logger.e(TAG, " context is missing")
            return
        }

        // Fall back to the entry point when no group owner is found
        val device = viewModel.findGO() ?: run {
            Logger.e(TAG, " return null by findGo")
            viewModel.entryPoint
        }

        // The typed name is sent before the activity call.
        renameGroup(binding.etName)

        context.onFeelThePowerBtnClick(device)
    }

    fun onDoneClick() {
        Logger.d(TAG, " onDoneClick")
        // Unlike onFeelThePowerClick, this returns without logging and passes findGO's result even
        // when it is null.
        val context = multiChannelActivity ?: return
        renameGroup(binding.etName)
        context.gotoSystemControl(viewModel.findGO())
    }

    /**
     * Only the IME Done action sends the name and is consumed by returning true. Other actions
     * return false, so their default handling still runs.
     */
    fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) = if (actionId == EditorInfo.IME_ACTION_DONE) {
        renameGroup(v)
        true
    } else {
        false
    }

    /**
     * Does nothing when the view or its text is null. Otherwise it sends the text, clears focus
     * and hides the keyboard. The cast requires the view to be an EditText.
     */
    private fun renameGroup(v: TextView?) {
        v?.text?.also {
            Logger.d(TAG, "renameGroup newName = $it")
            viewModel.renameGroup(it.toString())
            v.clearFocus()
            Tools.hideSoftKeyboard(v as EditText)
        }
    }

    /**
     * Caps the field by character count; textWatcher enforces the byte cap.
     */
    val etFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_DEVICE_NAME_BYTE_LENGTH))
    /**
     * Shows the skin's cursor drawable through image only while the field has focus.
     */
    val onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            _image.value = SkinResourcesUtils.getDrawable("textcursordrawable")
        } else {
            _image.value = null
        }
    }

    val textWatcher: TextWatcher = object : TextWatcher {
        // Last accepted value. It is null until the first accepted edit, so a rejected first edit
        // reverts to an empty field with the cursor at 0.
        private var lastName: String? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Example: nine three-byte characters make 27 bytes, which is over 26, so the field
            // reverts to lastName with the cursor at its end. That setText triggers
            // afterTextChanged again, but the restored text is within the cap, so it is simply
            // recorded again.
            if (overThreshold(s)) {
                binding.etName.also {
                    it.setText(lastName)
                    it.setSelection(lastName?.length ?: 0)
                }
            } else {
                lastName = s?.toString()
            }
        }

        // Counts bytes with Kotlin's default UTF-8 encoding; null counts as empty.
        private fun overThreshold(s: Editable?) = ((s?.toString() ?: "").toByteArray().size > MAX_DEVICE_NAME_BYTE_LENGTH)
    }

    val isTimeout: LiveData<Boolean>
        get() = _isTimeout

    val image: LiveData<Drawable>
        get() = _image

    val text: LiveData<CharSequence>
        get() = _text

}
