/*
 * Owns one UDP multicast socket bound to a given local address on a system-chosen port. init
 * creates it, run blocks receiving datagrams and hands each to the handler's search executor, send
 * writes through the same socket, and stop closes it. Closing the socket from stop is what breaks
 * run out of its blocking receive.
 */
package com.calvato.searchdevice;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class DatagramIOImpl implements Runnable {

	static final int MAX_DATAGRAM_BYTES = 640;
	static final int TTL = 4;

	protected InetSocketAddress localAddress;
	protected MulticastSocket socket;
	private SSDPSearchHandler ssdpHandler;
	boolean isRunning = true;


	public synchronized void init(InetAddress bindAddress, SSDPSearchHandler handler)throws Exception {
		this.ssdpHandler = handler;
		isRunning = true;
		try {
			// A second init keeps the existing socket but still takes the new handler and resets
			// isRunning.
			if (socket != null)return;
			log.info("Creating bound socket (for datagram input/output) on: " + bindAddress);

			localAddress = new InetSocketAddress(bindAddress, 0);
			// Created unbound so that reuse-address can be set before bind; port 0 lets the system
			// pick a free port.
			socket = new MulticastSocket(null);
			socket.setLoopbackMode(false);
			socket.setTimeToLive(TTL);
			socket.setReceiveBufferSize(32768);
			socket.setReuseAddress(true);
			socket.bind(localAddress);

		} catch (Exception ex) {
			throw new IllegalArgumentException("Could not initialize " + getClass().getSimpleName() + ": " + ex);
		}

	}

	public synchronized void stop() {
		isRunning = false;
		if (socket != null)
		{
			socket.close();
			socket = null;
		}
	}

	public void run() {
		if (socket == null) return;

		log.fine("Entering blocking receiving loop, listening for UDP datagrams on: " + socket.getLocalAddress());
		while (isRunning) {
			try {
				// A fresh buffer on each pass, so a datagram already handed on is not overwritten
				// by the next receive; anything past 640 bytes is cut off.
				byte[] buf = new byte[MAX_DATAGRAM_BYTES];
				DatagramPacket datagram = new DatagramPacket(buf, buf.length);
				socket.receive(datagram);
				getSSDPHandler().getSSDPSearchExecutor().received(datagram);
			} catch (SocketException socketEx) {
				log.fine("Socket closed");
				break; // Break out of the blocking run loop
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}

		try {
			// Cleanup
			if (socket != null) {
				log.fine("Closing unicast socket");

				socket.close();
				socket = null;
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public synchronized void send(DatagramPacket datagram) {

		try {
			if (socket != null)
				socket.send(datagram);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	SSDPSearchHandler getSSDPHandler() {
		return ssdpHandler;
	}
}
