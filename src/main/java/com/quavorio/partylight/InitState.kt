/*
 * Phases of an initial data load: running, done, failed or unusable data.
 */
package com.quavorio.partylight

enum class InitState {
    Loading, Success, Error, DataInvalid
}
