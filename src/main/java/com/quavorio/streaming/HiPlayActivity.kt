/*
 * Screen that sets its header title from hi_play_title, closes on the header's back button and
 * opens a fixed support web page when clMore is tapped; the lazily inflated binding's root becomes
 * the content before initViews wires the views.
 */
package com.quavorio.streaming

import android.os.Bundle
import com.quavorio.openWebPage
import com.quavorio.widget.AppCompatBaseActivity
import config.AppConfig
import com.quavorio.bar.app.databinding.ActivityHiPlayBinding
import com.quavorio.bar.app.R.string as StringRes
import com.blankj.utilcode.util.ClickUtils

class HiPlayActivity : AppCompatBaseActivity() {

    private val binding by lazy { ActivityHiPlayBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() = with(binding) {
        header.title.text = getString(StringRes.hi_play_title)
        header.back.setOnClickListener { finish() }
        // Repeat taps on clMore in quick succession are debounced, so a burst of taps opens the
        // page once.
        ClickUtils.applySingleDebouncing(clMore) {
            openWebPage(this@HiPlayActivity, AppConfig.browserMode(), "https://consumer.huawei.com/cn/support/content/zh-cn16076096/?source=weknow")
        }
    }
}
