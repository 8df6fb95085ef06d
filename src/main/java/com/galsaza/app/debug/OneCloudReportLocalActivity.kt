/*
 * Shows a single fragment under a title bar whose back button closes the screen.
 */
package com.galsaza.app.debug

import android.os.Bundle
import android.view.View

import com.quavorio.widget.AppCompatBaseActivity

import com.quavorio.bar.app.R

import com.quavorio.bar.app.databinding.OneCloudReportLocalBinding

class OneCloudReportLocalActivity : AppCompatBaseActivity() {
    /**
     * Inflated on first access, which happens in onCreate when setContentView needs the root view.
     */
    private val binding: OneCloudReportLocalBinding by lazy { createBinding() }
    private fun createBinding(): OneCloudReportLocalBinding = OneCloudReportLocalBinding.inflate(layoutInflater)
    private fun finishActivity(it: View) { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleBar.btnBack.setOnClickListener {
            finishActivity(it)
        }
        // replace clears whatever sits in fl_container, and this runs on every onCreate, so after
        // recreation a restored fragment is swapped for a fresh one.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_container, OneCloudReportLocalFragment())
            .commit()
    }
}
