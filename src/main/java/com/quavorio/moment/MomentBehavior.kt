/*
 * Sealed base for page-selection and destroy hooks; subclasses must share this module and package.
 */
package com.quavorio.moment

sealed class MomentBehavior {

    abstract fun handlePageSelected(position: Int)

    abstract fun onDestroy()

}
