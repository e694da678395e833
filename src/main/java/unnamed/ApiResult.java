/*
 * Wraps a server reply whose code field, inherited from BaseResponse, counts as success only when
 * it equals the string "0".
 */
package unnamed;

import android.text.TextUtils;

public class ApiResult extends BaseResponse {
    public String message;

    public String getMessage() {
        return message;
    }

    @Override
    public String getApiCode() {
        return code;
    }

    @Override
    public boolean isSuccess() {
        return TextUtils.equals(code, "0");
    }
}
