/*
 * Maintains one non-blocking TCP connection to an MCU endpoint on its own thread. run calls
 * doTask, which repeats initClient and listen. listen waits on a selector, and read splits the
 * incoming bytes into frames with a 20-byte header. Each UTF-8 payload goes to
 * dispatchMCUReadBuffer, which subclasses override together with onStartMCUListener. Outgoing
 * strings get the same header and are written by a task on MCUDispatchThreadPool's executor.
 * isRunning ends the listen loop, stopTask (set only by close) ends reconnecting, and restartTask
 * keeps timer-driven restarts from overlapping. Socket errors hand the reader to
 * MCUDispatchThreadPool.removeCommandReader.
 */
package com.galsaza.utils.mcu;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.easylink.UnsignedUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class MCUDispatchThread extends Thread implements IMcu {
    /**
     * Written as the first header word of every outgoing frame. In incoming frames the first word
     * is read but never compared with it.
     */
    private final int UART_HEADER_FLAGS = 538482200;
    private Selector selector;
    private SocketChannel channel;
    private Timer timer;
    private String ip;
    private int port;
    private String uuid;
    private boolean stopTask = false;
    private boolean isRunning =false;
    private boolean restartTask = false;
    public String Tag = MCUDispatchThread.class.getSimpleName();
    private long preReceiveTime = System.currentTimeMillis();
    /**
     * Reused for every read. Its first readCount bytes hold a partial frame that is waiting for
     * more data.
     */
    private final byte[] readBytes = new byte[256];
    private int readCount = 0;

    /**
     * Only stores the endpoint; no connection is made until run calls doTask.
     */
    public MCUDispatchThread(String uuid, String ip, int port) {
        this.uuid = uuid;
        this.ip = ip;
        this.port = port;

        isRunning = true;
    }

    /**
     * Closes any previous channel and discards partially received bytes, then opens a new channel
     * and a new selector on each call.
     */
    public void initClient(String ip, int port) {
        isRunning = true;

        try {
            closeChannel();
            readCount = 0;
            channel = SocketChannel.open();
            channel.configureBlocking(false);
            selector = Selector.open();
            channel.socket().setSoTimeout(10000);
            channel.connect(new InetSocketAddress(ip, port));
            // finishConnect is polled at most twice, with a one-second pause in between. An
            // exception during either poll counts as not connected.
            int tryAgainTimes = 0;
            boolean tryAgain = true;
            boolean connected = false;
            while (true) {
                try {
                    if (channel.finishConnect()) {
                        connected = true;
                        break;
                    }
                    tryAgainTimes++;
                    if (tryAgainTimes >= 2) break;
                } catch (AssertionError e) {
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // an exception on any attempt counts as not connected
                    connected = false;
                    break;
                }

                try {
                    Thread.sleep(1000);

                    // Issues connect again before the next poll if the pending connection was
                    // dropped.
                    if (!channel.isConnectionPending()) {
                        channel.connect(new InetSocketAddress(ip, port));
                    }

                    tryAgain = false;
                } catch (AssertionError e) {
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            // Only a connected channel is registered for reads. Otherwise the listen loop is ended
            // and doTask waits a second and tries again, until one connects or close sets stopTask.
            if (connected) {
                channel.register(selector, SelectionKey.OP_READ);
                LogsUtil.i(Tag, ip + " " + uuid + " 连接成功");
                onStartMCUListener();
            } else {
                LogsUtil.i(Tag, ip + " " + uuid + " 连接不成功");
                closeSocket();
            }

            // Resets the idle clock so that the silence startTimer measures starts from this
            // attempt.
            preReceiveTime = System.currentTimeMillis();
        } catch (AssertionError e) {
            e.printStackTrace();
            LogsUtil.e(Tag, "initClient AssertionError " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            LogsUtil.e(Tag, "initClient Exception " + e.getMessage());
        }
    }

    /**
     * Returns when isRunning turns false or when the selector is closed or set to null by
     * closeSocket, close or stopAndRestartTask. select waits at most one second, so these checks
     * run at least once per second even when no data arrives.
     */
    public void listen() throws IOException {
        while (isRunning) {
            if (selector == null || !selector.isOpen()) break;
            if (selector.select(1000) < 1) continue;

            Set<SelectionKey> readyKeys = selector.selectedKeys();
            Iterator<SelectionKey> it = readyKeys.iterator();
            while (it.hasNext()) {

                SelectionKey key = it.next();
                // The selector does not remove handled keys itself; without this line the same key
                // would be returned by every later select.
                it.remove();

                if (key.isConnectable()) {
                    SocketChannel sc = (SocketChannel) key.channel();
                    if (sc.isConnectionPending()) {
                        sc.finishConnect();
                    }
                    sc.configureBlocking(false);
                    sc.register(selector, SelectionKey.OP_READ);
                } else if (key.isReadable()) {
                    // Every readable event refreshes the idle clock, including one that turns out
                    // to be end-of-stream.
                    preReceiveTime = System.currentTimeMillis();
                    read(key);
                }
            }
        }
    }

    /**
     * Frame layout: bytes 0-3 flags, 4-7 payload length, 8-11 checksum, 12-19 padding, payload
     * from byte 20. Frames are gathered across reads in a 256-byte buffer, so payloads over 236
     * bytes are dropped. A read returning 0 or -1 stops the listen loop.
     */
    public void read(SelectionKey key) throws IOException {

        SocketChannel sc = (SocketChannel) key.channel();

        byte[] bytes = readBytes;
        ByteBuffer buffer = ByteBuffer.wrap(bytes, readCount, bytes.length - readCount);
        try {
            int count = sc.read(buffer);
            if (count > 0) {
                readCount += count;
                while (readCount >= 20) {
                    // The flags word is converted, but its value is neither kept nor checked.
                    ByteIntConverter.convertByteArray2Int(bytes, 0);
                    int payloadLen = ByteIntConverter.convertByteArray2Int(bytes, 4);
                    int checksum = ByteIntConverter.convertByteArray2Int(bytes, 8);

                    // the payload follows the 20-byte header inside the read buffer
                    if (payloadLen < 0 || payloadLen > bytes.length - 20) {
                        // A bad length discards everything buffered, including any frames after
                        // it. Framing then recovers only if the next read begins at a frame
                        // boundary. For example, payloadLen 300 exceeds 236 and is dropped.
                        readCount = 0;
                        return;
                    }
                    // Waits for more bytes when the frame is incomplete; for example, payloadLen
                    // 30 needs readCount of at least 50.
                    if (readCount < 20 + payloadLen) break;

                    byte[] data = new byte[payloadLen];
                    for (int i = 0; i < payloadLen; i++) {
                        data[i] = bytes[i + 20];
                    }
                    String command = new String(data, "utf-8");

                    LogsUtil.i(Tag, Thread.currentThread().getId() + " " + ip + " " + uuid + " " + command);
                    dispatchMCUReadBuffer(command);

                    // Moves the leftover bytes of the next frame to the front. For example,
                    // readCount 70 with a 30-byte payload leaves 20 bytes copied from index 50,
                    // and the loop then reads them as a new header.
                    readCount -= 20 + payloadLen;
                    System.arraycopy(bytes, 20 + payloadLen, bytes, 0, readCount);
                }
            } else {
                // closeSocket only ends the listen loop and closes the selector. The channel stays
                // open until the next initClient or close.
                closeSocket();
            }

        } catch (SocketException e) {
            e.printStackTrace();
            removeCommandReader("initClient() AssertionError");
        }
        buffer.clear();
    }

    /**
     * Permanent shutdown. stopTask is set first so that doTask and stopAndRestartTask stop
     * running; then the channel, the timer and the selector are released.
     */
    public void close() {
        stopTask = true;
        closeChannel();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (selector != null && selector.isOpen()) {
            try {
                selector.close();
                selector = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void closeChannel() {
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends the listen loop but not doTask, and leaves the channel open.
     */
    public void closeSocket() {
        isRunning = false;
        if (selector != null && selector.isOpen()) {
            try {
                selector.close();
                selector = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the caller's thread. It closes the selector so that the current listen loop exits,
     * waits one second, then runs doTask itself, blocking the caller until that loop ends.
     */
    public void stopAndRestartTask() {
        if (stopTask) return;
        isRunning =false;
        if (selector != null && selector.isOpen()) {
            try {
                selector.close();
                selector = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        doTask();
    }

    /**
     * After listen returns, a null channel or one still reporting connected ends the loop. A
     * channel that failed to connect leads to a one-second pause and a new attempt. Exceptions
     * from either step are logged and handled like a normal return.
     */
    public void doTask() {
        while (!stopTask) {
            LogsUtil.i(Tag, "doTask");

            try {
                initClient(ip, port);
                listen();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (channel == null || channel.isConnected()) break;

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Cleared here so that startTimer can trigger the next restart.
        restartTask = false;
    }

    /**
     * Writes on the shared executor, so the caller never blocks on the socket. channel is read
     * when the task runs, so the write goes to whichever channel exists then, and nothing is sent
     * if it is null.
     */
    public void sendCommand(final String command) {
        LogsUtil.i(Tag, "command: " + command);
        MCUDispatchThreadPool.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (channel != null) {
                    sendCommand(channel, command);
                }
            }
        });
    }

    private void sendCommand(SocketChannel client, String command) {
        // The length is the byte count from getBytes() with the platform default charset, the same
        // encoding written below; the checksum is always 0.
        sendCommand(client, command, UART_HEADER_FLAGS, command.getBytes().length, 0);
    }

    /**
     * Builds the header that read expects: flags, length, checksum, then 8 zero bytes, followed by
     * the command bytes. The 2048-byte array holds at most 2028 command bytes.
     */
    private void sendCommand(SocketChannel client, String command, int flag, int cmd_len, int chk_sum) {
        byte[] ret = new byte[2048];
        int uart_flags = (int) UnsignedUtils.getUnsignedInt(flag);
        int uart_cmd_len = (int) UnsignedUtils.getUnsignedInt(cmd_len);
        int uart_cmd_chk_sum = (int) UnsignedUtils.getUnsignedInt(chk_sum);
        ByteIntConverter.convertInt2ByteArray(ret, 0, uart_flags);
        ByteIntConverter.convertInt2ByteArray(ret, 4, uart_cmd_len);//长度
        ByteIntConverter.convertInt2ByteArray(ret, 8, uart_cmd_chk_sum);//校验和
        for (int i = 12; i < 20; i++) {
            ret[i] = 0;
        }

        byte[] strByte = command.getBytes();
        for (int i = 0; i < strByte.length; i++) {
            ret[i + 20] = strByte[i];
        }

        int dataLen = 20 + strByte.length;
        char[] binHex = new char[dataLen];
        for (int i = 0; i < dataLen; i++) {
            binHex[i] = (char) ret[i];
        }

        ByteBuffer outputBuffer = ByteBuffer.wrap(ret, 0, dataLen);
        try {
            // Nothing is written, and nothing is reported, when the channel is not connected. The
            // loop repeats because a non-blocking write may take only part of the buffer.
            if (client.isConnected()) {
                while (outputBuffer.hasRemaining()) {
                    client.write(outputBuffer);
                }
            }
        } catch (AssertionError e) {
            // Any write failure hands this reader back to the pool for removal.
            e.printStackTrace();
            removeCommandReader("sendCommand AssertionError 327");
        } catch (Exception e) {
            e.printStackTrace();
            removeCommandReader("sendCommand Exception 331");
        }
        outputBuffer.clear();
    }

    /**
     * Every 2 seconds, checks whether more than 7 seconds have passed since the last readable
     * event. For example, with data at t=0 the check at t=8 s sees 8000 > 7000. preReceiveTime is
     * reset before the other checks, so a skipped restart still waits another 7 seconds. A restart
     * happens only while the app is in the foreground and no other restart is running, and it runs
     * on the timer thread.
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                boolean tooLong = time - preReceiveTime > 1000 * 7;
                if (tooLong) {
                    preReceiveTime = time;
                } else {
                    return;
                }

                if (!ZentaliaApplication.isForeground)
                    return;

                if (restartTask) return;
                LogsUtil.i(Tag, ip + " " + uuid + " 15s not received data");

                restartTask = true;
                stopAndRestartTask();
            }
        }, 0, 2000);
    }

    /**
     * Delegates to the pool with this reader's uuid, ip and port. It is synchronized on this
     * instance, so concurrent failures from the reader and the executor call the pool one at a
     * time.
     */
    private synchronized void removeCommandReader(String msg) {
        MCUDispatchThreadPool.removeCommandReader(uuid, ip, port);
    }

    public void destroyCommandReader() {
        close();
    }

    @Override
    public void run() {
        super.run();

        doTask();
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

    public String getIp() {
        return ip;
    }

    /**
     * Called once per complete frame from read, on the listening thread; does nothing in this
     * class.
     */
    @Override
    public void dispatchMCUReadBuffer(String commandBuffer) {

    }

    @Override
    public void onStartMCUListener() {

    }
}
