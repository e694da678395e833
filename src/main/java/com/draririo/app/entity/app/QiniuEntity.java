package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

/**
 * Upload token for the file store and the base url of uploaded files.
 */
public class QiniuEntity extends BaseEntity {

    private String token;
    private String url;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }
}
