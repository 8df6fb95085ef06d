/*
 * Declares the two callbacks of an MCU connection: one when it is ready and one for each received
 * command.
 */
package com.galsaza.utils.mcu;

public interface IMcu {
    public void onStartMCUListener();
    public void dispatchMCUReadBuffer(final String commandBuffer);
}
