/*
 * Two fixed page styles, List and Loading, each holding its name.
 */
package com.quavorio.ota.partylight

sealed class PageViewStyle(val name: String) {
    object List : PageViewStyle("List")
    object Loading : PageViewStyle("Loading")
}
