/*
 * Reports the outcome of a chain step, passing its Data on success or on failure.
 */
package unnamed;

import com.huawei.location.lite.common.chain.Data;

public interface ChainCallback {
    void onSuccess(Data data);

    void onFailure(Data data);
}
