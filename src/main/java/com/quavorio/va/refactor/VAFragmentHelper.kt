/*
 * Holds one fragment of each kind per helper, built lazily on first read and reused afterwards.
 */
package com.quavorio.va.refactor

class VAFragmentHelper {
    private val _vaGoogleFragment: VAGoogleFragment by lazy { VAGoogleFragment() }
    private val _vaAlexaFragment: VAAlexaFragment by lazy { VAAlexaFragment() }

    val vaGoogleFragment get() = _vaGoogleFragment
    val vaAlexaFragment get() = _vaAlexaFragment
}
