/*
 * Stand-in for Cling 1.x org.teleal.cling.model.types.UnsignedIntegerFourBytes (library not served):
 * a UPnP ui4 value, on jUPnP's range-checked integer.
 */
package org.teleal.cling.model.types;

import org.jupnp.model.types.UnsignedVariableInteger;

public class UnsignedIntegerFourBytes extends UnsignedVariableInteger {

    public UnsignedIntegerFourBytes(long value) {
        super(value);
    }

    public UnsignedIntegerFourBytes(String value) {
        super(value);
    }

    @Override
    public Bits getBits() {
        return Bits.THIRTYTWO;
    }
}
