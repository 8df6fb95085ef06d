/*
 * Talks to an MCU over a TCP socket using frames made of a 20-byte header (flag int, payload
 * length int, checksum int, then zeros) followed by the payload bytes. The thread's run opens a
 * selector, connects through reinitCommandReader, then loops on select; readable keys go to
 * doReadChannel, which collects bytes in readBuffer and hands each complete payload as UTF-8 text
 * to dispatchMCUReadBuffer. Outgoing commands are submitted to the pool's shared executor and
 * written straight to the channel, either framed or raw. Received text carrying the USB or MMC
 * markers sets usbMode on the device item and, for the current device, the menu bar PLM state. I/O
 * errors reconnect until the retry limit destroys the reader.
 */
package com.galsaza.utils.mcu;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.easylink.UnsignedUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class MCUUartDispatchThread extends Thread implements IMcu {
    static final boolean DEBUG = true;

    private boolean enableSendCommand;


    /**
     * Checked before draining cmdQueue in the writable branch; removeCommand decrements it with
     * each removal.
     */
    private int cmdQueueSize;
    private boolean isRunning;
    private String host;
    private String uuid;
    private int port;
    private SocketChannel socketChannel;
    private Selector selector;
    /**
     * Holds received bytes not yet consumed as a whole frame; readLen counts its valid leading
     * bytes and is reset to 0 on reconnect or on a bad length.
     */
    private final byte[] readBuffer = new byte[2048];
    private int readLen = 0;

    /**
     * In dispatchMCUReadBuffer the ...001 markers turn usbMode on and the ...000 markers turn it
     * off; the on markers are tested first.
     */
    private final String USB_MODE_RESULT = "AXX+USB+001";
    private final String UN_USB_MODE_RESULT = "AXX+USB+000";

    private final String TF_CARD_MODE_RESULT = "AXX+MMC+001";
    private final String UN_TF_CARD_MODE_RESULT = "AXX+MMC+000";


    /**
     * Lock for cmdQueue and cmdQueueSize, also held while the add methods submit their send tasks.
     */
    private Object src = new Object();

    private LinkedList<String> cmdQueue = new LinkedList<>();


    /**
     * retryCount grows on every reinitCommandReader call; the call that pushes it past 20 destroys
     * the reader instead of reconnecting.
     */
    private final int MAX_RETRY_COUNT = 20;
    private int retryCount = 0;
    /**
     * Header layout: flag at byte 0, length at 4, checksum at 8, bytes 12 to 19 zero;
     * UART_HEADER_FLAGS is the flag written on outgoing frames.
     */
    private static final int UART_SOCKET_BUFFER_HEADER_SIZE = 20;
    private static final int UART_HEADER_FLAGS = 0x20189618;

    /**
     * Only stores the endpoint; no socket is opened until run.
     */
    public MCUUartDispatchThread(String uuid, String host, int port) {
        super();
        enableSendCommand = false;
        cmdQueueSize = 0;

        isRunning = true;
        this.uuid = uuid;
        this.host = host;
        this.port = port;
    }


    /**
     * Clearing isRunning ends the run loop at its next check, and nulling the selector makes later
     * reinitCommandReader calls do nothing.
     */
    public void destroyCommandReader() {
        isRunning = false;
        try {
            if (selector != null) {
                selector.close();
                selector = null;
            }
            if (socketChannel != null)
                socketChannel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that the selector thread and pool threads cannot rebuild the connection at
     * the same time. It closes the old selector and channel, opens new ones and connects; after
     * any failure it sleeps 2 seconds and calls itself again, so a chain of failures stops at the
     * retry limit. For example, with retryCount at 0 and a device that stays down, attempts 1 to
     * 20 fail and attempt 21 destroys the reader.
     */
    private synchronized void reinitCommandReader(String from) {
        if (++retryCount > MAX_RETRY_COUNT) {
            destroyCommandReader();
            return;
        }

        if (selector != null && isRunning)
            try {
                if (selector.isOpen()) {
                    selector.close();
                }
                selector = Selector.open();

                if (socketChannel != null) socketChannel.close();
                readLen = 0;
                socketChannel = SocketChannel.open();

                InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(host), port);
                // A blocking connect either completes and returns true or throws, so the channel
                // is already non-blocking when register is called, and register rejects blocking
                // channels.
                socketChannel.configureBlocking(true);
                socketChannel.socket().setSoTimeout(20000);
                if (socketChannel.connect(address)) {
                    socketChannel.configureBlocking(false);
                    socketChannel.socket().setReuseAddress(true);
                }

                socketChannel.register(selector, SelectionKey.OP_READ);
            } catch (AssertionError e) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                reinitCommandReader("from:reinitCommandReader");
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                reinitCommandReader("from:reinitCommandReader");
            }

    }

    /**
     * The selector is opened first because reinitCommandReader does nothing while selector is
     * null.
     */
    private void initCommandReader() throws IOException {
        selector = Selector.open();

        reinitCommandReader("from:initCommandReader");
    }


    /**
     * With no Runnable target given to the super constructor, super.run() does nothing. If the
     * first selector cannot be opened, the thread ends without starting the listener.
     */
    @Override
    public void run() {
        super.run();

        try {
            this.initCommandReader();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        this.onStartMCUListener();

        while (isRunning) {
            try {
                if (selector.isOpen()) {
                    // select waits at most 1 second, so with no traffic isRunning is still checked
                    // about once a second.
                    if (!(selector.select(1000) != 0)) continue;
                } else {
                    // Removal through the pool calls destroyCommandReader, which clears isRunning
                    // and ends the loop.
                    MCUDispatchThreadPool.removeCommandReader(uuid, host, port);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                Set<SelectionKey> keys = selector.selectedKeys();
                Iterator<SelectionKey> it = keys.iterator();
                while (it.hasNext()) {
                    SelectionKey key = it.next();
                    // The selector never clears its selected-key set on its own, so without this
                    // the same key would be handled again on the next round.
                    it.remove();
                    dispatchKeyChannel(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    static void logv(String log) {
        if (DEBUG)
            LogsUtil.v("MUZO-UI", "mcu command " + log);
    }

    /**
     * Any exception while reading or writing on this key starts a reconnect.
     */
    private void dispatchKeyChannel(SelectionKey key)   /*BLOCK READ/WRITE*/ {

        SocketChannel socketChannel = (SocketChannel) key.channel();

        try {
            /* readable socket */
            if (key.isReadable()) {
                //Read
                this.doReadChannel(socketChannel);
            }

          /* writable socket */

            if (key.isWritable()) {
                //Write
                synchronized (src) {

                    // Each queued command is sent on the channel of the key that became writable,
                    // under src, so nothing is added to or removed from the queue meanwhile.
                    if (cmdQueueSize > 0) {
                        while (cmdQueue.size() > 0) {

                            String cmd_buf = removeCommand();

                            if (cmd_buf != null) {
                                sendCommand(socketChannel, cmd_buf);
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            reinitCommandReader("from:dispatchKeyChannel");
        }

    }


    /**
     * Bytes are collected across reads and every complete frame is parsed, up to 2048 bytes per
     * frame.
     */
    private synchronized void doReadChannel(SocketChannel socketChannel) {
        //read
        try {
            // Only the tail past readLen is zeroed; bytes kept from an earlier partial frame stay
            // in place.
            byte[] cmd_buffer = readBuffer;
            for (int i = readLen; i < cmd_buffer.length; i++)
                cmd_buffer[i] = 0;


            // The read appends after the pending bytes; in non-blocking mode it may return 0.
            ByteBuffer byteBuffer = ByteBuffer.wrap(cmd_buffer, readLen, cmd_buffer.length - readLen);
            int len = socketChannel.read(byteBuffer);

            // -1 means the peer closed the stream; the reconnect also resets readLen.
            if (len == -1) {//read error may occur
                reinitCommandReader("");
                return;
            }
            readLen += len;

            // For example, with readLen 30 and a length field of 6: frame_len is 26, payload bytes
            // 20 to 25 are delivered, the 4 leftover bytes move to the front, readLen becomes 4
            // and the loop stops because 4 is below 20.
            while (readLen >= UART_SOCKET_BUFFER_HEADER_SIZE) {
                int header_valid = ByteIntConverter.convertByteArray2Int(cmd_buffer, 0);
                int len_valid = ByteIntConverter.convertByteArray2Int(cmd_buffer, 4);
                int checksum_valid_read = ByteIntConverter.convertByteArray2Int(cmd_buffer, 8);

                // The payload must fit after the header, so 0 to 2028; any other value discards
                // all pending bytes and stops parsing.
                if (len_valid < 0 || len_valid > cmd_buffer.length - UART_SOCKET_BUFFER_HEADER_SIZE) {
                    logv("command:read:invalid length:" + len_valid);
                    readLen = 0;
                    return;
                }

                int frame_len = UART_SOCKET_BUFFER_HEADER_SIZE + len_valid;
                // Incomplete frame: its bytes stay in the buffer until more data arrives.
                if (readLen < frame_len) break;

                byte[] command_bytes = new byte[len_valid];
                for (int i = 0; i < len_valid; i++) {
                    command_bytes[i] = cmd_buffer[i + UART_SOCKET_BUFFER_HEADER_SIZE];
                }
                System.arraycopy(cmd_buffer, frame_len, cmd_buffer, 0, readLen - frame_len);
                readLen -= frame_len;

                // The text is handed on directly on the reading thread, before the next frame is
                // parsed.
                final String command_buffer = new String(command_bytes, "utf-8");

                notifyCommandReadChanged(command_buffer);
            }
        } catch (IOException e) {
            reinitCommandReader("from:doreadChannel");
        }

    }


    /**
     * Frames the command with the fixed flag, its byte length in the default charset and checksum
     * 0; for example an 11-byte command yields a 31-byte frame.
     */
    private void sendCommand(SocketChannel socketChannel, String command) {
        int header_padding = UART_HEADER_FLAGS;
        int len = command.getBytes().length;
        int checksum_padding = 0;

        sendCommand(socketChannel, command, header_padding, len, checksum_padding);
    }

    /**
     * Writes the command's bytes with no header; null or empty commands are skipped. The logged
     * number is what a single write call accepted.
     */
    private void sendCommandBytes(SocketChannel socketChannel, String command) {
        if (command == null || command.length() == 0) return;
        ByteBuffer byteBuffer = ByteBuffer.wrap(command.getBytes());
        try {
            if (socketChannel.isConnected()) {
                logv("command:writable :out:写入：" + socketChannel.write(byteBuffer));
            }
        } catch (IOException e) {
            e.printStackTrace();
            reinitCommandReader("from:sendCommand");
        }
        logv("command:writable:ok:" + command);
        byteBuffer.clear();
    }

    /**
     * Adds getUnsignedInt of each of the first len bytes of the default-charset encoding; len must
     * not exceed that byte count, or indexing fails.
     */
    static int getCheckSum(String command_buffer, int len) {
        long checksum_valid = UnsignedUtils.getUnsignedInt(0);
        byte[] cmd_bytes = command_buffer.getBytes();
        for (int j = 0; j < len; j++) {

            checksum_valid += UnsignedUtils.getUnsignedInt(cmd_bytes[j]);
        }

        checksum_valid = UnsignedUtils.getUnsignedLong((int) checksum_valid);

        return (int) checksum_valid;
    }

    /**
     * The frame is built in a 2048-byte array, so the command may be at most 2028 bytes; the
     * header's length field takes len as passed, while the payload copied is the command's full
     * byte encoding.
     */
    private void sendCommand(SocketChannel socketChannel, String command, int header_padding, int len, int checksum_padding) {
        byte[] cmd_buffer = new byte[2048];

        int header_valid = (int) UnsignedUtils.getUnsignedInt(header_padding);
        int len_valid = (int) UnsignedUtils.getUnsignedInt(len);
        int checksum_valid = (int) UnsignedUtils.getUnsignedInt(checksum_padding);

        ByteIntConverter.convertInt2ByteArray(cmd_buffer, 0, header_valid);
        ByteIntConverter.convertInt2ByteArray(cmd_buffer, 4, len_valid);
        ByteIntConverter.convertInt2ByteArray(cmd_buffer, 8, checksum_valid);

        for (int i = 12; i < UART_SOCKET_BUFFER_HEADER_SIZE; i++) {
            cmd_buffer[i] = 0;
        }

        byte[] i_cmd = command.getBytes();
        for (int i = 0; i < i_cmd.length; i++) {
            cmd_buffer[i + UART_SOCKET_BUFFER_HEADER_SIZE] = i_cmd[i];
        }

        int bufLen = UART_SOCKET_BUFFER_HEADER_SIZE + i_cmd.length;

        char[] charArray = new char[bufLen];

        for (int i = 0; i < bufLen; i++) {
            charArray[i] = (char) cmd_buffer[i];
        }

        //Write
        ByteBuffer byteBuffer = ByteBuffer.wrap(cmd_buffer, 0, bufLen);
        try {
            // The write happens only while the channel is connected; an IOException starts a
            // reconnect.
            if (socketChannel.isConnected()) {
                logv("command:writable :out:写入：" + socketChannel.write(byteBuffer));
            }
        } catch (IOException e) {
            e.printStackTrace();
            reinitCommandReader("from:sendCommand");
        }
        logv("command:writable:ok:" + new String(cmd_buffer, 0, bufLen));
        byteBuffer.clear();

    }

    /**
     * Closes the selector and channel if the object is collected while they are still open.
     */
    @Override
    protected void finalize() throws Throwable {
        this.destroyCommandReader();
        super.finalize();
    }

    /**
     * The send flag's setters lock this static object, shared by every instance, while
     * isSendCommandEnabled locks the instance itself.
     */
    private static Object obj = new Object();

    private boolean enableSendCommand() {
        synchronized (obj) {
            enableSendCommand = true;

            return true;
        }
    }

    private boolean disableSendCommand() {
        synchronized (obj) {
            enableSendCommand = false;

            return false;
        }
    }

    private synchronized boolean isSendCommandEnabled() {
        return enableSendCommand;
    }


    /**
     * Returns at once; the framed write runs later on a pool thread, so two commands sent back to
     * back may be written in either order.
     */
    public void sendCommand(String cmd_id) {
        addCommand(cmd_id);
    }

    public void sendCommandBytes(String cmd_id) {
        addCommandBytes(cmd_id);
    }

    private void notifyCommandReadChanged(final String command) {
        dispatchMCUReadBuffer(command);
    }

    /**
     * cmdQueue is only read here for the log line. socketChannel is read when the task runs, so a
     * command sent before the first connection is dropped without notice.
     */
    private void addCommand(final String command) {
        synchronized (src) {
            logv("command:add:ok::" + cmdQueue.size());

            MCUDispatchThreadPool.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    if (socketChannel != null) {
                        sendCommand(socketChannel, command);
                    }
                }
            });
        }
    }

    private void addCommandBytes(final String command) {
        synchronized (src) {

            logv("command:add:ok::" + cmdQueue.size());

            MCUDispatchThreadPool.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    if (socketChannel != null) {
                        sendCommandBytes(socketChannel, command);
                    }
                }
            });
        }
    }

    /**
     * The channel must be registered with the current selector; otherwise keyFor returns null and
     * cancel fails.
     */
    public boolean cancelReadRegisted() {
        if (socketChannel != null && selector != null) {
            SelectionKey key = socketChannel.keyFor(selector);
            key.cancel();

            return true;

        }
        return false;
    }

    /**
     * socketChannel must already exist, since the socket options are set before the null check in
     * the task. The read runs on a pool thread, and doReadChannel is synchronized, so it cannot
     * overlap a read on the selector thread.
     */
    public void executeMCUCommandRead() {
        try {
            socketChannel.socket().setTcpNoDelay(true);
            socketChannel.socket().setSoTimeout(3000);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        MCUDispatchThreadPool.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (socketChannel != null) {
                    doReadChannel(socketChannel);
                }
            }
        });
    }

    /**
     * LinkedList.remove throws on an empty list, so callers check the size first.
     */
    private String removeCommand() {
        synchronized (src) {
            logv("command:remove:ok");
            String cmd = cmdQueue.remove();
            cmdQueueSize--;
            return cmd;
        }
    }

    /*接受到的mcu命令 处理在这里*/

    /**
     * MCU 返回 音源的结果
     *
     * @param cmdBuffer
     */
    @Override
    public void dispatchMCUReadBuffer(String cmdBuffer) {
        // Ignores text unless there is a current device and this uuid maps to a known device item;
        // these checks also keep showUsbMode from receiving null items.
        if (cmdBuffer == null) return;

        DeviceItem item = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
        if (ZentaliaApplication.me.CurrentDevice == null || item == null) {
            return;
        }

        if (cmdBuffer.contains(USB_MODE_RESULT) || cmdBuffer.contains(TF_CARD_MODE_RESULT)) {
            showUsbMode(true);
        } else if (cmdBuffer.contains(UN_USB_MODE_RESULT) || cmdBuffer.contains(UN_TF_CARD_MODE_RESULT)) {
            showUsbMode(false);
        }


    }

    /**
     * Only the current device's menu state changes. When the mode turns on while the track source
     * is "USBDiskQueue", the new PLM is 3; in every other case it stays at its current value. The
     * PLM is pushed only when the current device's usbMode actually changes, so repeated reports
     * cause no further notifications. The item's usbMode is set every time.
     */
    private void showUsbMode(boolean status) {
        DeviceItem item = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
        DeviceItem current = ZentaliaApplication.me.CurrentDevice;
        if (item.uuid.equals(current.uuid)) {
            int plm_state_cur = MenuSlideInstaller.me().getMenuBarConfigure().getPLM();
            int plm_state_new = plm_state_cur;


            if (status) {
                boolean isUsbSource = current.devInfoExt.getDlnaTrackSource().equals("USBDiskQueue");
                if (isUsbSource) {
                    plm_state_new = 3;
                }
            }

            if (current.usbMode != status) {
                current.usbMode = status;
                MenuSlideInstaller.me().getMenuBarConfigure().setPLMByTimer(plm_state_new);
                MenuSlideInstaller.me().notifySupportPlmChanged();
            }
        }
        item.usbMode = status;
    }


    /**
     * Called once from run after the first connection attempt; it does nothing here.
     */
    @Override
    public void onStartMCUListener() {

    }


}
