/*
 * Shared audio constants for intercom recording and sending. Audio is 16-bit mono PCM at 8000 Hz,
 * or at 16000 Hz for the Alexa path, and the timings are in milliseconds.
 */
package com.galsaza.view.pageintercomview;

import android.media.AudioFormat;

import java.io.Serializable;

public class AudioInfoItem implements Serializable {
    private static final long serialVersionUID = 3070859427808959752L;
    public static final int count_pre_time = 1000;
    public static final int count_down_time = 1000 * 30;//对讲计时最大长度
    public static final int count_down_time_alexa = 1000 * 30;//alexa计时最大长度
    public static final int socket_timeout = 1000 * 15;//socket超时时间

    /**
     * 8000 Hz of 16-bit mono is 16000 bytes per second. The Alexa rate doubles that to 32000.
     */
    public static final int frequency = 8000;
    public static final int frequencyAlexa = 16000;
    public static final int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    public static final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
}
