package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

/**
 * The light colour sent to the device: loop 1 cycles through the colours, loop 0 holds the red,
 * green and blue given (0..255 each).
 */
public class LightColorPicker {
    private final int loop;
    private final int red;
    private final int green;
    private final int blue;

    public LightColorPicker(int loop, int red, int green, int blue) {
        this.loop = loop;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getLoop() {
        return loop;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
