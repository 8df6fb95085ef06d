/*
 * Holds one speaker's connection data (address, two ports, label, enabled flag and status text)
 * along with the command formats and a TCP socket. initSocket opens or reuses the socket on the
 * port that matches the sound type and records the outcome in mSocketConnectStatus. closeSocket
 * closes and drops the socket, and resetData clears the recorded state.
 */
package com.galsaza.view.pageintercomview;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class SoundBoxManage {

    public static final int SOUND_TYPE_INTERCOM = 0;
    public static final int SOUND_TYPE_ALEXA = 1;
    public Socket mSocket = null;
    public String mStrIP = "";
    public String uuid = "";
    public int mIntercomPort = 19100;
    public int mAlexaPort = 18100;
    public String mLabel = "";
    public boolean bEnable = true;
    public String status = FREE;

    public static final String StartCmd = "seq=START&";
    public static final String CancelCmd = "seq=DROP&";
    public static final String StartAlexaCmd = "seq=ALEXA&";
    //seq=9999&len=99999999
    public static final String SendCmd = "seq=%04d&len=%08d&";
    /**
     * Same layout, but a 9 comes before a three-digit sequence, so 5 becomes seq=9005.
     */
    public static final String SendAlexaCmd = "seq=9%03d&len=%08d&";
    public static final String StopCmd = "seq=END&";
    public static final String FREE = "FREE";
    public static final String BUSY = "BUSY";
    public static final String NOMEMORY = "NO MEMORY";

    public int mSocketConnectStatus = 0;//0:init;1:success;2:fail

    public SoundBoxManage(String ip) {
        mStrIP = ip;
    }

    /**
     * Copies every field except mSocketConnectStatus. The Socket object is shared, so closing it
     * through either instance affects both.
     */
    public void clone(SoundBoxManage b) {
        mSocket = b.mSocket;
        mStrIP = b.mStrIP;
        mIntercomPort = b.mIntercomPort;
        mAlexaPort = b.mAlexaPort;
        mLabel = b.mLabel;
        bEnable = b.bEnable;
        status = b.status;
        uuid = b.uuid;
    }

    public void initSocket(int soundType) {
        try {
            // A closed Socket cannot connect again, so a new one replaces it; an open, connected
            // one is reused as it is.
            if (mSocket == null || mSocket.isClosed()) {
                mSocket = new Socket();
            }
            if (!mSocket.isConnected()) {
                // Both connects time out after 15 seconds. Any other sound type returns without
                // changing mSocketConnectStatus.
                if (soundType == SOUND_TYPE_ALEXA)
                    mSocket.connect(new InetSocketAddress(mStrIP, mAlexaPort), 15000);
                else if (soundType == SOUND_TYPE_INTERCOM)
                    mSocket.connect(new InetSocketAddress(mStrIP, mIntercomPort), 15000);
                else
                    return;
            }
            if (mSocket.isConnected())
                mSocketConnectStatus = 1;
        } catch (SocketTimeoutException aa) {
            // A timeout and any other failure both record 2.
            mSocketConnectStatus = 2;
        } catch (Exception e) {
            e.printStackTrace();
            mSocketConnectStatus = 2;
        }
    }

    public void closeSocket() {
        try {
            if (mSocket != null) {
                mSocket.close();
                // Nulling the field makes the next initSocket build a fresh socket.
                mSocket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetData() {
        mSocketConnectStatus = 0;
        // Status becomes empty rather than FREE.
        status = "";
    }
}
