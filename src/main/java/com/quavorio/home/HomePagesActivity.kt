/*
 * Hosts the home pager and keeps the pager, the two tab buttons and HomePagesViewModel.tab in
 * step. A swipe or a button press goes through selectTab, and the tab observer then marks the
 * matching button and moves the pager if it is not already there. The companion's starters bring
 * the home screen back in three ways: on top of the task without recreating it, in a cleared task,
 * or with a language flag that makes onNewIntent recreate it. attachBaseContext applies the app's
 * chosen language to every base context.
 */
package com.quavorio.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.quavorio.bar.app.databinding.ActivityHomePagesBinding
import com.quavorio.log.Logger
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.action.lan.LocaleLanConfigUtil

/**
 * The home screen: a pager with the products tab and the settings tab, switched by the two tab
 * buttons at the bottom.
 */
class HomePagesActivity : AppCompatBaseActivity() {

    /**
     * ViewModelProvider(this) returns the same instance across configuration changes, so the
     * selected tab survives rotation.
     */
    private val viewModel by lazy { ViewModelProvider(this)[HomePagesViewModel::class.java] }

    /**
     * Stays null until onCreate. The tab getter uses it to tell whether the screen is set up.
     */
    private var binding: ActivityHomePagesBinding? = null

    /**
     * The tab shown; null before onCreate.
     */
    val tab: LiveData<Int>?
        get() = if (binding == null) null else viewModel.tab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHomePagesBinding.inflate(layoutInflater)
        this.binding = binding
        // Lets LiveData used in the layout's binding expressions update with this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        // Gives the layout access to this activity and its public tab handlers.
        binding.activity = this
        binding.viewModel = viewModel
        val adapter = HomeTabAdapter(this)
        binding.adapter = adapter
        binding.pager.adapter = adapter
        // A swipe reports its page here. selectTab ignores a tab that is already set, so when the
        // observer's own setCurrentItem fires this callback, the callback changes nothing.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectTab(position)
            }
        })
        setContentView(binding.root)
        // Gets the current value (TAB_HOME at first) once the activity starts, then each change.
        // For example, pressing settings sets 1, which selects tabSettings and moves the pager to
        // page 1.
        viewModel.tab.observe(this) { tab ->
            binding.tabHome.isSelected = tab == HomeTabAdapter.TAB_HOME
            binding.tabSettings.isSelected = tab == HomeTabAdapter.TAB_SETTINGS
            // The check skips pages a swipe already reached. Passing false jumps straight to the
            // page without the scroll animation.
            if (binding.pager.currentItem != tab) binding.pager.setCurrentItem(tab, false)
        }
    }

    /**
     * Reached when a CLEAR_TOP plus SINGLE_TOP intent hits the existing instance. Only the
     * language extra leads to recreate, which rebuilds the pages through attachBaseContext with
     * the new language.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra(EXTRA_REFRESH_LANGUAGE, false)) {
            Logger.d(tag, "onNewIntent() >>> language changed, recreate")
            recreate()
        }
    }

    fun onSelectTabHome() {
        viewModel.selectTab(HomeTabAdapter.TAB_HOME)
    }

    fun onSelectTabSettings() {
        viewModel.selectTab(HomeTabAdapter.TAB_SETTINGS)
    }

    /**
     * Every new base context, including the one after recreate, goes through changeAppLan before
     * the activity uses it. A null context is passed on unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { LocaleLanConfigUtil.changeAppLan(it) })
    }

    companion object {
        private const val EXTRA_REFRESH_LANGUAGE = "refresh_language"

        /**
         * Starts the home screen with no extra flags.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HomePagesActivity::class.java))
        }

        /**
         * Back to the home screen that is already in the task; the screens above it close.
         */
        fun resumeDashboardWithoutRecreate(context: Context) {
            // CLEAR_TOP closes the screens above an existing home screen. SINGLE_TOP hands that
            // screen this intent through onNewIntent instead of creating a new one.
            context.startActivity(
                Intent(context, HomePagesActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }

        /**
         * A new home screen in a cleared task.
         */
        fun resumeDashboardAndClearTask(context: Context) {
            // CLEAR_TASK only takes effect together with NEW_TASK. Combined, they drop every
            // activity in the task and start a fresh home screen.
            context.startActivity(
                Intent(context, HomePagesActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        /**
         * Back to the home screen, which reloads its pages in the newly chosen language.
         */
        fun resumeDashboardRefreshLanguage(context: Context) {
            // Same flags as resumeDashboardWithoutRecreate, plus the extra that onNewIntent checks
            // before recreating.
            context.startActivity(
                Intent(context, HomePagesActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(EXTRA_REFRESH_LANGUAGE, true)
            )
        }

        /**
         * The four helpers below are aliases. The first two keep the existing home screen; the
         * last two clear the task.
         */
        fun launchHome(activity: Activity) = resumeDashboardWithoutRecreate(activity)

        fun navigateHome(activity: Activity) = resumeDashboardWithoutRecreate(activity)

        fun relaunchHome(activity: Activity) = resumeDashboardAndClearTask(activity)

        fun navigateHomeAndReset(activity: Activity) = resumeDashboardAndClearTask(activity)
    }
}
