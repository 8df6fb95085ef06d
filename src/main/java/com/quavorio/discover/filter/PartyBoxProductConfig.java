/*
 * An empty Serializable class: no fields, no methods, no state.
 */
package com.quavorio.discover.filter;

import java.io.Serializable;

public class PartyBoxProductConfig implements Serializable {
}
