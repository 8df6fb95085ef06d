/*
 * Adds no members to BaseBusinessSession and only narrows the type.
 */
package com.quavorio.connect.session

interface DefaultBusinessSession : BaseBusinessSession {
}
