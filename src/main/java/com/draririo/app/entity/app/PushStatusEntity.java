package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

/**
 * Reply of api/pushkit/status: the text to show about the friend's push reachability.
 */
public class PushStatusEntity extends BaseEntity {

    private String toast;

    public String getToast() {
        return toast;
    }
}
