/*
 * Declares an empty singleton object with no members.
 */
package com.galsaza.utils.device

object TraceRouteUtil
