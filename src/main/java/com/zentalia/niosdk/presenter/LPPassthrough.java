/*
 * A TCP client that exchanges length-prefixed text frames with a host over a non-blocking
 * SocketChannel. connect starts this HandlerThread; once its looper is ready it opens the channel
 * and hands a read loop to a shared thread pool, which finishes the connect, splits incoming bytes
 * into frames and passes each body, decoded as UTF-8, to the LPPassthroughListener. Writes,
 * reconnects and closing are posted to the handler so they run one at a time on this thread. Both
 * threads share the channel, the selector and the volatile running flag; close clears the flag and
 * the selector so that the read loop ends.
 */
package com.zentalia.niosdk.presenter;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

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

public class LPPassthrough extends HandlerThread {
    private static final String TAG = "LPPassthrough";
    /**
     * Largest frame body the reader accepts, and the size of the array write(String) builds a
     * frame in, header included.
     */
    public static final int MAX_BUFFER_LENGTH = 256;
    /**
     * Milliseconds to pause when select finds nothing or a write makes no progress.
     */
    private static final int SLEEP_TIME = 6;
    /**
     * Written by the handler thread and read by the pool thread's loop, hence volatile; close sets
     * it false to end the loop and socketConnect sets it true again.
     */
    private volatile boolean isRunning = true;
    /**
     * Shared by every instance; each connect or reconnect submits one read loop to it.
     */
    private static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private SocketChannel mSocketChannel;
    private Selector mSelector;
    private String IP;
    private int PORT;
    //新的线程，通过请求handler把多线程的动作放到一个共同的线程里操作，避免出现并发错误可能
    private Handler mHandler;

    /**
     * Log prefix with the calling thread's id and the target host and port, so lines from the
     * handler and reader threads can be told apart.
     */
    private String getUrl() {
        return "[Thread ID " + Thread.currentThread().getId() + "] " + IP + ":" + PORT + "  ";
    }

    /**
     * Only stores the target and listener; nothing connects until connect starts the thread.
     */
    public LPPassthrough(String hostname, int port, LPPassthroughListener listener) {
        super("LPPassthrough");
        IP = hostname;
        PORT = port;
        this.listener = listener;
    }

    LPPassthroughListener listener;

