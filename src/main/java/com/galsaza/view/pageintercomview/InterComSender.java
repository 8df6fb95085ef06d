/*
 * Streams recorded audio from the phone to a list of speaker connections. Each connection is a
 * SoundBoxManage holding a socket, an enable flag, a connect status and a status word. The caller
 * sets the list and sendType; initSenderSocket then calls initSocket for each enabled entry on its
 * own thread and reports the first reply through ISocketStatusCallback. startSend writes a START
 * or ALEXA marker to one entry, and sendAudioData writes chunks only to entries whose status
 * contains FREE. stopSend, cancelSend and closeSocket end the session with END, with DROP, or with
 * no marker.
 */
package com.galsaza.view.pageintercomview;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.galsaza.action.log.print_log.LogsUtil;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

public class InterComSender {

    private InterComSender() {

    }

    private static InterComSender instance = null;

    public static InterComSender getInstance() {
        if (instance == null)
            instance = new InterComSender();

        return instance;
    }

    /**
     * Held by reference. Every method here and the connect threads change the sockets and statuses
     * of its entries in place.
     */
    List<SoundBoxManage> mSoundBoxManageList = new ArrayList<>();
    /**
     * 1 selects the Alexa variant: the 16000 Hz rate, the ALEXA start marker and no chunk header.
     * Any other value uses the intercom format.
     */
    private int sendType = 0;

