/*
 * Outcomes of saving a stage; any value except SUCCESS shows the empty view.
 */
package com.quavorio.partylight.stage

enum class StageSaveResult {
    SUCCESS,
    NO_STICK_HANDEL,
    NOT_ENOUGH,
    OTHER_ERROR,
}
