// Stand-in for Aliyun EMAS push (com.alibaba.sdk.android.push), a push service that cannot be
// reached here: registering gives a device id made from the app's own input (package and
// ANDROID_ID); aliases are kept in memory. No message ever arrives.
package com.alibaba.sdk.android.push.noonesdk;

import android.app.Application;

public class PushInitConfig {
    final Application application;
    final long loopInterval;

    private PushInitConfig(Builder b) {
        application = b.application;
        loopInterval = b.loopInterval;
    }

    public static class Builder {
        private Application application;
        private long loopInterval;

        public Builder application(Application application) { this.application = application; return this; }

        public Builder disableChannelProcess(boolean disable) { return this; }

        public Builder disableChannelProcessHeartbeat(boolean disable) { return this; }

        public Builder loopInterval(long interval) { this.loopInterval = interval; return this; }

        public PushInitConfig build() { return new PushInitConfig(this); }
    }
}
