/*
 * Declares Widget, an empty class with no members or behavior.
 */
package com.quavorio.partyband.widget

class Widget
