// Stand-in for Huawei's HMF tasks (com.huawei.hmf.tasks): called with a task's failure.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
