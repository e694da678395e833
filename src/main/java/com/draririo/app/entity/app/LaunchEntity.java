/*
 * Holds an int sign_day and a show_AD flag through plain accessors.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class LaunchEntity extends BaseEntity {

    private int sign_day;
    /**
     * show_AD starts true, unlike a default boolean, and stays true until setShow_AD(false) is
     * called.
     */
    private boolean show_AD = true;

    public int getSign_day() {
        return sign_day;
    }

    public boolean isShow_AD() {
        return show_AD;
    }

    public void setShow_AD(boolean show_AD) {
        this.show_AD = show_AD;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }
}
