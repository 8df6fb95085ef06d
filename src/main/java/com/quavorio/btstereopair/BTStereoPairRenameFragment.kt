/*
 * Shows a rename screen for a stereo pair group, with its layout data-bound to this fragment and
 * to the activity-scoped BTStereoPairViewModel. The pending name lives in mNewName. It starts as
 * the view model's current group name, and the text watcher updates it after each edit.
 * onDoneClick then passes it to renameGroup and returns to the dashboard. The keyboard's done
 * action instead renames straight from the field's text. Names are capped twice: at 26 characters
 * by etFilters, and at 26 UTF-8 bytes by the watcher, which puts back the last accepted text when
 * an edit goes over.
 */
package com.quavorio.btstereopair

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentBtStereoPairRenameBinding
import com.quavorio.discover.util.Tools
import com.quavorio.home.HomePagesActivity
import com.quavorio.log.Logger

/**
 * Needed for the deprecated Resources.getDrawable(Int) call in the focus listener.
 */
@Suppress("DEPRECATION")
class BTStereoPairRenameFragment(private val activity: BTStereoPairActivity? = null) : Fragment() {
    private lateinit var binding: FragmentBtStereoPairRenameBinding
    private val viewModel: BTStereoPairViewModel by activityViewModels()

    companion object {
        private const val TAG = "BTStereoPairRenameFragment"

        /*
         * Maximum UTF-8 byte length of the group name
         */
        private const val MAX_DEVICE_NAME_BYTE_LENGTH = 26
    }

    private val _image = MutableLiveData<Drawable>()
    private val _text = MutableLiveData<CharSequence>()

    /**
     * The name that onDoneClick sends; seeded in onCreateView so that pressing Done without
     * editing keeps the current group name.
     */
    var mNewName = ""

    val onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            // The layout observes this through image, so the cursor icon shows only while the
            // field has focus.
            _image.value = resources.getDrawable(R.drawable.textcursordrawable)
        } else {
            _image.value = null
        }
    }

    val textWatcher = object : TextWatcher {
        private var lastName: String? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // An edit over the byte limit is undone by putting lastName back. That setText fires
            // this callback again, and the restored text then passes the check and is stored
            // unchanged.
            if (overThreshold(s)) {
                with(binding) {
                    etName.setText(lastName)
                    etName.setSelection(lastName?.length ?: 0)
                }
            } else {
                lastName = s?.toString()
            }
            mNewName = lastName.toString()
        }

        private fun overThreshold(editable: Editable?): Boolean {
            val s = editable?.toString() ?: ""
            // toByteArray encodes as UTF-8, so nine three-byte characters give 27 bytes and are
            // rejected, while 26 ASCII letters give exactly 26 and pass.
            return s.toByteArray().size > MAX_DEVICE_NAME_BYTE_LENGTH
        }

    }

    /**
     * This counts characters, not bytes, so for multibyte text the watcher's byte check is what
     * stops input first.
     */
    val etFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_DEVICE_NAME_BYTE_LENGTH))

    /**
     * 切换EDIT时的图标
     */
    val image: LiveData<Drawable> get() = _image
    val text: LiveData<CharSequence> get() = _text

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBtStereoPairRenameBinding.inflate(inflater, container, false)
        // Lets the layout observe the image and text LiveData for as long as the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.viewModel = viewModel
        mNewName = viewModel.getGroupName()
        return binding.root
    }

    fun onDoneClick() {
        Logger.d(TAG, " onDoneClick")
        viewModel.renameGroup(mNewName)
        // Falls back to the hosting activity when none was passed to the constructor.
        HomePagesActivity.resumeDashboardWithoutRecreate(activity ?: requireActivity());
    }

    fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                val newName = v?.text
                newName?.let {
                    Logger.d(TAG, "renameGroup newName = $newName")
                    viewModel.renameGroup(it.toString())
                    v.clearFocus()
                    Tools.hideSoftKeyboard(v as EditText)
                    // Returning true marks the done action as handled; other actions return false
                    // and get the default handling.
                    return true
                }
                return false
            }
            else -> return false
        }
    }

}
