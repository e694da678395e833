// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
// Splits data into fragments that fit one write of the default ATT MTU (23 - 3 bytes).
package util;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

public final class PacketSplitter {

    public static final int FRAGMENT_SIZE = 20;

    private PacketSplitter() {
    }

    public static Queue<byte[]> split(byte[] data) {
        Queue<byte[]> fragments = new LinkedList<>();
        for (int start = 0; start < data.length; start += FRAGMENT_SIZE) {
            fragments.add(Arrays.copyOfRange(data, start, Math.min(data.length, start + FRAGMENT_SIZE)));
        }
        return fragments;
    }
}
