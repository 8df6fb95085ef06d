/*
 * Keeps one process-wide registry of discovered UPnP devices, keyed by a normalized UDN. Each
 * entry holds the device's description URL plus optional security, boot id, service name and
 * source. Every lookup, removal and insert first passes the UDN through filterUUID, so the
 * "uuid:"-prefixed and dashed forms of one UDN reach the same key. An insert is skipped when an
 * entry with the same key, the same description URL and a compatible security and boot id is
 * already stored.
 */
package org.teleal.cling.protocol;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teleal.cling.model.types.UpnpDeviceType;
import org.ellelia.LogsUpnpSearchUtil;

public class UpnpUDNManager {

	/**
	 * Keys are filterUUID output. The synchronized wrapper guards single calls only, so iterating
	 * its views needs a lock on the map itself, as isContainIP takes.
	 */
	private Map<String, UpnpUDNInstance> activeRetrievals = Collections.synchronizedMap(new HashMap());

	/**
	 * Created eagerly when the class loads; getIntance hands out this single object.
	 */
	private static UpnpUDNManager intance = new UpnpUDNManager();

	private UpnpUDNManager() {

	}

	/**
	 * Returns null for empty input or for a UDN that is empty after normalization; otherwise
	 * returns the stored entry, or null when there is none.
	 */
	public UpnpUDNInstance getUDN(String udn) {
		if (TextUtils.isEmpty(udn))
			return null;

		udn = filterUUID(udn);
		if (TextUtils.isEmpty(udn))
			return null;

		return this.activeRetrievals.get(udn);
	}

	/**
	 * Copies the values into a new list, so callers can change it without touching the registry.
	 * An exception during the copy is swallowed, and whatever was copied up to that point is
	 * returned.
	 */
	public List<UpnpUDNInstance> getAll() {
		List list = new ArrayList();
		try {
			list.addAll(this.activeRetrievals.values());
		} catch (Exception localException) {
		}
		return list;
	}

	public void removeUDN(String udn) {
		if (TextUtils.isEmpty(udn))
			return;
		udn = filterUUID(udn);
		if (TextUtils.isEmpty(udn)) {
			return;
		}
		// Logs only when an entry was actually removed.
		UpnpUDNInstance temp = this.activeRetrievals.remove(udn);
		if (temp != null) {
			LogsUpnpSearchUtil.i("UPNP-SEARCH", "UpnpUDNManager:removeUDN: remove udn = " + temp);
		}
	}

	// Normalizes a UDN by stripping the "uuid:" prefix and all dashes.
	private String filterUUID(String udn) {
		if (TextUtils.isEmpty(udn)) {
			return "";
		}
		// For example "uuid:12ab-34cd" becomes "12ab34cd". replaceAll takes a regex, but neither
		// pattern contains special characters.
		if (udn.contains("uuid:")) {
			udn = udn.replaceAll("uuid:", "");
		}

		if (udn.contains("-")) {
			udn = udn.replaceAll("-", "");
		}
		return udn;
	}

	/**
	 * Returns "" rather than null when the input is empty or no entry matches; getServiceName,
	 * getSource and getSecurity follow the same pattern.
	 */
	public String getBootIdByUuid(String uuid) {
		if (TextUtils.isEmpty(uuid)) {
			return "";
		}
		UpnpUDNInstance temp = getUDN(uuid);
		if (temp == null) {
			return "";
		}

		return temp.getBootid();
	}

	public String getServiceName(String uuid) {
		if (TextUtils.isEmpty(uuid)) {
			return "";
		}
		UpnpUDNInstance temp = getUDN(uuid);
		if (temp == null) {
			return "";
		}

		return temp.getServiceName();
	}

	public String getSource(String uuid) {
		if (TextUtils.isEmpty(uuid)) {
			return "";
		}
		UpnpUDNInstance temp = getUDN(uuid);
		if (temp == null) {
			return "";
		}

		return temp.getSource();
	}

	public String getSecurity(String uuid) {
		if (TextUtils.isEmpty(uuid)) {
			return "";
		}
		UpnpUDNInstance temp = getUDN(uuid);
		if (temp == null) {
			return "";
		}

		return temp.getSecurity();
	}

	/**
	 * True for null, for empty input, or for a UDN that normalizes to empty, such as "uuid:--".
	 */
	public boolean isInValidUDN(String udn) {
		boolean result = TextUtils.isEmpty(udn);
		if (result)
			return result;
		udn = filterUUID(udn);
		result = TextUtils.isEmpty(udn);
		return result;
	}

	/**
	 * Compares against the entry stored under the same normalized key. The description URLs must
	 * be equal, and security and boot id must match unless one side is empty. For example, a
	 * stored boot id "3" matches an incoming "", but not an incoming "4".
	 */
	public boolean isExistUDN(UpnpUDNInstance udnInstance) {
		String udn = udnInstance.getUdn();
		udn = filterUUID(udn);
		String security = udnInstance.getSecurity();
		String bootid = udnInstance.getBootid();
		if (TextUtils.isEmpty(udn))
			return false;

		String ip = udnInstance.getDescriptionUrl();
		UpnpUDNInstance dest = this.activeRetrievals.get(udn);
		if (dest != null) {
			// An empty security or boot id on either side counts as a match.
			boolean existSecurity = (TextUtils.equals(dest.getSecurity(), security))
					|| (TextUtils.isEmpty(dest.getSecurity())) || (TextUtils.isEmpty(security));
			boolean existBootId = (TextUtils.equals(dest.getBootid(), bootid)) || (TextUtils.isEmpty(dest.getBootid()))
					|| (TextUtils.isEmpty(bootid));
			boolean existIP = dest.getDescriptionUrl().equals(ip);
			return (existIP) && (existSecurity) && (existBootId);
		}
		return false;
	}

