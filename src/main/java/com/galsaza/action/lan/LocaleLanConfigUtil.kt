/*
 * Stores the user's chosen app language as a tag in a private SharedPreferences file and turns
 * that tag into Locale objects, web language codes and a locale-configured Context.
 * getDefaultAppLan is the central resolver: it returns the saved tag or, when none is saved,
 * derives one from the device locale, and getLocaleLanForWeb and isZhLanguage build on it.
 * changeAppLan reads the saved tag directly, pushes it to AppCompat's per-app locales, sets the
 * JVM default locale and caches the resulting Context on the application object. setLocaleLan must
 * run before changeAppLan for a new choice to take effect.
 */
package com.galsaza.action.lan

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.blankj.utilcode.util.SPUtils
import com.quavorio.log.Logger
import com.galsaza.app.ZentaliaApplication
import java.io.Serializable
import java.util.Locale

object LocaleLanConfigUtil : Serializable {
    private val TAG = LocaleLanConfigUtil::class.java.simpleName
    private val SP_KEY_LOCALE_LAN: String = "locale_lan"
    val EVENT_REFRESH_LANGUAGE: String = "refresh language"

    /**
     * Name of the preferences file; renaming it or the key above makes earlier saved choices
     * unreadable, so getDefaultAppLan would fall back to the device locale.
     */
    private val SP_LOCALE_LAN_CONFIG: String = "locale_lan_config"

    /**
     * Only persists the tag; nothing here reapplies resources, so changeAppLan must be called
     * afterwards for the UI to switch.
     */
    fun setLocaleLan(local_lan: String) {
        SPUtils.getInstance(SP_LOCALE_LAN_CONFIG, Context.MODE_PRIVATE).put(SP_KEY_LOCALE_LAN, local_lan)
    }

    /**
     * Raw saved value with no fallback; getDefaultAppLan treats an empty result as no saved
     * choice.
     */
    fun getLocaleLan(): String {
        return SPUtils.getInstance(SP_LOCALE_LAN_CONFIG, Context.MODE_PRIVATE).getString(SP_KEY_LOCALE_LAN)
    }

    /**
     * Maps the resolved app tag to the code sent to web content: the listed constants get explicit
     * region or script subtags, e.g. LAN_TW gives zh-Hant and LAN_NO gives nb, while any other tag
     * is just lowercased, so a tag DE would become de.
     */
    fun getLocaleLanForWeb(): String {
        return when (val defaultAppLan = getDefaultAppLan()) {
            LocaleLan.LAN_PT -> {
                return "pt-PT"
            }
            LocaleLan.LAN_NO -> {
                return "nb"
            }
            LocaleLan.LAN_TW -> {
                return "zh-Hant"
            }
            LocaleLan.LAN_ZH -> {
                return "zh-Hans"
            }
            LocaleLan.LAN_ID -> {
                return "id"
            }
            LocaleLan.LAN_PTBR -> {
                return "pt-BR"
            }
            LocaleLan.LAN_ESMX -> {
                return "es-MX"
            }
            else -> {
                return defaultAppLan.lowercase()
            }
        }
    }

    /**
     * Resolves the tag the app should use. A saved tag wins unchanged; otherwise the device
     * locale's language is uppercased and, for the three languages with regional variants, refined
     * by country or script.
     */
    fun getDefaultAppLan(): String {
        var languageTag = getLocaleLan()
        if (TextUtils.isEmpty(languageTag)) {
            val defaultLocale = Locale.getDefault()
            languageTag = defaultLocale.language.uppercase()
            val countryCode = defaultLocale.country.uppercase()
            Logger.v(TAG, "getDefaultAppLan() >>> defaultLocale=$defaultLocale")
            // Chinese splits on country CN or script Hans into LAN_ZH; any other Chinese locale,
            // for example country HK with no script, becomes LAN_TW.
            if (languageTag == LocaleLan.LAN_ZH) {
                languageTag = if (countryCode.equals("CN", true) ||
                    defaultLocale.script.equals("Hans", true)
                ) {
                    LocaleLan.LAN_ZH
                } else {
                    LocaleLan.LAN_TW
                }
            } else if (languageTag == LocaleLan.LAN_ES) {
                // Spanish becomes LAN_ESMX only for country MX, and Portuguese below becomes
                // LAN_PTBR only for BR; other languages keep the uppercased language code, so a
                // German device, whose language code is de, yields DE.
                languageTag = if (countryCode.equals("MX", true)) LocaleLan.LAN_ESMX else LocaleLan.LAN_ES
            } else if (languageTag == LocaleLan.LAN_PT) {
                languageTag = if (countryCode.equals("BR", true)) LocaleLan.LAN_PTBR else LocaleLan.LAN_PT
            }
        }
        return languageTag
    }

