package config

/**
 * How the app opens a web page that lies outside it (support and help pages).
 */
enum class BrowserMode {
    /** the phone's browser, through an ACTION_VIEW intent */
    EXTERNAL,

    /** a page inside the app */
    IN_APP
}

/**
 * Build-wide choices of the app that are not device settings.
 */
object AppConfig {

    /**
     * The browser that opens outside pages. This build hands them to the phone's browser, so the
     * page keeps the user's own sign-ins and the app needs no web view for it.
     */
    @JvmStatic
    fun browserMode(): BrowserMode = BrowserMode.EXTERNAL
}
