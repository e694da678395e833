// Stand-in for the NetEase IM (NIM) SDK, which is not served here: see standin/NimServer.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EUNAUTHORIZED = 302;
    int RES_ENONEXIST = 404;
    int RES_EPARAM = 414;
    int RES_OVERDUE = 508;
    int RES_EXCEPTION = 1000;
}
