// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), an ad service that cannot be
// reached here: it initialises, and every load answers "no ad" so the app's fall-back runs.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    private final boolean muted;

    private MediationAdSlot(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() { return muted; }

    public static class Builder {
        private boolean muted;

        public Builder setMuted(boolean muted) { this.muted = muted; return this; }

        public MediationAdSlot build() { return new MediationAdSlot(muted); }
    }
}
