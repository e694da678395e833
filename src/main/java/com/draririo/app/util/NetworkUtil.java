/*
 * Looks up the active network's capabilities and reads them in two ways: whether the network
 * offers internet, and which transport it uses. Both give the negative answer, false or an empty
 * string, when the connectivity service, the active network or its capabilities are missing.
 */
package com.draririo.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * The state of the device's network connection.
 */
public class NetworkUtil {

    /**
     * Returns null in each of those three missing cases, and both callers treat null as no
     * connection.
     */
    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // This capability means the network claims internet access; it does not prove the access
        // has been validated.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** "wifi", "mobile", "ethernet" or "" when there is no connection. */
    public static String getNetStatus() {
        // Uses the context from UiUtils, so this method can run without a caller-supplied context,
        // unlike isNetworkAvailable.
        NetworkCapabilities caps = capabilities(UiUtils.getContext());
        if (caps == null) {
            return "";
        }
        // Order decides ties: a network reporting both Wi-Fi and cellular transports yields
        // "wifi", and any other transport alone yields "".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "";
    }
}
