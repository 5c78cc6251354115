package com.hp.asi.core.api.common;

import com.hp.asi.core.api.array.enums.ArrayProtocol;

import java.io.Serializable;

public final class WWN implements Comparable<WWN>, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns null for null input or input shorter than three characters. The first three
	 * characters pick the protocol, ignoring case: "iqn", "eui" and "naa" are iSCSI, and anything
	 * else is FC.
	 */
	public static WWN parse(String wwn) {
		if (wwn == null || wwn.length() < 3) {
			return null;
		}

		ArrayProtocol protocol = null;
		String formatted = null;
		String prefix = wwn.substring(0, 3).toLowerCase();
		if (prefix.equals("iqn")) {
			formatted = wwn.toLowerCase();
			protocol = ArrayProtocol.ISCSI;
		} else if (prefix.equals("eui")) {
			// The fourth character is dropped and replaced by ".", and the rest is uppercased, so
			// "EUI:abc" becomes "eui.ABC" and "eui" alone becomes "eui.".
			formatted = "eui." + wwn.substring(Math.min(4, wwn.length())).toUpperCase();
			protocol = ArrayProtocol.ISCSI;
		} else if (prefix.equals("naa")) {
			formatted = "naa." + wwn.substring(Math.min(4, wwn.length())).toUpperCase();
			protocol = ArrayProtocol.ISCSI;
		} else {
			formatted = wwn.toUpperCase();
			// Only values longer than 16 characters lose their non-hex characters.
			// "10:00:00:00:c9:12:34:56" becomes "10000000C9123456", while a 16-character value is
			// only uppercased.
			if (formatted.length() > 16) {
				formatted = formatted.replaceAll("[^0-9A-F]", "");
			}
			protocol = ArrayProtocol.FC;
		}

		return new WWN(formatted, protocol);
	}

	private final String wwn;

	private final ArrayProtocol protocol;

	private WWN(String wwn, ArrayProtocol protocol) {
		this.wwn = wwn;
		this.protocol = protocol;
	}

	public ArrayProtocol getProtocol() {
		return this.protocol;
	}

	/**
	 * {@inheritDoc}
	 *
	 * WWN instances are equal if their underlying strings are equal. The
	 * protocol info is derived from the string, meaning they will be equal as
	 * well in that case.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof WWN) {
			WWN other = (WWN) object;
			return this.wwn.equals(other.wwn);
		}

		return false;
	}

	@Override
	public int hashCode() {
		return this.wwn.hashCode();
	}

	@Override
	public String toString() {
		return this.wwn;
	}

	/**
	 * Compare two WWN objects. This method delegates to
	 * {@link String#compareTo} on the underlying strings.
	 *
	 * @param other
	 *            WWN to compare to.
	 * @return negative integer, zero, or a positive integer as this object is
	 *         less than, equal to, or greater than the specified object
	 *         respectively.
	 */
	@Override
	public int compareTo(WWN other) {
		// This ordering agrees with equals, since both use only the normalized string.
		return this.wwn.compareTo(other.wwn);
	}

}
