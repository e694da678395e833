// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, a sign-in/pay service that needs the WeChat app).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
