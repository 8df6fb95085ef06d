/*
 * Shows one legal text on a data-bound page. `initView` reads the text named by `strInfo2Name`,
 * either from the project assets for one specific file name or from `LegalManager` by turning the
 * name into a `LegalConfig.Type`. If the text starts with "https" it is opened as a link in
 * another activity; otherwise it is published through `content`. The opener must set
 * `strInfo2Name` and `titleMutableData` before the view is created. Ten taps on the title append a
 * user id taken from `FirebaseEventManager` and scroll to the end.
 */
package com.zentalia.privacy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quavorio.CustomToast
import com.quavorio.FirebaseEventManager
import com.quavorio.bar.app.databinding.FragPrivacyDetailsTxtBinding
import com.quavorio.legallib.LegalConfig
import com.quavorio.legallib.LegalManager
import com.quavorio.partylight.util.CustomCountClickListener
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.utils.Utils
import com.quavorio.widget.CollapsingToolBar
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.view.pagesmsccontent.FragTabUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragPrivacyDetailsTxT : FragPrivacyBase() {
    var collapsingToolBar: CollapsingToolBar? = null
    /**
     * Public and mutable so the opening page can set the title before adding the fragment; `title`
     * is the read-only view for the layout.
     */
    var titleMutableData: MutableLiveData<String> = MutableLiveData()
    val title: LiveData<String> get() = titleMutableData

    private val _content = MutableLiveData<String>()
    val content: LiveData<String> get() = _content

    private lateinit var binding: FragPrivacyDetailsTxtBinding

    /**
     * Must be set before `onCreateView`. Any value other than the asset file name goes to
     * `LegalConfig.Type.valueOf`, which throws for a name that is not a constant of that enum.
     */
    var strInfo2Name = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")
        // `binding` is assigned before `initView` and the tap handler use it;
        // `appendContentWithUserId` later scrolls through it.
        binding = viewBinding(inflater, container)

        initView()
        bindSlots()
        initUtils()
        return binding.root
    }

    private fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragPrivacyDetailsTxtBinding {
        val vb = FragPrivacyDetailsTxtBinding.inflate(inflater, container, false)
            .apply {
                // `lifecycleOwner` is what lets the layout's `LiveData` bindings (`title`,
                // `content`) refresh when values change.
                setFragment(this@FragPrivacyDetailsTxT)
                lifecycleOwner = this@FragPrivacyDetailsTxT
            }
        return vb
    }

    override fun initView() {
        super.initView()
        val content = if (strInfo2Name == "raltator_open_source_licenses.txt") {
            AssetsProjectConfigParse.getInstance().getFileBody(strInfo2Name)
        } else {
            // `context ?: return` leaves `initView` entirely when the fragment is detached, so
            // `content` stays unset.
            LegalManager.getLegalFileContent(
                context ?: return,
                LegalConfig.Type.valueOf(strInfo2Name),
                Utils.getLegalLanguage()
            )
        }.replace("\t", "\t\t", false)
        // A blank text shows nothing and opens nothing.
        if (content.isBlank()) return

        // A text starting with "https" is treated as a link and handed to an `ACTION_VIEW` intent
        // instead of being displayed; this page itself stays open.
        if (content.startsWith("https")) {
            val u = Uri.parse(content)
            startActivity(Intent(Intent.ACTION_VIEW, u))
        } else {
            _content.value = content
        }
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        FragTabUtils.popBack(activity)
    }

    companion object {
        private const val TITLE_MULTI_CLICK_COUNT = 10
    }

    // Tapping the title repeatedly appends the user id to the shown content
    val titleMultiClickListener: CustomCountClickListener =
        object : CustomCountClickListener(TITLE_MULTI_CLICK_COUNT, Int.MAX_VALUE) {
            // For 5 to 9 taps a toast counts down, for example 7 taps gives "more than 3 times";
            // the tenth tap appends the id, and other counts do nothing.
            override fun onCountClick(v: View, times: Int) {
                when (times) {
                    in 5 until TITLE_MULTI_CLICK_COUNT -> CustomToast.showInfo(
                        text = String.format("Click more than %d times to display user id", TITLE_MULTI_CLICK_COUNT - times)
                    )

                    TITLE_MULTI_CLICK_COUNT -> appendContentWithUserId()

                    else -> {}
                }
            }
        }

    private fun appendContentWithUserId() {
        // The text is captured before the coroutine starts, and the id is appended to that
        // snapshot.
        val oldCont = _content.value
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // The id is fetched on the default dispatcher, and the result returns to the main
            // dispatcher, where `_content.value` may be set.
            val userid = withContext(DISPATCHER_DEFAULT) {
                FirebaseEventManager.userId()
            }
            // Without an id the content is left unchanged.
            if (userid.isNullOrBlank()) return@launch

            val newCont = StringBuilder(oldCont ?: "").append("\n\n").append(userid).toString()
            _content.value = newCont
            // The pause gives the bound text time to lay out, so the child's height includes the
            // appended id before scrolling to the bottom; the height falls back to 0 when there is
            // no child.
            delay(500)
            binding.svScrollbox.smoothScrollTo(0, binding.svScrollbox.getChildAt(0)?.height ?: 0)
        }
    }

}