    /**
     * Applies the saved tag, not getDefaultAppLan, so with nothing saved getLocale falls back to
     * the current default locale. Order matters: AppCompat's application locales are set first,
     * then updateResources changes the JVM default and builds the new Context, which is stored in
     * ZentaliaApplication.me.mAppLanguageContext before being returned.
     */
    fun changeAppLan(context: Context): Context {
        val locale = getLocale(getLocaleLan())
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))
        return updateResources(context, locale).apply {
            ZentaliaApplication.me.mAppLanguageContext = this
        }
    }

    /**
     * Turns a tag into a Locale. An empty tag yields Locale.getDefault(), which after an earlier
     * changeAppLan is the locale that call set; a non-empty tag not listed below yields
     * Locale.ENGLISH rather than the device locale.
     */
    fun getLocale(localeLan: String): Locale {
        var locale: Locale = Locale.getDefault()
        if (!TextUtils.isEmpty(localeLan)) {
            locale = when (localeLan) {
                LocaleLan.LAN_EN -> {
                    Locale("en", "US")
                }

                LocaleLan.LAN_FR -> {
                    Locale("fr", "FR")
                }

                LocaleLan.LAN_ES -> {
                    Locale("es", "ES")
                }

                LocaleLan.LAN_PT -> {
                    Locale("pt", "PT")
                }

                LocaleLan.LAN_DE -> {
                    Locale("de", "DE")
                }


                LocaleLan.LAN_IT -> {
                    Locale("it", "IT")
                }

                LocaleLan.LAN_NL -> {
                    Locale("nl", "NL")
                }

                LocaleLan.LAN_NO -> {
                    // Norwegian is built with the nb language code here, unlike the
                    // customer-service mapping further down.
                    Locale("nb", "NO")
                }

                LocaleLan.LAN_FI -> {
                    Locale("fi", "FI")
                }

                LocaleLan.LAN_RU -> {
                    Locale("ru", "RU")
                }

                LocaleLan.LAN_SV -> {
                    Locale("sv", "SE")
                }

                LocaleLan.LAN_PL -> {
                    Locale("pl", "PL")
                }

                LocaleLan.LAN_SK -> {
                    Locale("sk", "SK")
                }

                LocaleLan.LAN_DA -> {
                    Locale("da", "DK")
                }

                LocaleLan.LAN_AR -> {
                    Locale("ar", "AE")
                }

                LocaleLan.LAN_JP -> {
                    Locale("ja", "JP")
                }

                LocaleLan.LAN_KO -> {
                    Locale("ko", "KR")
                }

                LocaleLan.LAN_TW -> {
                    // The Chinese tags use the JDK constants, which are zh_TW and zh_CN, carrying
                    // language and country but no script.
                    Locale.TRADITIONAL_CHINESE
                }

                LocaleLan.LAN_ZH -> {
                    Locale.SIMPLIFIED_CHINESE
                }

                LocaleLan.LAN_ID -> {
                    Locale("id", "ID")
                }

                LocaleLan.LAN_PTBR -> {
                    Locale("pt", "BR")
                }

                LocaleLan.LAN_ESMX -> {
                    Locale("es", "MX")
                }

                LocaleLan.LAN_HE -> {
                    Locale("he", "IL")
                }

                LocaleLan.LAN_CS -> {
                    Locale("cs", "CZ")
                }

                else -> {
                    Locale.ENGLISH
                }
            }
        }
        Logger.d(TAG, "getLocale locale: $locale")
        return locale
    }

    /**
     * Same table as getLocale except for two constructor arguments: LAN_NO passes no rather than
     * nb and LAN_ID passes in rather than id; empty and unknown tags fall back exactly as in
     * getLocale.
     */
    fun getCustomerServiceLocale(localeLan: String): Locale {
        var locale: Locale = Locale.getDefault()
        if (!TextUtils.isEmpty(localeLan)) {
            locale = when (localeLan) {
                LocaleLan.LAN_EN -> {
                    Locale("en", "US")
                }

                LocaleLan.LAN_FR -> {
                    Locale("fr", "FR")
                }

                LocaleLan.LAN_ES -> {
                    Locale("es", "ES")
                }

                LocaleLan.LAN_PT -> {
                    Locale("pt", "PT")
                }

                LocaleLan.LAN_DE -> {
                    Locale("de", "DE")
                }


                LocaleLan.LAN_IT -> {
                    Locale("it", "IT")
                }

                LocaleLan.LAN_NL -> {
                    Locale("nl", "NL")
                }

                LocaleLan.LAN_NO -> {
                    Locale("no", "NO")
                }

                LocaleLan.LAN_FI -> {
                    Locale("fi", "FI")
                }

                LocaleLan.LAN_RU -> {
                    Locale("ru", "RU")
                }

                LocaleLan.LAN_SV -> {
                    Locale("sv", "SE")
                }

                LocaleLan.LAN_PL -> {
                    Locale("pl", "PL")
                }

                LocaleLan.LAN_SK -> {
                    Locale("sk", "SK")
                }

                LocaleLan.LAN_DA -> {
                    Locale("da", "DK")
                }

                LocaleLan.LAN_AR -> {
                    Locale("ar", "AE")
                }

                LocaleLan.LAN_JP -> {
                    Locale("ja", "JP")
                }

                LocaleLan.LAN_KO -> {
                    Locale("ko", "KR")
                }

                LocaleLan.LAN_TW -> {
                    Locale.TRADITIONAL_CHINESE
                }

                LocaleLan.LAN_ZH -> {
                    Locale.SIMPLIFIED_CHINESE
                }

                LocaleLan.LAN_ID -> {
                    Locale("in", "ID")
                }

                LocaleLan.LAN_PTBR -> {
                    Locale("pt", "BR")
                }

                LocaleLan.LAN_ESMX -> {
                    Locale("es", "MX")
                }

                LocaleLan.LAN_HE -> {
                    Locale("he", "IL")
                }

                LocaleLan.LAN_CS -> {
                    Locale("cs", "CZ")
                }

                else -> {
                    Locale.ENGLISH
                }
            }
        }
        Logger.d(TAG, "getLocale locale: $locale")
        return locale
    }

    private fun updateAppLanguageOnAPI17(
        context: Context,
        locale: Locale
    ): Context {
        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }

    private fun updateAppLanguageBeforeAPI17(
        context: Context,
        locale: Locale?
    ): Context? {
        val resources: Resources = context.resources
        val config: Configuration = resources.configuration
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
        return context
    }

    // Returns a context whose configuration uses the given locale
    private fun updateResources(context: Context, locale: Locale): Context {
        var newContext: Context
        // Locale.setDefault changes the process-wide default, so every later Locale.getDefault()
        // call, including getLocale with an empty tag and getDefaultAppLan with nothing saved,
        // sees this locale instead of the device one.
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        // Setting the layout direction from the locale makes right-to-left tags such as LAN_AR and
        // LAN_HE mirror layouts inflated with the returned Context.
        config.setLayoutDirection(locale)
        newContext = context.createConfigurationContext(config)
        return newContext
    }

    @SuppressWarnings("deprecation")
    private fun updateResourcesLegacy(context: Context, locale: Locale): Context {
        var newContext = context
        Locale.setDefault(locale)
        val resources = newContext.resources
        val configuration = resources.configuration
        configuration.locale = locale
        configuration.setLayoutDirection(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return newContext
    }

    /**
     * Uses the resolved tag, so with nothing saved a simplified-Chinese device locale (country CN
     * or script Hans) also counts; the comparison ignores case.
     */
    fun isZhLanguage(): Boolean {
        return getDefaultAppLan().equals(LocaleLan.LAN_ZH, true)
    }
}
