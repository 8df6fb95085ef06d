/*
 * Stores per-SSID scan data as files in an "ipscan" folder under the app cache, with every file
 * operation serialized by one reentrant lock. It also holds the shared ssdpScanMap that the
 * receiver fills and provides IPv4 helpers. These pack dotted addresses into ints with the first
 * octet in the lowest byte and compare /24 prefixes. Two blocking reachability checks, ICMP-style
 * and TCP connect, each use a 3-second timeout.
 */
package com.galsaza.service.ipscan.util;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.service.ipscan.entity.IPScanEntity;
import com.galsaza.utils.easylink.UnsignedUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class IPScanUtils {
  private static final String IP_SCAN_FILE_NAME = "ipscan";
  public static final String IP_SCAN_FILE_DIR =
      ZentaliaApplication.me.getCacheDir().getAbsolutePath()
          + File.separator
          + IP_SCAN_FILE_NAME;

  /**
   * Reentrant because removeLYQFileBySSID and writeHistoryData take it and then reach
   * createLYQFileByPath, which takes it again on the same thread.
   */
  private static ReentrantLock fileLock = new ReentrantLock();

  public static ConcurrentHashMap<String, IPScanEntity> ssdpScanMap = new ConcurrentHashMap<>();

  static {
    File file = new File(IP_SCAN_FILE_DIR);
    if (!file.exists() || !file.isDirectory()) {
      file.mkdirs();
    }
  }

  /**
   * A null ssid gives null; otherwise an existing file is returned, or a new empty one is created.
   */
  public static File getIPScanFile(String ssid) {
    if (ssid == null) {
      return null;
    }

    String fileName = IP_SCAN_FILE_DIR + File.separator + ssid;
    File file = new File(fileName);
    if (file.exists()) {
      return file;
    } else {
      file = createLYQFileByPath(fileName);
      return file;
    }
  }

  public static File createLYQFileByPath(String path) {
    fileLock.lock();

    File file = new File(path);

    if (!file.exists()) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    fileLock.unlock();

    return file;
  }

  public static void removeLYQFileBySSID(String ssid) {
    fileLock.lock();

    File file = getIPScanFile(ssid);
    if (file != null) {
      // The file is deleted now.
      file.delete();
    }

    fileLock.unlock();
  }

  /**
   * Opens the file in overwrite mode, so each call replaces all earlier content, and encodes it
   * with the platform default charset. A null ssid leaves the file null, the stream constructor
   * throws, and the catch prints it, so nothing is written.
   */
  public static void writeHistoryData(String data, String ssid) {
    fileLock.lock();

    File file = getIPScanFile(ssid);

    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file, false);
      fos.write(data.getBytes());
      fos.flush();
    } catch (Exception e) {
      e.printStackTrace();
    } catch (AssertionError e) {
      e.printStackTrace();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    fileLock.unlock();
  }

  public static boolean isInRange(String ip, String cidr) {
    return (int) (UnsignedUtils.getUnsignedInt(Ip2Int(ip)) & 0xffffffL)
        == (int) (UnsignedUtils.getUnsignedInt(Ip2Int(cidr)) & 0xffffffL);
  }

  public static int Ip2Int(String strIp) {
    if (strIp.split("\\.").length != 4) {
      return 0;
    } else {
      String[] ss = strIp.split("\\.");
      byte[] b = new byte[ss.length];

      for (int i = 0; i < ss.length; ++i) {
        b[i] = (byte) Integer.parseInt(ss[i]);
      }

      return byte2Int(b);
    }
  }

  public static String int2Ip(int intSrc) {
    byte[] byte_src = int2byte(intSrc);
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < 4; i++) {
      builder.append(byte_src[i] & 0xff);
      if (i < 3) {
        builder.append(".");
      }
    }
    return builder.toString();
  }

  private static int byte2Int(byte[] res) {
    int targets =
        (res[0] & 255) | (res[1] << 8 & '\uff00') | (res[2] << 16 & 16711680) | (res[3] << 24
            & -16777216);
    return targets;
  }

  /**
   * Returns false on timeout or on an IOException; this blocks the caller for up to 3 seconds.
   */
  public static boolean ping(String ipAddress) {
    boolean state = false;
    try {
      state = InetAddress.getByName(ipAddress).isReachable(3000);
    } catch (IOException e) {
    }
    return state;
  }

  /**
   * Tries a TCP connection with a 3-second timeout; the socket is always closed, whatever the
   * outcome.
   */
  public static boolean connect(String ip, int port) {
    Socket socket = new Socket();
    try {
      socket.connect(new InetSocketAddress(ip, port), 3000);
      return true;
    } catch (IOException e) {
      return false;
    } finally {
      try {
        socket.close();
      } catch (IOException e) {
      }
    }
  }

  private static byte[] int2byte(int res) {
    byte[] targets = new byte[4];
    targets[0] = (byte) (res & 255);
    targets[1] = (byte) ((res & '\uff00') >> 8);
    targets[2] = (byte) ((res & 16711680) >> 16);
    // The right shift sign-extends when the top octet is 128 or more, but the byte cast keeps only
    // the low 8 bits, so the octet stays correct.
    targets[3] = (byte) ((res & -16777216) >> 24);
    return targets;
  }
}
