/*
 * Keeps a TCP connection to a device open, echoes the text it receives and watches for silence.
 * connectDevice runs initClient on a shared cached thread pool: it opens a non-blocking
 * SocketChannel, registers it with a Selector for connect and read, and loops on select with a
 * 2-second timeout. Once the connection completes, the listener gets connectionSuccessful and a
 * heartbeat Timer starts. Each received chunk is decoded to text, stamped into heartBeat, written
 * back through sendCommand and passed to receivedMessage. The timer closes the link and calls
 * heartbeatTimeout after more than 15 seconds without data, and close stops the loop, cancels the
 * timer and releases the socket.
 */
package com.zentalia.bonjour.presenter;

import com.zentalia.bonjour.model.HeartBeat;
import com.zentalia.bonjour.utils.BonjourLog;
import com.zentalia.bonjour.utils.ThreadUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class UartPresenter {

	private static final String       TAG = "UartPresenter";
	/**
	 * The timer first checks 500 ms after it starts and then every 2000 ms, which is also the
	 * select timeout. More than 15000 ms since the last data counts as a timeout, so silence is
	 * caught between about 15 and 17 seconds.
	 */
	private static final int    HEART_DELAY = 500;
	private static final int   HEART_PRIOD = 2000;
	private static final int  HEART_TIMEOUT = 15000;
	private static final int 		ERROR_INIT = 1;
	private static final int 		ERROR_SELECT = 2;
	private static final int 		ERROR_FINISH_CONNECT = 3;
	private static final int		ERROR_READ = 4;
	private static final int		 			SLEEP_TIME = 50;

	private String 								IP = "";
	private int 							 PORT = 8899;

	private static ExecutorService 		mCachedThreadPool;					//静态线程池


	private HeartBeat heartBeat;
	IUartPresenter   iUartPresenter = null;
Timer heartbeatTimer = null;
	private SocketChannel 		socketChannel;
	private Selector 					selector;
	private AtomicBoolean running;
	/**
	 * The decoder and pendingBytes carry state from one read to the next: pendingBytes holds the
	 * trailing bytes of a character that was cut off, and they are decoded together with the next
	 * chunk.
	 */
	private CharsetDecoder readDecoder = newReadDecoder();
	private byte[] pendingBytes = new byte[0];

	/**
	 * Malformed or unmappable bytes become replacement characters instead of throwing, so decoding
	 * a chunk does not fail on bad input.
	 */
	private static CharsetDecoder newReadDecoder() {
		return Charset.defaultCharset().newDecoder()
				.onMalformedInput(CodingErrorAction.REPLACE)
				.onUnmappableCharacter(CodingErrorAction.REPLACE);
	}

	private String                   getUrl() {
		return IP + ":" + PORT;
	}

	public                UartPresenter(String IP, int PORT, IUartPresenter iUartPresenter) {

		/**
		 *  Initialization parameter
		 */
		this.IP = IP;
		this.PORT = PORT;
		this.iUartPresenter = iUartPresenter;
		/**
		 *  Initialization thread
		 */
		if (mCachedThreadPool == null) {
			mCachedThreadPool = Executors.newCachedThreadPool();
		}                //当线程池为空，newCachedThreadPool():创建可缓存线程池

		heartBeat = new HeartBeat();
	}


	/**
	 * Send data.
	 */

	public synchronized void sendCommand(String cmd) {
		// Encoded with the platform default charset, the same charset the read decoder uses.
		byte[] cmdByte = cmd.getBytes();                      //按默认字符集编码
		ByteBuffer byteBuffer = ByteBuffer.wrap(cmdByte, 0, cmdByte.length); //字节缓冲区
		// Until the worker has opened a channel there is nowhere to write, so the command is
		// dropped.
		if (socketChannel == null) {
			return;
		}
		if (running.get() && socketChannel.isOpen() && socketChannel.isConnected()) {
			try {
				socketChannel.write(byteBuffer);
			} catch (IOException sendCmd) {
				sendCmd.printStackTrace();
				BonjourLog.i(TAG, "sendCommand IOException:" + sendCmd.getLocalizedMessage());
			}
			byteBuffer.clear();
		}
	}

	/**
	 *   Connect Device. Start Thread. Connect device.
	 */
	public void connectDevice() {
		if (IP != null && IP.length() >0) {
			mCachedThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					// The flag is also passed down explicitly, so every method of this run checks
					// the same flag.
					running = new AtomicBoolean(true);
					initClient(running);
				}
			});
		} else {
			BonjourLog.i(TAG,
					"IP不正确:null");
		}
	}

	private void reConnectDevice(AtomicBoolean running) {

	}


	/**
	 *  Got resource handle::，socket初始化：SocketChannel Selector SelectionKey
	 */
	private void initClient(AtomicBoolean running) {
		// Reset for each connection so bytes left from an earlier connection are not prepended to
		// new data.
		readDecoder = newReadDecoder();
		pendingBytes = new byte[0];
		try {                                                           //socket操作，异常try
			socketChannel = SocketChannel.open();       //打开通道
			socketChannel.configureBlocking(false);     //配置非阻塞
			InetSocketAddress address = new InetSocketAddress(IP, PORT);
			if (address.isUnresolved()) {
				throw new UnknownHostException(IP);
			}
			// On an immediate connect, success is reported and the timer started; the channel is
			// still registered below so the loop reads incoming data.
			if (socketChannel.connect(address)) {    //socket连接
				BonjourLog.i(TAG,getUrl()+"  connectionSuccessful");
				if(iUartPresenter != null) {
					iUartPresenter.connectionSuccessful(this);  //返回
				}
				startTimer(running);                 //定时器
			}
			selector = Selector.open();                 //打开 后 注册SocketChannel到selector
			socketChannel.register(selector, SelectionKey.OP_CONNECT | SelectionKey.OP_READ);
		} catch (IOException init) {
			BonjourLog.i(TAG, getUrl() + "  initClient IOException: " + init);
			if(iUartPresenter != null) {
				iUartPresenter.onException(init,ERROR_INIT);          //回调的返回
			}
			// After a setup failure the loop is never entered; close only clears the flag and
			// frees what was opened.
			close(running);
			reConnectDevice(running);                //重连函数
			return;
		}

		while (running.get()) {
			if (!running.get() || selector == null || !selector.isOpen()) {
				BonjourLog.i(TAG, getUrl() + "  1111111111111111111, break.");
				break;    //直接退
				}

			int selectCount = select(running);                        //select 设置时间以毫秒为单位的超时
				if (selectCount <= 0) {
				ThreadUtils.sleep(SLEEP_TIME);           //若无数据，则休眠 以毫秒为单位的睡眠
				continue;
				}

			Set<SelectionKey> selectedKeys =                          //若有数据，selectionKeys
					selectionKeys(running);
			if (selectedKeys == null) {
				ThreadUtils.sleep(SLEEP_TIME);
				continue;
			}

			selectedKeys(running, selectedKeys);                      //SelectedKeys
		}

		BonjourLog.i(TAG, getUrl() + "  TCP finished. " + running.get());
	}

	/**
	 * 获取selectionKeys
	 *		threading  同步：多个线程同时访问一个对象，如果不做同步处理，会导致数据混乱
	 */
	private Set<SelectionKey> selectionKeys(AtomicBoolean running)
	{
		synchronized (this) {
			if (!running.get() || selector == null) {
				return null;
			}
			return selector.selectedKeys();
		}
	}

	/**
	 * 检查networkbuffer中是否有数据。
	 */
	private synchronized int select(AtomicBoolean running) {
		int selectCount = 0;
		try
		{
			if (running.get() && selector != null) {
				// Waits at most one heartbeat period while holding the instance lock, so
				// sendCommand, close and the timer's close wait until it returns.
				selectCount = selector.select(HEART_PRIOD); //以心跳为时间周期
			}
		}
		catch (IOException select)
		{
			select.printStackTrace();
			BonjourLog.i(TAG, getUrl() + "  select() IOException:" + select.getLocalizedMessage());
			if(iUartPresenter != null) {
				iUartPresenter.onException(select,ERROR_SELECT);
			}
			// The flag stays true after a select failure, so the loop sleeps and selects again.
			reConnectDevice(running);
		}
		return selectCount;
	}


	/**
	 * 遍历 主要的方法
	 */

	private synchronized void selectedKeys(AtomicBoolean running, Set<SelectionKey> selectedKeys)
	{
		Iterator<SelectionKey> iter = selectedKeys.iterator();      //迭代器接口
		while (running.get() && iter.hasNext()) {
			SelectionKey key = iter.next();                           //next方法下移
			// Removed so the next select does not report the same key again.
			iter.remove();
			SocketChannel channel = (SocketChannel) key.channel();

			if (!running.get()) {
				break;
			}

			if (key.isConnectable()) {
				if (channel.isConnectionPending()) {
					try {
						channel.finishConnect();
						BonjourLog.i(TAG,getUrl()+"  connectionSuccessful");
						if(iUartPresenter != null) {
							iUartPresenter.connectionSuccessful(this);  //返回
						}
						startTimer(running);                 //定时器
					} catch (IOException finish) {
						if(iUartPresenter != null) {
							iUartPresenter.onException(finish,ERROR_FINISH_CONNECT);
						}
						BonjourLog.i(TAG, getUrl() + "  finishConnect IOException:" + finish.getLocalizedMessage());
						close(running);
					}
				}
				else {
					ThreadUtils.sleep(SLEEP_TIME);
				}
			}else if (running.get() && key.isReadable()) {    // 接收数据
				// At most 256 bytes are read per event, so a longer message arrives over several
				// events and each part is reported separately.
				byte[] msgBuffers = new byte[256];
				ByteBuffer readBuffer = ByteBuffer.wrap(msgBuffers);
				int bytes = 0;
				try {
					bytes = channel.read(readBuffer);
				} catch (IOException read) {
					read.printStackTrace();
					BonjourLog.i(TAG, getUrl() + "  read() IOException:" + read.getLocalizedMessage());
					if(iUartPresenter != null) {
						iUartPresenter.onException(read,ERROR_READ);
					}
					reConnectDevice(running);
					return;
				}
				// Only a positive count is processed. An end of stream (-1) closes the connection.
				if (bytes > 0) {
					readBuffer.flip();
					ByteBuffer in = readBuffer;
					// Joins leftover bytes with the new ones. If the default charset is UTF-8 and
					// the last read ended with 2 bytes of a 3-byte character, a new 10-byte read
					// gives a 12-byte buffer, so that character decodes whole.
					if (pendingBytes.length > 0) {
						in = ByteBuffer.allocate(pendingBytes.length + bytes);
						in.put(pendingBytes);
						in.put(readBuffer);
						in.flip();
					}
					// Sized so decoding cannot overflow: in UTF-8 maxCharsPerByte is 1.0, so 12
					// bytes get room for 12 chars.
					CharBuffer out = CharBuffer.allocate((int) Math.ceil(in.remaining() * readDecoder.maxCharsPerByte()));
					// With endOfInput false, an incomplete trailing sequence is left unconsumed
					// instead of being replaced.
					readDecoder.decode(in, out, false);
					out.flip();
					// The unconsumed bytes are saved for the next read; the array is empty when
					// everything decoded.
					pendingBytes = new byte[in.remaining()];
					in.get(pendingBytes);
					String response = out.toString();
					// If the chunk held only part of a character, the text is empty, and the timer
					// skips its check until non-empty text arrives.
					setHeartBeat(response,System.currentTimeMillis());
					// Writes the decoded text back to the device; the call re-enters this
					// instance's lock, which the thread already holds.
					sendCommand(response);
					SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
					String timeStr = df.format(System.currentTimeMillis());
					BonjourLog.i(TAG, getUrl() + "  " + response + "  " + timeStr);
					if(iUartPresenter != null) {
						iUartPresenter.receivedMessage(response);
					}
				} else if (bytes < 0) {
					// A negative count means the peer closed its end of the stream.
					close(running);
					// close() cancels the heartbeat timer, so the listener is told here instead.
					if(iUartPresenter != null) {
						iUartPresenter.onException(new IOException("end of stream"), ERROR_READ);
					}
					return;
				}
				readBuffer.clear();
			}
		}
	}


	/**
	 * Record the last received heartbeat.
	 */
	private void setHeartBeat(String heart, long time) {
		if (heartBeat == null) {
			heartBeat = new HeartBeat().setHeart(heart).setTime(time);
		}
		heartBeat.setHeart(heart).setTime(time);
	}

	/**
	 * Start timer. Periodically check the heartbeat and close on timeout.
	 */
	private void startTimer(final AtomicBoolean running) {
		// Cancels any earlier timer so that a second success callback does not leave two timers
		// checking.
		if (heartbeatTimer != null) {
			heartbeatTimer.cancel();
			heartbeatTimer = null;
		}
		heartbeatTimer = new Timer();
		TimerTask tt = new TimerTask() {
			@Override
			public void run() {
				HeartBeat hheartBeat = getHeartBeat();
				// There is no timeout check until setHeartBeat has stored non-empty text, so a
				// connection that never receives data is not closed by the timer.
				if (hheartBeat != null && hheartBeat.getHeart().length() >0) {
					long s = System.currentTimeMillis() - hheartBeat.getTime();
					if (s > HEART_TIMEOUT) {
						BonjourLog.i(TAG, getUrl() + "  heartbeatTimeout");
						// This runs on the Timer thread; close cancels this same timer from inside
						// its task, so no later checks run.
						close(running);
						if(iUartPresenter != null) {
							iUartPresenter.heartbeatTimeout();
						}
					}
				}
			}
		};
		heartbeatTimer.schedule(tt, HEART_DELAY, HEART_PRIOD);
	}

	/**
	 * Cancel timer.
	 */

	private void cancelTimer() {
		if (heartbeatTimer != null) {
			heartbeatTimer.cancel();
			heartbeatTimer = null;
		}
	}


	/**
	 * Closes the selector, then the socket and channel, and nulls each field. The isClosed and
	 * isConnected checks avoid shutdown calls that would throw. The finally block retries whatever
	 * the try left non-null.
	 */
	private void closeSocket() {
		BonjourLog.i(TAG, getUrl() + "  closeSocket");
		try {
			if (selector != null) {
				selector.close();
				selector = null;
			}

			if (socketChannel != null) {
				Socket socket = socketChannel.socket();     // to get a socket from the peeled channel
					// Skips shutdown calls on a socket that is already closed, because they would
					// throw.
					// Shutdown throws on a socket that never connected, so it is skipped there.
					if (socket != null && !socket.isClosed()) {
						if (socket.isConnected() && !socket.isInputShutdown()) {
							socket.shutdownInput();
						}
						if (socket.isConnected() && !socket.isOutputShutdown()) {
							socket.shutdownOutput();
					}

					socket.close();
				}
				socketChannel.close();
				socketChannel = null;
			}
		} catch (IOException closeSocket) {
			BonjourLog.i(TAG, getUrl() + "  closeSocket IOException:" + closeSocket.getLocalizedMessage());
				}finally {
			System.gc();

			if (selector != null) {
				try {
					selector.close();
					selector = null;
				} catch (IOException close) {
					close.printStackTrace();
					BonjourLog.i(TAG, getUrl() + "  finally selector.close() IOException:" + close.getLocalizedMessage());
				}
			}

					if (socketChannel != null) {
						try {
					Socket socket = socketChannel.socket();
							if (socket != null && !socket.isClosed()) {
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
				} catch (IOException close) {
					BonjourLog.i(TAG, getUrl() + "  finally socketChannel.close() IOException:" +
							close.getLocalizedMessage());
							}
					}
				}
			}


	/**
	 * Order: stop the loop flag first, then the heartbeat timer, then the socket.
	 */
	private synchronized void close(AtomicBoolean running) {
		if (running != null) {
			running.compareAndSet(true, false);
		}
		cancelTimer();
		closeSocket();
	}

	/**
	 * Before connectDevice has run, running is null; close(AtomicBoolean) accepts that and only
	 * cancels the timer and closes fields that are non-null.
	 */
	public synchronized void close() {
		close(running);}

	private HeartBeat getHeartBeat() {
		return heartBeat;
	}
		}
