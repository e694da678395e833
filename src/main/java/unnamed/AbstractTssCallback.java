/*
 * Adapts inner TSS results into a typed callback. handleResult turns a result code and response
 * into onSuccess or onFailure, and failures go to the wrapped callback with the stored error code.
 * onSuccess is not defined here, so concrete subclasses supply it and decide what reaches the
 * wrapped callback.
 */
package unnamed;

import com.huawei.hms.support.api.entity.tss.base.BaseResp;
import com.huawei.hms.tss.innersdk.TssInnerCallback;
import com.huawei.location.lite.common.http.exception.ErrorCode;

public abstract class AbstractTssCallback<T, S extends BaseResp> implements TssInnerCallback, TssCallback<S> {
    public static final String TAG = "AbstractTssCallback";
    public TssCallback<T> callback;
    public ErrorCode errorCode;
    public String taskName;

    public AbstractTssCallback(String str, ErrorCode errorCode, TssCallback<T> tssCallback) {
        this.taskName = str;
        this.errorCode = errorCode;
        this.callback = tssCallback;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public TssCallback<T> getCallback() {
        return this.callback;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    @Override
    public void onFailure(ErrorCode code, S response) {
        LocationLogger.error(TAG, this.taskName + " tss callback fail, error = " + code);
        // The wrapped callback gets only the code, never the response.
        this.callback.onFailure(code, null);
    }

    public void handleResult(int i, BaseResp baseResp) {
        LocationLogger.info(TAG, "Tss " + this.taskName + " result " + i);
        // Only code 0 counts as success; any other code is logged and falls through to the failure
        // below.
        if (i == 0) {
            try {
                LocationLogger.info(TAG, this.taskName + " callback success.");
                if (baseResp == null) {
                    onFailure(this.errorCode, null);
                    return;
                }
                // A ClassCastException thrown during this delivery, for example by a subclass's
                // typed override, is swallowed and reported as a failure with the stored error
                // code.
                onSuccess((S) baseResp);
                return;
            } catch (ClassCastException ignored) {
                // a response of an unexpected type is reported as a failure below
            }
        } else {
            LocationLogger.error(TAG, "Tss " + this.taskName + " failed " + i);
        }
        onFailure(this.errorCode, null);
    }
}
