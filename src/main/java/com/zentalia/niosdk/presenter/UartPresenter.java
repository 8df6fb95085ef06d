/*
 * Keeps one non-blocking TCP connection to a device endpoint and relays bytes between it and an
 * IUartPresenter callback. Once the thread is started, its looper opens the channel and selector,
 * then hands a select loop to a shared cached pool; that loop finishes the connect, reports
 * success and forwards each read chunk. Sends and teardown are posted to the same looper, so they
 * run one at a time on this thread while reading runs on a pool thread. The volatile running flag
 * is the only signal between the two threads; close() clears it and the loop then exits.
 */
package com.zentalia.niosdk.presenter;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.zentalia.niosdk.utils.ConvertUtil;
import com.zentalia.niosdk.utils.ThreadUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UartPresenter extends HandlerThread {

    public static final String TAG = "Device";
    private SocketChannel socketChannel;
    private Selector selector;
    /**
     * Size of each read chunk, of the packet buffer built by sendCommand(String), and the largest
     * payload length parseMCUMsg accepts.
     */
    public static final int MAX_BUFFER_LENGTH = 256;

    private static final int SLEEP_TIME = 6;

    /**
     * Written on the looper thread and read on the pool thread, hence volatile.
     */
    private volatile boolean isRunning = true;

    private static final int ERROR_INIT = 1;
    private static final int ERROR_FINISH_CONNECT = 2;
    private static final int ERROR_READ = 3;
    private String deviceName;
    private String IP;
    private int PORT;

    /**
     * Label put in front of every log line, e.g. deviceName=sensor,port=8899.
     */
    private String getUrl() {
        return "deviceName" + "=" + deviceName + "," + "port" + "=" + PORT;
    }

    /**
     * Stays null until onLooperPrepared runs, so sendCommand(ByteBuffer) and close() do nothing if
     * called before start() has brought the looper up.
     */
    private Handler mHandler;

    IUartPresenter iUartPresenter;// 用于返回数据

    /**
     * Only stores settings; no socket is opened until start() runs the thread and its looper is
     * prepared.
     */
    public UartPresenter(String deviceName, String ip, int port, IUartPresenter iUartPresenter) {
        super("");
        this.deviceName = deviceName;
        this.IP = ip;
        this.PORT = port;
        this.iUartPresenter = iUartPresenter;
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        mHandler = new Handler(Looper.myLooper());

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setRunning(true);
                try {
                    socketChannel = SocketChannel.open();
                    // In non-blocking mode connect() can return before the handshake ends;
                    // finishConnect() in the read loop completes it.
                    socketChannel.configureBlocking(false);
                    socketChannel.connect(new InetSocketAddress(IP,PORT));
                    selector = Selector.open();
                    // One key carries interest in both connect and read; the read loop tells them
                    // apart with isConnectable() and isReadable().
                    socketChannel.register(selector, SelectionKey.OP_CONNECT | SelectionKey.OP_READ);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (null != iUartPresenter) {
                        iUartPresenter.onException(e, ERROR_INIT);
                    }
                    LPUartLogUtil.i(TAG, getUrl() + "," + "error=" + "[init error] " + e.getLocalizedMessage() + ":socket closed");
                    // Returns before scheduling the read loop, so a failed setup leaves no reader
                    // running.
                    return;
                }

                LPUartLogUtil.i(TAG, getUrl() + ":socket start");

                // Reading runs on the pool instead of this looper, so a select waiting up to 2000
                // ms does not delay posted sends and close.
                cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        read();
                    }
                });
            }
        });
    }

    /**
     * Static, so every presenter instance shares it; idle threads are reused and new ones created
     * as needed.
     */
    private static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    private void read() {
        SocketChannel socketChannel;
        // Each pass waits up to 2000 ms for ready keys and sleeps briefly when none arrive, until
        // close() clears the flag.
        while (isRunning()) {
            try {
                if (selector.select(2000) > 0) {
                    Set<SelectionKey> readyKeys = selector.selectedKeys();
                    if (isRunning() && null != readyKeys) {
                        Iterator<SelectionKey> it = readyKeys.iterator();
                        while (isRunning() && it.hasNext()) {
                            SelectionKey key = it.next();
                            // Removing the key from the selected set is required, or the selector
                            // would report it again after the next select.
                            it.remove();

                            socketChannel = (SocketChannel) key.channel();

                            if (isRunning() && key.isConnectable()) {
                                if (socketChannel.isConnectionPending()) {
                                    // Completes the connect; a failed handshake throws here and
                                    // the catch below closes the presenter.
                                    socketChannel.finishConnect();
                                    LPUartLogUtil.i(TAG, getUrl() + ":socket connected");
                                    if (null != iUartPresenter) {
                                        // Passes the presenter itself, giving the caller a
                                        // reference it can send through.
                                        iUartPresenter.connectionSuccessful(this);
                                    }
                                } else {
                                    LPUartLogUtil.i(TAG, getUrl() + "," + "error=" + "socket disconnected" + ":socket closed");
                                    close();
                                    ThreadUtils.sleep(SLEEP_TIME);
                                    continue;
                                }
                            } else if (isRunning() && key.isReadable()) {
                                // A fresh zeroed array per read; the callback gets the whole
                                // 256-byte array, so a 22-byte read arrives followed by 234 zero
                                // bytes.
                                byte[] mBuffer = new byte[MAX_BUFFER_LENGTH];
                                ByteBuffer readBuffer = ByteBuffer.wrap(mBuffer);
                                // On a non-blocking channel 0 means nothing was available and -1
                                // means the peer closed the stream.
                                int len = socketChannel.read(readBuffer);
                                if (len > 0) {
                                    if (null != iUartPresenter) {
                                        iUartPresenter.receivedMessage(readBuffer.array());
                                    }
                                } else if (len < 0) {
                                    LPUartLogUtil.i(TAG, getUrl() + "," + "error=" + "end of stream" + ":socket closed");
                                    key.cancel();
                                    close();
                                }
                                readBuffer.clear();
                            }
                        }
                    } else {
                        ThreadUtils.sleep(SLEEP_TIME);
                    }
                } else {
                    ThreadUtils.sleep(SLEEP_TIME);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LPUartLogUtil.i(TAG, getUrl() + "," + "error=" + "[read error]" + e.getLocalizedMessage() + ":socket closed");
                close();
                ThreadUtils.sleep(SLEEP_TIME);
            }
        }
    }

    /**
     * Reads a packet laid out as sendCommand(String) builds it: a little-endian length at offset
     * 4, payload from offset 20. A negative length or one above 256 yields an empty string, and
     * copying stops at offset 256, so at most 236 bytes are taken and the rest stays zero.
     * Example: length 5 copies info[20] through info[24].
     */
    public String parseMCUMsg(byte[] info) {
        int msgLength = ConvertUtil.convertByteArray2Int(info, 4);
        if (msgLength > MAX_BUFFER_LENGTH || msgLength < 0)
            return "";
        byte[] finalinfo = new byte[msgLength];
        for (int i = 0; i < msgLength; i++) {
            if (i + 20 >= MAX_BUFFER_LENGTH)
                break;
            finalinfo[i] = info[20 + i];
        }

        String msg = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            msg = new String(finalinfo, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Builds a 20-byte header plus payload in a 256-byte buffer and sends only the used prefix.
     * The command's default-charset bytes must fit in 236 bytes, or the payload copy throws.
     */
    public synchronized void sendCommand(String command) {
        byte[] newbyte = command.getBytes();
        int data_len = newbyte.length;

        // 20-byte header (type, length, flag, 8 reserved bytes) followed by the payload
        byte[] header = new byte[MAX_BUFFER_LENGTH];

        int packet_type_ = (int) ConvertUtil.getUnsignedInt(538482200);
        // getUnsignedInt widens to long and the cast narrows back, so each value is written
        // unchanged.
        int data_len_ = (int) ConvertUtil.getUnsignedInt(data_len);
        int send_flag_ = (int) ConvertUtil.getUnsignedInt(0);
        // Fields are stored little-endian, e.g. a 2-byte command puts 2,0,0,0 at offsets 4 to 7.
        ConvertUtil.convertInt2ByteArray(header, 0, packet_type_);
        ConvertUtil.convertInt2ByteArray(header, 4, data_len_);
        ConvertUtil.convertInt2ByteArray(header, 8, send_flag_);
        for (int i = 0; i < 8; i++) {
            header[4 + 8 + i] = 0;
        }

        byte[] info = command.getBytes();
        for (int i = 0; i < info.length; i++) {
            header[20 + i] = info[i];
        }

        // 256 minus 236 is 20, so this is header plus payload length, e.g. command AB gives 22
        // bytes.
        int len = header.length - 236 + info.length;
        char[] finalinfo = new char[len];

        for (int i = 0; i < len; i++) {
            finalinfo[i] = (char) header[i];
        }
        sendCommand(ByteBuffer.wrap(header, 0, len));
    }

    /**
     * Posted to the looper, so the write is serialized with close() teardown. When the channel is
     * not connected or the flag is cleared, the buffer is dropped without notice.
     */
    public void sendCommand(final ByteBuffer buffer) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isRunning() && null != selector && null != socketChannel && socketChannel.isConnected()) {
                    try {
                        // A non-blocking write may take only part of the buffer, so it repeats
                        // until nothing remains.
                        while (buffer.hasRemaining()) {
                            socketChannel.write(buffer);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        buffer.clear();
                    }
                }
            }
        });
    }

    /**
     * Teardown is posted, so sends already queued run first. Clearing the flag stops the read loop
     * at its next check, and closing the selector wakes or fails its select.
     */
    public synchronized void close() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setRunning(false);
                LPUartLogUtil.i(TAG, getUrl() + ":socket stop");
                try {
                    if (null != selector) {
                        selector.close();
                        selector = null;
                    }
                    if (null != socketChannel) {
                        Socket socket = socketChannel.socket();
                        if (socket != null && !socket.isClosed() && socket.isConnected()) {
                            if (!socket.isInputShutdown()) {
                                socket.shutdownInput();
                            }
                            if (!socket.isOutputShutdown()) {
                                socket.shutdownOutput();
                            }
                            socket.close();
                        }
                        socketChannel.close();
                        // Nulled fields let the finally block and later calls skip objects already
                        // released.
                        socketChannel = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Repeats the teardown: after a clean pass both fields are null and nothing
                    // happens, but after an IOException part-way it retries what is still open and
                    // swallows errors.
                    System.gc();
                    try {
                        if (null != selector) {
                            selector.close();
                            selector = null;
                        }
                        if (null != socketChannel) {
                            Socket socket = socketChannel.socket();
                            if (socket != null && !socket.isClosed() && socket.isConnected()) {
                                if (!socket.isInputShutdown()) {
                                    socket.shutdownInput();
                                }
                                if (!socket.isOutputShutdown()) {
                                    socket.shutdownOutput();
                                }
                                if (!socket.isClosed()) {
                                    socket.close();
                                }
                            }
                            socketChannel.close();
                            socketChannel = null;
                        }
                    } catch (IOException e) {
                        // ignored during the second cleanup attempt
                    }
                }
            }
        });
    }

    private boolean isRunning() {
        return this.isRunning;
    }

    private void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }
}
