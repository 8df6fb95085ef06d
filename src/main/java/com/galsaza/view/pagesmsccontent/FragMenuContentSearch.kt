/*
 * Runs a search screen that stacks a history child fragment and a result child fragment in one
 * container and switches between them by hiding one and showing the other. When the user submits
 * through the keyboard, the typed key goes into viewModel and the result fragment runs its search.
 * Tab selection sets viewModel.searchType. showedSearch records which child is visible and must
 * stay in sync with the transactions. Clearing the text, pressing cancel, or a change of the
 * current device's uuid returns the screen to history.
 */
package com.galsaza.view.pagesmsccontent

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.app.ZentaliaApplication
import com.galsaza.view.pagesmsccontent.search.adapter.TabSelectedListener
import com.galsaza.view.pagesmsccontent.search.view.SearchBaseFragment
import com.galsaza.view.pagesmsccontent.search.view.SearchHistoryFragment
import com.galsaza.view.pagesmsccontent.search.view.SearchResultFragment

class FragMenuContentSearch : SearchBaseFragment(R.layout.frag_menu_content_search) {

    private var tv_search: TextView? = null
    private var et_input: EditText? = null

    private var vback_rl: RelativeLayout? = null
    private var tabLayout: TabLayout? = null
    private var vback: Button? = null

    private var tv_cancel: TextView? = null
    private var rl_search1: RelativeLayout? = null
    private var rl_search: RelativeLayout? = null
    private var cl_search: ConstraintLayout? = null

    private var iv_clear: ImageView? = null

    /**
     * The same lazy instance is added in initFragment and later hidden or shown in
     * toggleSearchResult, so both calls act on one fragment object.
     */
    val resultFragment: SearchResultFragment by lazy { SearchResultFragment() }

    val historyFragment: SearchHistoryFragment by lazy { SearchHistoryFragment() }

    /**
     * Starts false because initFragment shows history first, and toggleSearchResult compares
     * against it to skip redundant transactions.
     */
    var showedSearch: Boolean = false

    /**
     * Each view lookup goes through rootView, so every field stays null if rootView is null, and
     * all later uses are null-safe calls.
     */
    override fun initView() {
        tv_search = rootView?.findViewById(R.id.tv_search)
        et_input = rootView?.findViewById(R.id.et_input)
        vback_rl = rootView?.findViewById(R.id.vback_rl)
        tabLayout = rootView?.findViewById(R.id.tabLayout)
        vback = rootView?.findViewById(R.id.vback)
        tv_cancel = rootView?.findViewById(R.id.tv_cancel)
        rl_search1 = rootView?.findViewById(R.id.rl_search1)
        rl_search = rootView?.findViewById(R.id.rl_search)
        cl_search = rootView?.findViewById(R.id.cl_search)
        iv_clear = rootView?.findViewById(R.id.iv_clear)

        // Must run before any toggleSearchResult call, because hide and show only work on
        // fragments that have already been added.
        initFragment()

        // Sets the default searchType before the user can submit a query.
        initSearchTabs()


        et_input?.apply {
            hint = SkinResourcesUtils.getString("search_Search")
            requestFocus()
        }
        showInputMethod()

        vback_rl?.visibility = View.VISIBLE


    }

    /**
     * Both children share fl_result_container, and only history starts visible, which matches
     * showedSearch being false.
     */
    private fun initFragment() {
        childFragmentManager.beginTransaction().add(R.id.fl_result_container, resultFragment)
            .add(R.id.fl_result_container, historyFragment)
            .hide(resultFragment)
            .show(historyFragment)
            .commit()
    }

    override fun initClick() {
        // Collapses the search bar back to its idle state; setText("") already fires
        // afterTextChanged, which switches to history, so the explicit toggle then returns early.
        tv_cancel?.setOnClickListener {
            rl_search?.visibility = View.VISIBLE
            cl_search?.visibility = View.INVISIBLE
            //clear content and hide input method
            et_input?.setText("")
            hideInputMethod()
            //show history
            toggleSearchResult(false)
        }
        // Expands the search bar and focuses the input so typing can start immediately.
        rl_search1?.setOnClickListener {
            rl_search?.visibility = View.INVISIBLE
            cl_search?.visibility = View.VISIBLE

            et_input?.requestFocus()
            showInputMethod()

        }

        vback_rl?.setOnClickListener {
            hideInputMethod()
            if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(activity)) {
                ZentaliaApplication.me.mSDKHelper.openMenu(activity,true)
            }
        }

