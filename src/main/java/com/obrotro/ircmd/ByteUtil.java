package com.obrotro.ircmd;

/**
 * Byte order of the core's serial frames: little-endian, low byte first.
 */
public class ByteUtil {

    /**
     * Reads the bytes as a signed little-endian number, e.g. {0xC4, 0x09} gives 2500.
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < bytes.length; i++) {
            value |= (bytes[i] & 0xff) << (8 * i);
        }
        int unused = 32 - 8 * bytes.length;
        return unused > 0 ? (value << unused) >> unused : value;
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] shortToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }
}
