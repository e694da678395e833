package com.draririo.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draririo.app.util.NetworkUtil;
import com.draririo.app.util.PrefsUtil;

/**
 * Keeps the "net_status" preference (sent with the device report) current when the connection
 * changes. The manifest declares it disabled; the main screens enable it.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PrefsUtil.putString("net_status", NetworkUtil.getNetStatus());
    }
}
