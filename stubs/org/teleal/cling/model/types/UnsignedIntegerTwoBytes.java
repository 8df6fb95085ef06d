/*
 * Stand-in for Cling 1.x org.teleal.cling.model.types.UnsignedIntegerTwoBytes (library not served):
 * a UPnP ui2 value, on jUPnP's range-checked integer.
 */
package org.teleal.cling.model.types;

import org.jupnp.model.types.UnsignedVariableInteger;

public class UnsignedIntegerTwoBytes extends UnsignedVariableInteger {

    public UnsignedIntegerTwoBytes(long value) {
        super(value);
    }

    @Override
    public Bits getBits() {
        return Bits.SIXTEEN;
    }
}
