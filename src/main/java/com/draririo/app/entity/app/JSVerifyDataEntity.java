/*
 * Carries four strings, fromClass, nc_token, sessionid and sig, through plain getters and setters.
 * It extends neither BaseEntity nor Serializable, so it gets no reflective toString and cannot go
 * through Java serialization.
 */
package com.draririo.app.entity.app;

public class JSVerifyDataEntity {

    private String fromClass;
    private String nc_token;
    private String sessionid;
    private String sig;

    public String getFromClass() {
        return fromClass;
    }

    public String getNc_token() {
        return nc_token;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSig() {
        return sig;
    }

    public void setFromClass(String fromClass) {
        this.fromClass = fromClass;
    }

    public void setNc_token(String nc_token) {
        this.nc_token = nc_token;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
