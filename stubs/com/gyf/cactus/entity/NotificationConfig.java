// Stand-in for Cactus (com.gyf.cactus, keep-alive library, not served): the keep-alive service's
// notification.
package com.gyf.cactus.entity;

import android.app.PendingIntent;

public class NotificationConfig {
    public String channelId;
    public String channelName;
    public String title;
    public String content;
    public PendingIntent pendingIntent;
}
