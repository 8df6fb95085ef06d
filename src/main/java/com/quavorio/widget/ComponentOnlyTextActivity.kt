/*
 * A screen that shows one block of text under an app bar with a title. launch packs the title and
 * the text into intent extras. The activity reads them lazily on first use in onCreate, shows an
 * empty string for a missing extra, and closes when the app bar's leading icon is tapped.
 */
package com.quavorio.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.quavorio.bar.app.databinding.ActivityComponentOnlyTextBinding

class ComponentOnlyTextActivity : AppCompatBaseActivity() {

    companion object {
        fun launch(
            ctx: Context,
            appbarTitle: CharSequence,
            content: CharSequence
        ) {
            // These keys must match the ones read in the lazy appbarTitle and content properties.
            val bundle = bundleOf(
                "appbarTitle" to appbarTitle,
                "content" to content
            )
            val intent = Intent(ctx, ComponentOnlyTextActivity::class.java)
            intent.putExtras(bundle)
            ctx.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityComponentOnlyTextBinding.inflate(layoutInflater) }

    private val appbarTitle by lazy { intent.getCharSequenceExtra("appbarTitle") ?: "" }
    private val content by lazy { intent.getCharSequenceExtra("content") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.appbar.apply {
            ivLeading.setOnClickListener { finish() }
            tvTitle.text = appbarTitle
        }

        binding.tvContent.text = content
    }

}