        vback?.setOnClickListener {
            hideInputMethod()
            FragTabUtils.popBack(activity)
            if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(activity)) {
                ZentaliaApplication.me.mSDKHelper.openMenu(activity,true)
            }
        }

        // Returning false lets the default editor action handling continue after the search
        // starts.
        et_input?.setOnEditorActionListener { v, actionId, event ->
            val searchActions = arrayOf(EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEARCH)
            if (searchActions.contains(actionId)) {
                hideInputMethod()
                //传递参数
                viewModel.searchKey = et_input?.text.toString()
                // Only the first submit after showing history switches to results and calls
                // updateUserInfo; later submits just refresh the results.
                if (!showedSearch) {
                    toggleSearchResult(true)
                    viewModel.updateUserInfo()
                }
                //刷新
                startSearch()
            }
            return@setOnEditorActionListener false
        }

        //搜索框为空，还原searchResult界面和StreamHistory界面
        et_input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            // Only empty text switches back to history; non-empty text does not show results until
            // the keyboard action is used.
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    toggleSearchResult(false)
                }
            }
        })
    }

    /**
     * Each tab's tag is the type id that is written to viewModel.searchType; for example,
     * selecting the Songs tab sets it to 5.
     */
    private fun initSearchTabs() {
        tabLayout?.also { tabs ->
            tabs.addTab(
                tabs.newTab()
                    .setText(SkinResourcesUtils.getString("search_Artists"))
                    .setTag(3)
            )
            tabs.addTab(
                tabs.newTab().setText(SkinResourcesUtils.getString("search_Songs")).setTag(5)
            )
            tabs.addTab(
                tabs.newTab().setText(SkinResourcesUtils.getString("search_Albums")).setTag(2)
            )
            tabs.addTab(
                tabs.newTab()
                    .setText(SkinResourcesUtils.getString("search_Playlists"))
                    .setTag(1)
            )
            tabs.addTab(
                tabs.newTab()
                    .setText(SkinResourcesUtils.getString("search_Stations"))
                    .setTag(4)
            )
            tabs.addTab(
                tabs.newTab().setText(SkinResourcesUtils.getString("search_Shows")).setTag(7)
            )

            // 3 is the Artists tag, which matches the first tab added, since that tab starts
            // selected.
            viewModel.searchType = 3
            tabs.addOnTabSelectedListener(object : TabSelectedListener() {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    //更新tab选中的类型
                    viewModel.searchType = tab.tag as Int
                    // While history is showing, the new type is only stored and is used at the
                    // next submit.
                    if (showedSearch) {
                        //刷新
                        startSearch()
                    }
                }
            })
        }
    }

    /**
     *  true 切换成搜索结果界面
     *  false 切换成显示历史界面
     * */
    fun toggleSearchResult(showResult: Boolean) {
        // Skips the transaction when the requested child is already the one recorded as visible.
        if (showedSearch == showResult) {
            return
        }
        showedSearch = showResult

        val frag = if (showResult) resultFragment else historyFragment
        // Hides both children before showing the chosen one, so the result does not depend on
        // which child was visible before.
        childFragmentManager.beginTransaction().hide(resultFragment).hide(historyFragment)
            .show(frag).commit()
    }

    fun startSearch() {
        resultFragment.startSearch()
    }

    var mLastUUID = ""
    /**
     * Each time the page becomes visible with a non-empty device uuid that differs from the last
     * one recorded, the uuid is stored and the screen resets to history; an empty uuid leaves
     * everything unchanged.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            var currentDevice =
                ZentaliaApplication.me.CurrentDevice
            val currentUUID = currentDevice?.uuid ?: ""
            if (!TextUtils.isEmpty(currentUUID)) {
                if (currentUUID != mLastUUID) {
                    mLastUUID = currentUUID
                    toggleSearchResult(false)
                }
            }
        }

    }
}
