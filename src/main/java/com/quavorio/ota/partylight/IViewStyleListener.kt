/*
 * Receives the new PageViewStyle when a page's view style changes.
 */
package com.quavorio.ota.partylight

interface IViewStyleListener {
    fun onPageViewStyleChange(viewStyle: PageViewStyle)
}
