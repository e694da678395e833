package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

/**
 * Reply of PUT s: the short key that stands for the encoded data.
 */
public class EncodeQRCodeEntity extends BaseEntity {

    private String key;

    public String getKey() {
        return key;
    }
}