    //初始化handler
    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // mHandler stays null until this runs, and write, disConnect and reconnect return early
        // while it is null, so anything sent before the looper is ready is dropped.
        mHandler = new Handler(Looper.myLooper());
        socketConnect();
    }

    private void socketConnect() {
        setRunning(true);
        LPUartLogUtil.log("i", TAG, getUrl() + "start connect");
        try {
            // The connect is non-blocking and completes later in the read loop, which is why the
            // channel registers for OP_CONNECT as well as OP_READ. If any step throws, the method
            // returns without starting a reader.
            mSocketChannel = SocketChannel.open();
            mSocketChannel.configureBlocking(false);
            mSocketChannel.connect(new InetSocketAddress(IP, PORT));
            mSelector = Selector.open();
            mSocketChannel.register(mSelector, SelectionKey.OP_CONNECT | SelectionKey.OP_READ);
        } catch (IOException e) {
            e.printStackTrace();
            LPUartLogUtil.log("e", TAG, getUrl() + "initialization IOException: " + e.getLocalizedMessage());
            return;
        }
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // hashCode here is the Runnable's own, used only to tag this loop's log lines.
                read(hashCode());
            }
        });
    }

    //循环读数据，每次select处理一个key
    private void read(int index) {
        LPUartLogUtil.log("i", TAG, getUrl() + index + "  start");
        Set<SelectionKey> set = null;
        // Room for one whole frame: a 20-byte header plus a body of up to 256 bytes.
        byte[] bytebuffer = new byte[MAX_BUFFER_LENGTH + 20];
        ByteBuffer buf = ByteBuffer.wrap(bytebuffer);
        while (isRunning()) {
            // Read into a local because close may null the field from the handler thread; a null
            // selector means the connection was closed and the loop ends.
            Selector selector = mSelector;
            if (selector == null) {
                break;
            }
            int readChannels = 0;
            try {
                // Waits up to 2000 ms. After a failure readChannels stays 0, so the loop sleeps
                // and tries again while the reconnect runs.
                readChannels = selector.select(2000);
            } catch (IOException e) {
                e.printStackTrace();
                LPUartLogUtil.log("e", TAG, getUrl() + index + "  Selector.select IOException:" + e.getLocalizedMessage());
                reconnect();
            }
            if (readChannels <= 0) {
                sleep(SLEEP_TIME);
                continue;
            }
            set = selector.selectedKeys();
            if (!isRunning() || set == null) {
                sleep(SLEEP_TIME);
                continue;
            }
            Iterator<SelectionKey> iterator = set.iterator();
            if (isRunning() && iterator.hasNext()) {
                SelectionKey key = iterator.next();
                iterator.remove();
                SocketChannel channel = (SocketChannel) key.channel();
                // A connectable key means the non-blocking connect has finished or failed;
                // finishConnect completes it and the listener is told only on success.
                if (isRunning() && key.isConnectable()) {
                    if (channel.isConnectionPending()) {
                        try {
                            channel.finishConnect();
                            LPUartLogUtil.log("i", TAG, getUrl() + index + "  connectionSuccessful");
                            if (listener != null)
                                listener.connectionStateChanged(true);
                        } catch (IOException e) {
                            e.printStackTrace();
                            LPUartLogUtil.log("e", TAG, getUrl() + index + "  finishConnect IOException:" + e.getLocalizedMessage());
                            reconnect();
                        }
                    } else {
                        LPUartLogUtil.log("e", TAG, getUrl() + index + "  isConnectionPending = false");
                        if (listener != null)
                            listener.connectionStateChanged(false);
                        reconnect();
                    }
                } else if (isRunning() && key.isReadable()) {
                    // Bytes stay in buf across reads until a whole frame (20-byte header plus
                    // body) has arrived.
                    int count;
                    try {
                        count = channel.read(buf);
                    } catch (IOException e) {
                        e.printStackTrace();
                        LPUartLogUtil.log("e", TAG, getUrl() + index + "  SocketChannel.read() IOException:" + e.getLocalizedMessage());
                        reconnect();
                        continue;
                    }
                    // -1 means the peer closed the stream: the listener is told, a reconnect is
                    // queued and this loop ends, as the reconnect starts a fresh one.
                    if (count < 0) {
                        LPUartLogUtil.log("e", TAG, getUrl() + index + "  SocketChannel.read() end of stream");
                        if (listener != null)
                            listener.connectionStateChanged(false);
                        reconnect();
                        break;
                    }
                    // Nothing new arrived; partial bytes already in buf are kept.
                    if (count == 0)
                        continue;
                    // 解析并打印接收的数据
                    buf.flip();
                    // After flip the limit marks how many bytes are buffered; start walks frame by
                    // frame through them.
                    int start = 0;
                    while (buf.limit() - start >= 20) {
                        // The body length is the little-endian int at header offset 4. Example:
                        // header bytes 4 to 7 of 05 00 00 00 give length 5, so the frame spans 25
                        // bytes.
                        int length = convertByteArray2Int(bytebuffer, start + 4);
                        // A top length byte of 0x80 or more makes the int negative, so together
                        // these checks accept only lengths 0 to 256.
                        if (length > MAX_BUFFER_LENGTH || length < 0) {
                            // The stream cannot be resynchronised, so the buffered bytes are dropped.
                            start = buf.limit();
                            break;
                        }
                        // A frame whose body has not fully arrived is left for the next read.
                        if (buf.limit() - start < 20 + length) {
                            break;
                        }
                        byte[] tempBytes = new byte[length];
                        System.arraycopy(bytebuffer, start + 20, tempBytes, 0, length);
                        // Example: with 30 bytes buffered, one 25-byte frame is handed on, start
                        // becomes 25, and the 5 left are fewer than a header, so the loop stops.
                        start += 20 + length;
                        String tempMsg = null;
                        try {
                            tempMsg = new String(tempBytes, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        LPUartLogUtil.log("i", TAG, getUrl() + index + "  passThroughMessageCome:" + tempMsg);
                        if (listener != null) {
                            listener.passThroughMessageCome(tempMsg);
                        }
                    }
                    // Continuing that example, position 25 and compact move the 5 leftover bytes
                    // to the front, so the next read appends after them.
                    buf.position(start);
                    buf.compact();
                }
            }
        }
        LPUartLogUtil.log("i", TAG, getUrl() + index + "  finished");
    }

    /**
     * Queued on the handler thread so it never overlaps a write or close: the old channel is
     * closed, which also ends the current read loop, then after 3 seconds a new connect starts
     * another loop. The handler thread is blocked during the wait, so writes posted meanwhile run
     * only afterwards.
     */
    private void reconnect() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                close();
                sleep(3000);
                socketConnect();
            }
        });
    }

    /**
     * Sends the bytes from the buffer's position to its limit on the handler thread. The call
     * returns before sending, and the data is dropped without notice if the channel is not
     * connected by then.
     */
    public void write(final ByteBuffer buffer) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isRunning() || mSelector == null || mSocketChannel == null || !mSocketChannel.isConnected()) {
                    return;
                }
                try {
                    // A non-blocking write may take only part of the buffer, so it is repeated.
                    while (buffer.hasRemaining()) {
                        if (mSocketChannel.write(buffer) == 0) {
                            // Nothing was taken this time, so wait briefly rather than spin.
                            sleep(SLEEP_TIME);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    LPUartLogUtil.log("e", TAG, getUrl() + "SocketChannel.write() IOException:" + e.getLocalizedMessage());
                    reconnect();
                } finally {
                    // Resets the buffer's position and limit whether or not the send succeeded.
                    buffer.clear();
                }
            }
        });
    }

    /**
     * Posts a close, which also ends the read loop; it does nothing if the thread has not started
     * yet.
     */
    public void disConnect() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                close();
            }
        });

    }

    private void close() {
        // Clearing the flag first makes the read loop stop at its next check.
        setRunning(false);
        LPUartLogUtil.log("i", TAG, getUrl() + "closeSocket");
        try {
            if (mSelector != null) {
                mSelector.close();
                // Nulling the selector also makes the read loop break out.
                mSelector = null;
            }
            if (mSocketChannel != null) {
                Socket socket = mSocketChannel.socket();
                // Half-closes both directions before closing the socket, but only on a socket that
                // is still open and connected.
                if (socket != null && !socket.isClosed() && socket.isConnected()) {
                    if (!socket.isInputShutdown()) {
                        socket.shutdownInput();
                    }
                    if (!socket.isOutputShutdown()) {
                        socket.shutdownOutput();
                    }
                    socket.close();
                }
                mSocketChannel.close();
                mSocketChannel = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LPUartLogUtil.log("e", TAG, getUrl() + "closeSocket IOException:" + e.getLocalizedMessage());
        } finally {
            // Reached with a channel only if an exception skipped the close above; it is closed
            // and nulled anyway.
            if (mSocketChannel != null) {
                try {
                    mSocketChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mSocketChannel = null;
            }
            System.gc();
        }
    }

    private void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    //建立链接
    public void connect() {
        // Starts the HandlerThread; onLooperPrepared then opens the connection. As with any
        // Thread, start may be called only once.
        start();
    }

    /**
     * 20字节包头（协议标识、长度、保留字段）加消息内容
     */
    public void write(String msg) {
        // Builds one frame: bytes 0 to 3 hold a fixed protocol word, 4 to 7 the body length, 8 to
        // 19 zero, then the body. The body uses the platform default charset, and the length
        // counts bytes, not chars.
        int length = msg.getBytes().length;
        byte[] bytes = new byte[MAX_BUFFER_LENGTH];
        // getUnsignedInt returns its argument widened to long, so these casts leave each value
        // unchanged.
        int protocal = (int) getUnsignedInt(538482200);
        int len = (int) getUnsignedInt(length);
        int reserved = (int) getUnsignedInt(0);
        convertInt2ByteArray(bytes, 0, protocal);
        convertInt2ByteArray(bytes, 4, len);
        convertInt2ByteArray(bytes, 8, reserved);
        for (int i = 12; i < 20; i++) {
            bytes[i] = 0x00;
        }
        byte[] msgtemp = msg.getBytes();
        for (int index = 0; index < msgtemp.length; index++) {
            bytes[index + 20] = msgtemp[index];
        }
        char[] characterData = new char[20 + msgtemp.length];
        for (int index = 0; index < characterData.length; index++) {
            characterData[index] = (char) bytes[index];
        }
        // Only the header and body are sent, not the whole 256-byte array. Example: "hi" gives 2
        // body bytes, so 22 bytes go out.
        write(ByteBuffer.wrap(bytes, 0, (20 + msgtemp.length)));
    }


    /**
     * int 转byte[]
     */
    public static void convertInt2ByteArray(byte[] arr, int offset, int value) {
        // Writes value little-endian: 300 (0x012C) becomes 2C 01 00 00 in arr[offset] to
        // arr[offset + 3].
        arr[offset] = (byte) (value & 0xFF);
        arr[offset + 1] = (byte) ((value & 0xFF00) >> 8);
        arr[offset + 2] = (byte) ((value & 0xFF0000) >> 16);
        arr[offset + 3] = (byte) ((value & 0xFF000000) >> 24);
    }

    /**
     * byte[]转int
     */
    public static int convertByteArray2Int(byte[] arr, int offset) {
        int value;
        // Reads four bytes little-endian: 2C 01 00 00 gives 300, and a top byte of 0x80 or more
        // yields a negative int.
        value = (arr[offset] & 0xFF)
                | ((arr[offset + 1] << 8) & 0xFF00)
                | ((arr[offset + 2] << 16) & 0xFF0000)
                | ((arr[offset + 3] << 24) & 0xFF000000);
        return value;
    }

    /**
     * Widens without masking, so a negative int stays negative.
     */
    public static long getUnsignedInt(int data) {
        return data;
    }

    private boolean isRunning() {
        return isRunning;
    }

    private void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }
}
