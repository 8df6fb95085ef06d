/*
 * Abstract base fragment that adds no members of its own to Fragment.
 */
package com.quavorio.music.player

import androidx.fragment.app.Fragment

abstract class AbsFullFragment : Fragment() {

}
