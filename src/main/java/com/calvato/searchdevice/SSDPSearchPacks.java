/*
 * Builds the two M-SEARCH requests on a background thread started by the static initializer. Until
 * that thread finishes, or if an address lookup fails, the getters return null.
 */
package com.calvato.searchdevice;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class SSDPSearchPacks {

	private static DatagramPacket packMsg229;

	private static DatagramPacket packMsg239;

	static {
		// Builds the M-SEARCH packets for both multicast groups
		new Thread() {
			@Override
			public void run() {
				// The request asks devices to reply within 3 seconds (Mx) and searches for the
				// single type in the St header. Lines end with CRLF, and a blank line closes the
				// request.
				String str = "M-SEARCH * HTTP/1.1\r\n"
						+ "Man: \"ssdp:discover\"\r\n" + "Mx: 3\r\n"
						+ "Host: 239.255.255.250:1900 " + "\r\n"
						+ "St: ssdp:wiimudevice\r\n" + "\r\n";
				byte[] packBytes = getPackBytes(str);
				try {
					packMsg239 = new DatagramPacket(packBytes,
							packBytes.length,
							InetAddress.getByName("239.255.255.250"), 1900);
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}

				String str2 = "M-SEARCH * HTTP/1.1\r\n"
						+ "Man: \"ssdp:discover\"\r\n" + "Mx: 3\r\n"
						+ "Host: 299.255.255.250:1900"
						+ "\r\n"
						+ "St: ssdp:wiimudevice\r\n" + "\r\n";
				byte[] packBytes2 = getPackBytes(str2);
				try {
					// This packet is sent to the 229 group on port 1900. Its Host header text
					// comes from str2.
					packMsg229 = new DatagramPacket(packBytes2,
							packBytes2.length,
							InetAddress.getByName("229.255.255.250"), 1900);
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}

			}
		}.start();
	}

	/**
	 * Encodes as US-ASCII. It prints the error and returns null if the charset is unsupported.
	 */
	static byte[] getPackBytes(String str) {
		try {
			return str.getBytes("US-ASCII");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * May return null if called before the background thread has assigned the packet.
	 */
	public static DatagramPacket getPackMsg229() {
		return packMsg229;
	}

	public static DatagramPacket getPackMsg239() {
		return packMsg239;
	}

}
