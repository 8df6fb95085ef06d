package com.zentalia.mrm

/**
 * Shared log tag for this package; MultiRoomExitTask logs under it.
 */
const val TAG = "ZentaliaMRM"
