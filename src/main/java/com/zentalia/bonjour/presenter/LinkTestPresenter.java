/*
 * Tests whether a TCP endpoint accepts connections. connectDevice hands the work to a shared
 * cached thread pool. The task opens a non-blocking SocketChannel and either reports success at
 * once or registers the channel with a Selector and polls until the pending connect finishes or
 * fails. Each outcome reaches the ILinkTest listener as connectionSuccessful or as onException
 * with a stage code, and then close clears the running flag and releases the selector and channel,
 * which ends the poll loop. The select, key-handling and close methods synchronize on this
 * instance.
 */
package com.zentalia.bonjour.presenter;

import com.zentalia.bonjour.utils.BonjourLog;
import com.zentalia.bonjour.utils.ThreadUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class LinkTestPresenter {

	private static final String       TAG = "LinkTestPresenter";
	/**
	 * Stage codes handed to onException: 1 when opening or starting the connect fails, 2 when
	 * select fails, 3 when finishConnect fails.
	 */
	private static final int 		ERROR_INIT = 1;
	private static final int 		ERROR_SELECT = 2;
	private static final int 		ERROR_FINISH_CONNECT = 3;
	private static final int		ERROR_READ = 4;
	/**
	 * Milliseconds to sleep when a round has nothing to handle, so the loop does not spin.
	 */
	private static final int		 			SLEEP_TIME = 50;

	private String 							IP;
	private int 							 PORT;

	/**
	 * Static, so every presenter shares one pool, created by the first constructor call; a cached
	 * pool reuses idle threads and starts new ones on demand.
	 */
	private static ExecutorService 		mCachedThreadPool;					//静态线程池

	ILinkTest                 iLinkTest;
	private SocketChannel 		socketChannel;
	private Selector 					selector;
	/**
	 * Set to a fresh flag by each connectDevice task; the poll loop runs while it is true and
	 * close turns it false.
	 */
	private AtomicBoolean running;

	private String                   getUrl() {
		return IP + ":" + PORT;
	}

	public                  LinkTestPresenter(String IP, int PORT, ILinkTest iLinkTest) {

		/**
		 *  Initialization parameter
		 */
		this.IP = IP;
		this.PORT = PORT;
		this.iLinkTest = iLinkTest;

		/**
		 *  Initialization thread
		 */
		if (mCachedThreadPool == null) {
			mCachedThreadPool = Executors.newCachedThreadPool();
		}
	}

	/**
	 *   Connect Device. Start Thread. Connect device.
	 */
	public void connectDevice() {
		// A null or empty IP is only logged; no listener callback fires in that case.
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
		try {                                                           //socket操作，异常try
			socketChannel = SocketChannel.open();       //打开通道
			socketChannel.configureBlocking(false);     //配置非阻塞
			// Resolving happens here; an unresolved host becomes UnknownHostException so it takes
			// the same catch path and is reported with ERROR_INIT.
			InetSocketAddress address = new InetSocketAddress(IP, PORT);
			if (address.isUnresolved()) {
				throw new UnknownHostException(IP);
			}
			// On a non-blocking channel connect returns true only if the connection completes at
			// once; otherwise it stays pending and is finished through OP_CONNECT below.
			if (socketChannel.connect(address)) {    //socket连接
				BonjourLog.i(TAG,getUrl()+"  connectionSuccessful");
				if(iLinkTest != null) {
					iLinkTest.connectionSuccessful(this);  //返回
				}
				// The test needs nothing more once connected, so it closes straight away and skips
				// opening a selector.
				close(running);
				return;
			}
			selector = Selector.open();                 //打开 后 注册SocketChannel到selector
			// OP_READ is registered too, but selectedKeys acts only on connectable keys; any other
			// ready key just causes a short sleep.
			socketChannel.register(selector, SelectionKey.OP_CONNECT | SelectionKey.OP_READ);
		} catch (IOException init) {
			init.printStackTrace();
			BonjourLog.i(TAG, getUrl() + "  initClient IOException: " + init.getLocalizedMessage());
			if(iLinkTest != null) {
				iLinkTest.onException(init,ERROR_INIT);          //回调的返回
			}
			close(running);
			return;
		}

		while (running.get()) {
			// Rechecked because close may have nulled or closed the selector since the loop
			// condition was read.
			if (!running.get() || selector == null || !selector.isOpen()) {
				BonjourLog.i(TAG, getUrl() + "  1111111111111111111, break.");
				break;    //直接退
			}

			int selectCount = select(running);                        //select 设置时间以毫秒为单位的超时
			// A count of 0 comes from the 2-second timeout, from a stopped flag or missing
			// selector, or from a failed select that has already closed everything.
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
			// Returns the selector's own selected-key set, so the removals in selectedKeys update
			// what the selector reports next time.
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
				// Blocks for up to 2000 ms while holding this instance's lock, so other
				// synchronized methods on the instance wait until it returns.
				selectCount = selector.select(2000L);
			}
		}
		catch (IOException select)
		{
			select.printStackTrace();
			BonjourLog.i(TAG, getUrl() + "  select() IOException:" + select.getLocalizedMessage());
			if(iLinkTest != null) {
				iLinkTest.onException(select,ERROR_SELECT);
			}
			close(running);   //关闭
		}
		return selectCount;
	}


	/**
	 * 遍历 主要的方法
	 */
	private synchronized void selectedKeys(AtomicBoolean running, Set<SelectionKey> selectedKeys)
	{
		Iterator<SelectionKey> iter = selectedKeys.iterator();
		while (running.get() && iter.hasNext()) {
			SelectionKey key = iter.next();
			// The key must leave the selected set by hand, or the next select would report it
			// again.
			iter.remove();
			SocketChannel channel = (SocketChannel) key.channel();

			if (running.get() && key.isConnectable()) {
				if (channel.isConnectionPending()) {
					try {
						// Throws if the peer refuses or the attempt fails, and that is reported as
						// ERROR_FINISH_CONNECT; both outcomes close, which ends the loop.
						channel.finishConnect();
						BonjourLog.i(TAG,getUrl()+"  connectionSuccessful");
						if(iLinkTest != null) {
							iLinkTest.connectionSuccessful(this);  //返回
						}
						close(running);
					} catch (IOException finish) {
						finish.printStackTrace();
						if(iLinkTest != null) {
							iLinkTest.onException(finish,ERROR_FINISH_CONNECT);
						}
						BonjourLog.i(TAG, getUrl() + "  finishConnect IOException:" + finish.getLocalizedMessage());
						close(running);
					}
				}
				else {
					ThreadUtils.sleep(SLEEP_TIME);
				}
			}else {
				ThreadUtils.sleep(SLEEP_TIME);
			}

		}
	}

