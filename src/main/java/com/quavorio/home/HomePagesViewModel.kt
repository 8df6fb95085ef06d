package com.quavorio.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the home screen: the tab shown, [HomeTabAdapter.TAB_HOME] or [HomeTabAdapter.TAB_SETTINGS].
 */
class HomePagesViewModel : ViewModel() {

    private val _tab = MutableLiveData(HomeTabAdapter.TAB_HOME)
    val tab: LiveData<Int> get() = _tab

    fun selectTab(tab: Int) {
        if (_tab.value != tab) _tab.value = tab
    }
}
