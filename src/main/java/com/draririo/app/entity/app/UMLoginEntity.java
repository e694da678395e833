/*
 * Carries a login result as a bound flag plus a UserEntity. The user may be null, and the flag is
 * stored on its own rather than derived from whether a user is present.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class UMLoginEntity extends BaseEntity {

    private boolean bound;
    private UserEntity user;

    public UserEntity getUser() {
        return user;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

}
