/*
 * Sends an SSDP M-SEARCH request to a multicast group on port 1900 and collects the replies. init
 * creates a multicast socket with a 10 second receive timeout, joins the group held in
 * broadAddress and sends the first request. run then receives each reply and passes it, with the
 * stored BSSID, to the handler's search executor. Receiving ends when the executor reports done,
 * after 15 timeouts, when the socket is closed, or when the timer started by run calls stop after
 * about 90 seconds.
 */
package com.calvato.searchdevice;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

public class DatagramIOImplPort18983 implements Runnable {

	static final int MAX_DATAGRAM_BYTES = 640;
	static final int TTL = 4;

	protected static InetSocketAddress localAddress;
	protected static DatagramSocket socket;
	private SSDPSearchHandler ssdpHandler;
	boolean isRunning = true;
	/**
	 * Read with every received reply, so it should be set before run starts.
	 */
	private String bssid;


	private String MSG_LOOKING_USER = "M-SEARCH * HTTP/1.1\r\nMan: \"ssdp:discover\"\r\nMx: 3\r\nHost: 239.255.255.250:1900 \r\nSt: ssdp:wiimudevice\r\n\r\n";



	private DatagramSocket sender;
	private final String toIP239 = "224.0.0.251";
	private InetAddress broadAddress;
	private MulticastSocket broadSocket;

	protected final int PORT = 1900;

	public synchronized void init(InetAddress bindAddress, SSDPSearchHandler handler) throws Exception {
		this.ssdpHandler = handler;
		isRunning = true;
		try {
			log.info("Creating bound socket (for datagram input/output) on: " + bindAddress);

			// Socket creation, the group join and the first request happen only while broadSocket
			// is null; a repeat init on a live socket only swaps the handler and resets isRunning.
			if (broadSocket == null) {
				initSocket();
				join();
				sendGetUserMsg();
			}

			log.info("1900 , 所在端口开启成功");

		} catch (Exception ex) {
			throw new IllegalArgumentException("Could not initialize " + getClass().getSimpleName() + ": " + ex);
		}

	}

	private void initSocket() {
		try {
			broadSocket = new MulticastSocket();
			// The 10 second timeout makes receive throw SocketTimeoutException, which run uses to
			// resend the request and to count toward its limit.
			broadSocket.setSoTimeout(10000);
			broadSocket.setLoopbackMode(false);
			broadSocket.setTimeToLive(TTL);

			broadAddress = InetAddress.getByName(toIP239);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void join() {
		try {
			InetAddress addr = null;
			try {
				addr = InetAddress.getLocalHost();
			} catch (UnknownHostException ex) {
				ex.printStackTrace();
			}

			String localIP = addr.getHostAddress().toString();

			broadSocket.joinGroup(broadAddress);
		} catch (Exception e) {
			System.out.println("*****加入组播失败*****");
			e.printStackTrace();
		}

	}

	void sendGetUserMsg() {

		try {

			byte[] data = MSG_LOOKING_USER.getBytes();
			final DatagramPacket packet = new DatagramPacket(data, data.length, broadAddress, PORT);

			// The send runs on its own short-lived thread, so callers of this method do not wait
			// for it.
			Thread thread = new Thread() {
				public void run() {
					try {
						broadSocket.send(packet);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			};
			thread.start();

			System.out.println("*****已发送请求*****");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("*****查找出错*****");
		}
	}

	/**
	 * Leaves the group before closing; closing while run is blocked in receive makes receive throw
	 * SocketException, and the loop exits.
	 */
	public synchronized void stop() {
		isRunning = false;
		try {
			if (broadSocket != null) {
				try {
					broadSocket.leaveGroup(broadAddress);
				} catch (Exception e) {
					e.printStackTrace();
				}
				broadSocket.close();
				broadSocket = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * timeCount is raised once a second on the timer's thread and checked there against
	 * MAX_SECOND.
	 */
	int timeCount = 0;
	final int M_SECOND = 1000;
	final int MAX_SECOND = 90;

	public void run() {

		startTimer();

		InetAddress addr = null;

		try {
			addr = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		String localIP = addr.getHostAddress().toString();

		if (broadSocket == null) return;


		try {
			InetAddress local = InetAddress.getLocalHost();
		} catch (Exception e) {
			e.printStackTrace();
		}


		log.fine("Entering blocking receiving loop, 1900 listening for UDP datagrams on: " + broadSocket.getLocalAddress() +broadSocket.isConnected());
		int count = 0;
		final int MAX_TIME_OUT = 15;
		while (isRunning && count < MAX_TIME_OUT) {
			try {
				byte[] buf = new byte[MAX_DATAGRAM_BYTES];
				// The address and port given here are replaced by the sender's when receive fills
				// the packet.
				DatagramPacket datagram = new DatagramPacket(buf, buf.length, InetAddress.getByName(localIP), PORT);
				broadSocket.receive(datagram);

				Log.i("RECEIVE", "DATA: " + new String(datagram.getData()));
				// A true result ends the loop after this reply.
				boolean isDone = getSSDPHandler().getSSDPSearchExecutor().received(datagram, this.bssid);

				if (isDone) {
					isRunning = false;
				}

			} catch (SocketException socketEx) {
				Log.e("SocketException", socketEx.getMessage());
				log.fine("Socket closed");
				break; // Break out of the blocking run loop
			} catch (SocketTimeoutException sste) {
				Log.e("SocketTimeoutException", "SocketTimeout...");
				count++;
				sendGetUserMsg();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException interrupte) {
					interrupte.printStackTrace();
				}
				continue;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// Repeats stop's cleanup for a loop that ended by itself; if stop already ran, broadSocket
		// is null and nothing is done.
		try {
			// Cleanup
			if (broadSocket != null) {
				log.fine("Closing unicast socket");

				try {
					broadSocket.leaveGroup(broadAddress);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				broadSocket.close();
				broadSocket = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Fires at once and then every second, so the 91st tick, about 90 seconds after run starts,
	 * sees timeCount above MAX_SECOND, calls stop and cancels the timer.
	 */
	private void startTimer() {
		timeCount = 0;
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				timeCount++;
				if (timeCount > MAX_SECOND) {
					stop();
					timer.cancel();
				}
			}
		}, 0, M_SECOND);
	}

	public synchronized void send(DatagramPacket datagram) {

		try {
			if (broadSocket != null)
				broadSocket.send(datagram);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	SSDPSearchHandler getSSDPHandler() {
		return ssdpHandler;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}
}