/**
 *  closeSocket--close--shutdown--result
 */
	private void closeSocket() {
		// The selector is closed first, then the socket is shut down and closed, then the channel,
		// and each field is nulled. The finally block repeats these steps for any field still
		// non-null after the try threw partway.
		BonjourLog.i(TAG, getUrl() + "  closeSocket");
		try {
			if (selector != null) {
				selector.close();
				selector = null;
			}

			if (socketChannel != null) {
				Socket socket = socketChannel.socket();     // to get a socket from the peeled channel
				if (socket != null) {
					// Shutdown throws on a socket that never connected, so it is skipped there.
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
			closeSocket.printStackTrace();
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
					if (socket != null) {
						if (!socket.isInputShutdown()) {
							socket.shutdownInput();
						}
						if (!socket.isOutputShutdown()) {
							socket.shutdownOutput();
						}
						socket.close();
					}
					socketChannel.close();
					socketChannel = null;
				} catch (IOException close) {
					close.printStackTrace();
					BonjourLog.i(TAG, getUrl() + "  finally socketChannel.close() IOException:" +
							close.getLocalizedMessage());
				}
			}
		}
	}


	private synchronized void close(AtomicBoolean running) {
		if (running != null) {
			// compareAndSet only turns true into false, so a second close leaves the flag false,
			// and closeSocket runs either way.
			running.compareAndSet(true, false);
		}
		closeSocket();
	}

}
