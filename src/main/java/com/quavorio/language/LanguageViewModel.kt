/*
 * Backs a language picker screen with one selectable row per supported language, exposed as
 * LiveData alongside a localized screen title. The init block builds the rows, marking as selected
 * the language currently stored for the app, and reads the title from the activity if it is still
 * alive. When a row is chosen, onSelectLanguage rebuilds the rows with that choice marked, stores
 * the language, switches the app language, posts the chosen bean, and reloads the title from the
 * switched context.
 */
package com.quavorio.language

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.bar.app.R
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.action.lan.LocaleLan
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class LanguageViewModel(
    private val weakActivity: WeakReference<LanguageActivity>,
) : ViewModel(), DefaultLifecycleObserver {
    companion object {
        private const val TAG = "LanguageViewModel"
    }

    private val _items = MutableLiveData<List<LanguageSettingsBean>>()
    private val _title = MutableLiveData<String>()

    private val _languageSettingsBeanLiveData = MutableLiveData<LanguageSettingsBean>()
    val languageSettingsBeanLiveData: LiveData<LanguageSettingsBean> = _languageSettingsBeanLiveData

    /**
     * Captured once at construction, so it keeps the language in effect when the screen opened
     * even after currentLan changes.
     */
    val originLan: String = LocaleLanConfigUtil.getDefaultAppLan()

    /**
     * Written from a coroutine on DISPATCHER_FAST_MAIN, so it is volatile for readers on other
     * threads.
     */
    @Volatile
    var currentLan: String = originLan

    /**
     * Re-reads the stored language on each call, so every call returns fresh beans in a fixed
     * order of 24 entries, with at most the stored language marked selected.
     */
    private fun getNewCurrList(): List<LanguageSettingsBean> {
        val selectedLan = LocaleLanConfigUtil.getDefaultAppLan()
        return arrayListOf(
            LanguageSettingsBean(LocaleLan.LAN_EN, selectedLan == LocaleLan.LAN_EN),
            LanguageSettingsBean(LocaleLan.LAN_FR, selectedLan == LocaleLan.LAN_FR),
            LanguageSettingsBean(LocaleLan.LAN_ES, selectedLan == LocaleLan.LAN_ES),
            LanguageSettingsBean(LocaleLan.LAN_PT, selectedLan == LocaleLan.LAN_PT),
            LanguageSettingsBean(LocaleLan.LAN_DE, selectedLan == LocaleLan.LAN_DE),
            LanguageSettingsBean(LocaleLan.LAN_IT, selectedLan == LocaleLan.LAN_IT),
            LanguageSettingsBean(LocaleLan.LAN_NL, selectedLan == LocaleLan.LAN_NL),
            LanguageSettingsBean(LocaleLan.LAN_NO, selectedLan == LocaleLan.LAN_NO),
            LanguageSettingsBean(LocaleLan.LAN_FI, selectedLan == LocaleLan.LAN_FI),
            LanguageSettingsBean(LocaleLan.LAN_RU, selectedLan == LocaleLan.LAN_RU),
            LanguageSettingsBean(LocaleLan.LAN_SV, selectedLan == LocaleLan.LAN_SV),
            LanguageSettingsBean(LocaleLan.LAN_PL, selectedLan == LocaleLan.LAN_PL),
            LanguageSettingsBean(LocaleLan.LAN_SK, selectedLan == LocaleLan.LAN_SK),
            LanguageSettingsBean(LocaleLan.LAN_DA, selectedLan == LocaleLan.LAN_DA),
            LanguageSettingsBean(LocaleLan.LAN_AR, selectedLan == LocaleLan.LAN_AR),
            LanguageSettingsBean(LocaleLan.LAN_JP, selectedLan == LocaleLan.LAN_JP),
            LanguageSettingsBean(LocaleLan.LAN_KO, selectedLan == LocaleLan.LAN_KO),
            LanguageSettingsBean(LocaleLan.LAN_TW, selectedLan == LocaleLan.LAN_TW),
            LanguageSettingsBean(LocaleLan.LAN_ZH, selectedLan == LocaleLan.LAN_ZH),
            LanguageSettingsBean(LocaleLan.LAN_ID, selectedLan == LocaleLan.LAN_ID),
            LanguageSettingsBean(LocaleLan.LAN_PTBR, selectedLan == LocaleLan.LAN_PTBR),
            LanguageSettingsBean(LocaleLan.LAN_ESMX, selectedLan == LocaleLan.LAN_ESMX),
            LanguageSettingsBean(LocaleLan.LAN_HE, selectedLan == LocaleLan.LAN_HE),
            LanguageSettingsBean(LocaleLan.LAN_CS, selectedLan == LocaleLan.LAN_CS),
        )
    }

    init {
        _items.value = getNewCurrList()

        // Falls back to an empty title if the activity has already been collected.
        _title.value = weakActivity.get()?.resources?.getString(R.string.jbl_Language) ?: ""
    }

    val items: LiveData<List<LanguageSettingsBean>>
        get() = _items

    val title: LiveData<String>
        get() = _title

    fun onSelectLanguage(bean: LanguageSettingsBean) {
        CoroutineScope(DISPATCHER_FAST_MAIN).launch {
            val newCurrList = getNewCurrList()
            // Overwrites the flags from getNewCurrList, so the selection follows the tapped bean
            // whether or not setLocaleLan has already run; a value not in the list leaves every
            // row unselected and currentLan unchanged.
            newCurrList.forEach {
                it.isSelected = bean.value == it.value
                if (it.isSelected) {
                    currentLan = it.value
                }
            }

            _items.value = newCurrList
        }

        setLocaleLan(bean)

        // Runs after the language is stored, and its returned context, not the activity's, is used
        // below for the title.
        val newContext = LocaleLanConfigUtil.changeAppLan(WAApplication.me)

        // postValue is used because it may be called off the main thread, and it delivers there
        // later.
        _languageSettingsBeanLiveData.postValue(bean)

        CoroutineScope(DISPATCHER_FAST_MAIN).launch {
            _title.value = newContext.resources?.getString(R.string.jbl_Language) ?: ""
        }
    }

    private fun setLocaleLan(item: LanguageSettingsBean) {
        Logger.d(TAG, "setLocaleLan language: ${item.value}")
        LocaleLanConfigUtil.setLocaleLan(item.value)
    }
}