	/**
	 * Checks the key only, ignoring URL, security and boot id.
	 */
	public boolean isExistUDN(String udn) {
		return getUDN(udn) != null;
	}

	public void clearAll() {
		if (this.activeRetrievals != null) {
			this.activeRetrievals.clear();
		}
	}

	public boolean isEmpty() {
		return this.activeRetrievals.isEmpty();
	}

	/**
	 * When an entry with the same key exists but isExistUDN rejects it, for example because the
	 * description URL changed, put replaces the old entry with this one.
	 */
	public void addUDN(UpnpUDNInstance udnInstance) {
		String udn = udnInstance.getUdn();
		udn = filterUUID(udn);
		if (TextUtils.isEmpty(udn))
			return;
		if ((isExistUDN(udnInstance)) || (isInValidUDN(udn))) {
			LogsUpnpSearchUtil.w("UPNP-SEARCH", "UpnpUDNManager:addUDN: add udn but ExistUDN");
			return;
		}
		LogsUpnpSearchUtil.d("UPNP-SEARCH", "UpnpUDNManager:addUDN: add udn = " + udnInstance);
		this.activeRetrievals.put(udn, udnInstance);
	}

	/**
	 * Matches on the host part of each entry's description URL. The loop holds the map's lock
	 * because the synchronized wrapper does not guard iteration over its views.
	 */
	public boolean isContainIP(String ip) {
		if (this.activeRetrievals == null) {
			return false;
		}

		synchronized (this.activeRetrievals) {
			for (UpnpUDNInstance temp : this.activeRetrievals.values()) {
				if (TextUtils.equals(temp.getIP(), ip)) {
					return true;
				}
			}
		}
		return false;
	}

	public static UpnpUDNManager getIntance() {
		return intance;
	}

	/**
	 * Holds the data for one discovered device. String fields default to empty, and mediaType
	 * defaults to the MediaRenderer header string.
	 */
	public static class UpnpUDNInstance {
		private String udn = "";

		private String descriptionUrl = "";

		private String mediaType = UpnpDeviceType.MediaRenderer.getHeaderString();

		private String security = "";

		private String bootid = "";
		private String serviceName = "";
		private String source = "";

		public UpnpUDNInstance(String udn, String descriptionUrl) {
			this.udn = udn;
			this.descriptionUrl = descriptionUrl;
		}

		public String getBootid() {
			return this.bootid;
		}

		public String getDescriptionUrl() {
			return this.descriptionUrl;
		}

		public String getMediaType() {
			return this.mediaType;
		}

		public void setMediaType(String mediaType) {
			this.mediaType = mediaType;
		}

		public String getSecurity() {
			return this.security;
		}

		public String getServiceName() {
			return this.serviceName;
		}

		public String getSource() {
			return this.source;
		}

		public String getUdn() {
			return this.udn;
		}

		public void setBootid(String bootid) {
			this.bootid = bootid;
		}

		public void setSecurity(String security) {
			this.security = security;
		}

		public void setSource(String source) {
			this.source = source;
		}

		// Names prefixed with "##hexStr##" carry the actual name hex-encoded.
		public void setServiceName(String name) {
			// A null or empty name leaves the current name unchanged.
			if (!TextUtils.isEmpty(name))
				if(name.startsWith("##hexStr##")) {
					name = name.substring("##hexStr##".length());
					this.serviceName = hexStr2Str(name);
				} else {
					this.serviceName = name;
				}
		}

		/**
		 * Returns the host of the description URL, or null when the URL has no host or parsing
		 * throws.
		 */
		public String getIP() {
			String host = null;
            try {
                Uri uri = Uri.parse(this.descriptionUrl);
                host = uri.getHost();
            } catch (Exception e) {

            }
            return host;
		}

		@Override
		public String toString() {
			// serviceName and source are left out of this text.
			return "UpnpUDNInstance{udn='" + this.udn + '\'' + ", descriptionUrl='" + this.descriptionUrl + '\''
					+ ", mediaType='" + this.mediaType + '\'' + ", security='" + this.security + '\'' + ", bootid='"
					+ this.bootid + '\'' + '}';
		}

		/**
		 * Reads pairs of uppercase hex digits into bytes and decodes them with the platform
		 * default charset; a trailing odd character is dropped. For example "4142" gives 4*16+1 =
		 * 65 and 4*16+2 = 66.
		 */
		private String hexStr2Str(String hexStr) {
			String str = "0123456789ABCDEF";
			char[] hexs = hexStr.toCharArray();
			byte[] bytes = new byte[hexStr.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				int n = str.indexOf(hexs[(2 * i)]) * 16;
				n += str.indexOf(hexs[(2 * i + 1)]);
				bytes[i] = (byte) (n & 0xFF);
			}
			return new String(bytes);
		}
	}
}
