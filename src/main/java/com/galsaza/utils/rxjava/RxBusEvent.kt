/*
 * Pairs an event type with an optional payload, and toString renders both as text.
 */
package com.galsaza.utils.rxjava

class RxBusEvent(var eventType: RxBusEventType, var eventObject: Any?) {
    override fun toString(): String {
        return "RxBusEvent{" +
                "eventType=" + eventType +
                ", eventObject=" + eventObject +
                '}'
    }
}
