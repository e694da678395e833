// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
// Hex helpers and a reader of the advertising record (length, type, data structures).
package util;

import org.json.JSONException;
import org.json.JSONObject;

public final class BleUtils {

    private static final int TYPE_MANUFACTURER_DATA = 0xFF;

    private BleUtils() {
    }

    public static byte[] toBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String toHex(byte[] bytes, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) {
            sb.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /** The advertising structures of scanRecord; manufacturer data as hex under "manufacturerData". */
    public static JSONObject parseScanRecord(byte[] scanRecord) {
        JSONObject parsed = new JSONObject();
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + length >= scanRecord.length + 1) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            if (type == TYPE_MANUFACTURER_DATA) {
                try {
                    parsed.put("manufacturerData", toHex(scanRecord, i + 2, i + 1 + length));
                } catch (JSONException ignored) {
                }
            }
            i += length + 1;
        }
        return parsed;
    }
}