    /**
     * Starts one background thread per enabled entry and returns at once. Callbacks arrive later
     * on those threads, not on the caller's thread.
     */
    public void initSenderSocket(ISocketStatusCallback mISocketStatusCallback) {
        if (mSoundBoxManageList != null && mSoundBoxManageList.size() > 0) {
            int count = mSoundBoxManageList.size();
            for (int z = 0; z < count; z++) {
                SoundBoxManage tmpItem = mSoundBoxManageList.get(z);

                if (tmpItem == null || !tmpItem.bEnable)
                    continue;
                // resetData runs on the calling thread before the worker starts, so the worker's
                // first status check sees the reset values.
                tmpItem.resetData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Calls initSocket until mSocketConnectStatus leaves 0 or the entry is
                        // disabled. The loop has no pause between attempts and no limit on
                        // attempts.
                        while (true) {
                            if (tmpItem.mSocketConnectStatus != 0 || !tmpItem.bEnable) break;
                            tmpItem.initSocket(sendType);
                        }

                        // Only a connected, open socket is read. Otherwise the thread ends without
                        // any callback.
                        if (tmpItem.mSocket != null && tmpItem.mSocket.isConnected()
                                && !tmpItem.mSocket.isClosed()) {
                            DataInputStream socket_reader;
                            try {
                                socket_reader = new DataInputStream(tmpItem.mSocket.getInputStream());
                                byte[] socketBuff = new byte[100];
                                // One read of up to 100 bytes is taken as the whole reply. The
                                // read blocks until the speaker sends something or closes the
                                // connection.
                                int butLen = socket_reader.read(socketBuff);
                                String strBuff = new String();
                                // End of stream (-1) or zero bytes counts as BUSY. For example, a
                                // reply of "FREE" gives butLen 4, strBuff "FREE" and a call to
                                // onFree.
                                if (butLen <= 0) {
                                    tmpItem.status = "BUSY";
                                    mISocketStatusCallback.onBusy(tmpItem);
                                } else {
                                    strBuff = new String(socketBuff, 0, butLen);
                                    // The checks run in the order FREE, BUSY, NO MEMORY using
                                    // contains, so a reply holding both FREE and BUSY counts as
                                    // FREE. A reply holding none of them sets no status and makes
                                    // no callback.
                                    if (strBuff.contains("FREE")) {
                                        tmpItem.status = "FREE";
                                        mISocketStatusCallback.onFree(tmpItem);
                                    } else if (strBuff.contains("BUSY")) {
                                        tmpItem.status = "BUSY";
                                        LogsUtil.i("MUZO-UI", "strBuff.contains(SoundBoxManage.BUSY)");
                                        mISocketStatusCallback.onBusy(tmpItem);
                                    } else if (strBuff.contains("NO MEMORY")) {
                                        tmpItem.status = "NO MEMORY";
                                        mISocketStatusCallback.onNoMemory(tmpItem);
                                    }
                                }
                            } catch (Exception e) {
                                // A failed read is only logged. status keeps its earlier value and
                                // no callback fires.
                                LogsUtil.i("MUZO-UI", "tmpItem.mSocket: " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
        }

    }

    /**
     * Sends the session start marker to the one entry the caller passes. A socket that is not
     * connected has its reference dropped, and nothing is sent.
     */
    public void startSend(SoundBoxManage tmpItem) {

        if (tmpItem == null || !tmpItem.bEnable)
            return;
        if (tmpItem.mSocket == null)
            return;

        if (!tmpItem.mSocket.isConnected()) {
            tmpItem.mSocket = null;
            return;
        }

        try {
            // A new buffered wrapper is built on each call, and the flush pushes the marker out
            // before the method returns.
            DataOutputStream mOutputStream = new DataOutputStream(new BufferedOutputStream(
                    tmpItem.mSocket.getOutputStream()));

            int minBufferSize = AudioTrack.getMinBufferSize(sendType == 1 ? AudioInfoItem.frequencyAlexa : AudioInfoItem.frequency,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            byte[] buffer = new byte[minBufferSize];

            // The marker is ASCII ending in "&". Both "seq=START&" and "seq=ALEXA&" are 10 bytes.
            byte[] Start = "seq=START&".getBytes();
            if (sendType == 1) {
                Start = "seq=ALEXA&".getBytes();
            }
            mOutputStream.write(Start, 0, Start.length);
            mOutputStream.flush();
        } catch (Exception e) {
            // Errors are only printed, and the socket is left as it is.
            e.printStackTrace();
        }

    }

    /**
     * Ends the session on each enabled entry: writes END, half-closes and then closes the socket,
     * nulls it and resets the entry. An entry whose mSocketConnectStatus is not 1 gets no END;
     * only its socket reference is cleared.
     */
    public void stopSend() {
        if (mSoundBoxManageList != null && mSoundBoxManageList.size() > 0) {
            int count = mSoundBoxManageList.size();
            for (int z = 0; z < count; z++) {
                SoundBoxManage mSoundBoxManage = mSoundBoxManageList.get(z);

                if (mSoundBoxManage == null || !mSoundBoxManage.bEnable)
                    continue;
                if (mSoundBoxManage.mSocket == null)
                    continue;

                if (mSoundBoxManage.mSocketConnectStatus != 1) {
                    mSoundBoxManage.mSocket = null;
                    continue;
                }

                try {
                    if (mSoundBoxManage.mSocket.isConnected()) {
                        DataOutputStream mOutputStream = new DataOutputStream(
                                new BufferedOutputStream(mSoundBoxManage.mSocket.getOutputStream()));

                        int minBufferSize = AudioTrack.getMinBufferSize(sendType == 1 ? AudioInfoItem.frequencyAlexa : AudioInfoItem.frequency,
                                AudioFormat.CHANNEL_CONFIGURATION_MONO,
                                AudioFormat.ENCODING_PCM_16BIT);
                        byte[] buffer = new byte[minBufferSize];

                        byte[] data = "seq=END&".getBytes();
                        mOutputStream.write(data, 0, data.length);
                        mOutputStream.flush();
                        // shutdownOutput before close signals end of stream to the speaker right
                        // after the marker.
                        mSoundBoxManage.mSocket.shutdownOutput();
                        mSoundBoxManage.mSocket.close();
                        mSoundBoxManage.mSocket = null;
                        mSoundBoxManage.resetData();
                    }
                } catch (Exception e) {
                    // Any failure falls back to releaseSocket, so the entry is cleared even when a
                    // write or the close throws.
                    e.printStackTrace();
                    releaseSocket(mSoundBoxManage);
                }
            }
        }
    }

    /**
     * Shared failure path of stopSend, closeSocket and cancelSend.
     */
    private void releaseSocket(SoundBoxManage mSoundBoxManage) {
        // closeSocket keeps the field when close throws; it is cleared here in any case.
        mSoundBoxManage.closeSocket();
        mSoundBoxManage.mSocket = null;
        mSoundBoxManage.resetData();
    }

    /**
     * Closes each connected, enabled socket without sending a marker. The 50 ms sleep before each
     * shutdown blocks the caller, so with three connected entries the call takes at least 150 ms.
     */
    public void closeSocket() {
        if (mSoundBoxManageList != null && mSoundBoxManageList.size() > 0) {
            int count = mSoundBoxManageList.size();
            for (int z = 0; z < count; z++) {
                SoundBoxManage mSoundBoxManage = mSoundBoxManageList.get(z);

                if (mSoundBoxManage == null || !mSoundBoxManage.bEnable)
                    continue;
                if (mSoundBoxManage.mSocket == null)
                    continue;

                if (!mSoundBoxManage.mSocket.isConnected()) {
                    mSoundBoxManage.mSocket = null;
                    continue;
                }
                try {
                    Thread.sleep(50);
                    mSoundBoxManage.mSocket.shutdownOutput();
                    mSoundBoxManage.mSocket.close();
                    mSoundBoxManage.mSocket = null;
                    mSoundBoxManage.resetData();
                } catch (Exception e) {
                    e.printStackTrace();
                    releaseSocket(mSoundBoxManage);
                }
            }
        }
    }

    /**
     * Same steps as stopSend, but it sends DROP instead of END. It checks isConnected rather than
     * mSocketConnectStatus, so a connected entry whose status is not 1 still receives DROP.
     */
    public void cancelSend() {
        if (mSoundBoxManageList != null && mSoundBoxManageList.size() > 0) {
            int count = mSoundBoxManageList.size();
            for (int z = 0; z < count; z++) {
                SoundBoxManage mSoundBoxManage = mSoundBoxManageList.get(z);

                if (mSoundBoxManage == null || !mSoundBoxManage.bEnable)
                    continue;
                if (mSoundBoxManage.mSocket == null)
                    continue;
                if (!mSoundBoxManage.mSocket.isConnected()) {
                    mSoundBoxManage.mSocket = null;
                    continue;
                }

                try {
                    DataOutputStream mOutputStream = new DataOutputStream(
                            new BufferedOutputStream(mSoundBoxManage.mSocket
                                    .getOutputStream()));

                    int minBufferSize = AudioTrack.getMinBufferSize(sendType == 1 ? AudioInfoItem.frequencyAlexa : AudioInfoItem.frequency,
                            AudioFormat.CHANNEL_CONFIGURATION_MONO,
                            AudioFormat.ENCODING_PCM_16BIT);
                    byte[] buffer = new byte[minBufferSize];

                    byte[] data = "seq=DROP&".getBytes();
                    mOutputStream.write(data, 0, data.length);
                    mOutputStream.flush();
                    mSoundBoxManage.mSocket.shutdownOutput();
                    mSoundBoxManage.mSocket.close();
                    mSoundBoxManage.mSocket = null;
                    mSoundBoxManage.resetData();
                } catch (Exception e) {
                    e.printStackTrace();
                    releaseSocket(mSoundBoxManage);
                }
            }
        }
    }

    /**
     * Writes one chunk of mNumberBites bytes from buffer to each enabled, connected entry whose
     * status contains FREE. Entries that answered BUSY or NO MEMORY are skipped for every chunk.
     */
    public void sendAudioData(byte[] buffer, int mNumberBites, int mHeadOrder) {

        if (mSoundBoxManageList != null && mSoundBoxManageList.size() > 0) {
            int count = mSoundBoxManageList.size();
            for (int z = 0; z < count; z++) {
                SoundBoxManage mSoundBoxManage = mSoundBoxManageList.get(z);

                if (mSoundBoxManage == null
                        || !mSoundBoxManage.bEnable)
                    continue;
                if (mSoundBoxManage.mSocket == null)
                    continue;
                // A disconnected socket is dropped here, so later chunks skip that entry at the
                // null check.
                if (!mSoundBoxManage.mSocket.isConnected() || !mSoundBoxManage.bEnable) {
                    mSoundBoxManage.mSocket = null;
                    continue;
                }

                try {
                    if (!mSoundBoxManage.mSocket.isConnected())
                        return;
                    // An entry whose reply has not marked it FREE gets no audio.
                    if (!mSoundBoxManage.status.contains("FREE"))
                        continue;

                    DataOutputStream mOutputStream = new DataOutputStream(new BufferedOutputStream(mSoundBoxManage.mSocket.getOutputStream()));
                    // Header example: mHeadOrder 7 and mNumberBites 640 give
                    // "seq=0007&len=00000640&", which is 22 characters. A value wider than its
                    // field, such as 12345, prints in full, and head follows str.length, so the
                    // write length still matches.
                    String strKey = "seq=%04d&len=%08d&";
                    if (sendType == 1) {
                        strKey = "seq=9%03d&len=%08d&";
                    }
                    String str = String.format(strKey, mHeadOrder, mNumberBites);
                    int head = str.length();

                    // the Alexa stream carries no header
                    if (sendType == 1) {
                    } else {
                        mOutputStream.write(str.getBytes(), 0, head);
                    }

                    // Only the first mNumberBites bytes of buffer are sent, so the caller can pass
                    // a larger reusable buffer. An mNumberBites larger than buffer.length throws
                    // here, and that is caught for this entry alone.
                    mOutputStream.write(buffer, 0, mNumberBites);
                    mOutputStream.flush();
                } catch (Exception e) {
                    // A failed write is printed and the loop moves on to the next entry. The
                    // socket is kept for the next chunk.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stored by reference, not copied. A null or empty list turns every list method into a no-op,
     * because each loop checks for null and for size before running.
     */
    public void setBoxManageList(List<SoundBoxManage> boxManageList) {
        mSoundBoxManageList = boxManageList;
    }

    /**
     * Set before initSenderSocket, because the connect threads pass it to initSocket on each
     * attempt.
     */
    public void setSendType(int type) {
        sendType = type;
    }

}
