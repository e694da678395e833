// Stand-in for the NetEase IM (NIM) SDK, which is not served here: see standin/NimServer.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AMR, AAC;

    public String getFileSuffix() {
        return this == AAC ? ".aac" : ".amr";
    }
}
