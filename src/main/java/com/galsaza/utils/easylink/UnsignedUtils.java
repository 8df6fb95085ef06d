package com.galsaza.utils.easylink;

public class UnsignedUtils {


	/**
	 * Unsigned Byte = uint8 = [0:255]
	 */
	public static int getUnsignedByte(byte b) {
		// The mask undoes sign extension, so byte -1 gives 255.
		return b & 0xFF;
	}
    
	/**
	 * Unsigned Char = uint8 = [0:255]
	 */
	public static int getUnsignedChar(byte b) {
		return b & 0xFF;
	}

	/**
	 * Unsigned Short = uint16 = [0:65535]
	 */
	public static int getUnsignedShort(short b) {
		return b & 0xFFFF;
	}
	
	/**
	 * Unsigned Int = uint32 = [0:4294967295]
	 */
	public static long getUnsignedInt(int i) {
		// The long mask keeps bit 31 as a value, so -1 gives 4294967295.
		return i&0xFFFFFFFFL;
	}
	
	/**
	 * Unsigned 32-bit value of an int = [0:4294967295]
	 */
	public static long getUnsignedLong(int l) {
		return l&0xFFFFFFFFL;
	}

}
