/*
 * Describes one country entry: a code, names in en and zh, an emoji, an initial string and a
 * per-country phone length limit, all through plain accessors. It implements Serializable directly
 * instead of extending BaseEntity, so it has no reflective toString and prints with Object's
 * default.
 */
package com.draririo.app.entity.app;

import java.io.Serializable;

public class CountryEntity implements Serializable {

    private String code;
    private String emoji;
    private String en;
    private String initial;
    /**
     * The accessors keep the isFirst spelling as getIsFirst and setIsFirst, and the flag is false
     * until set.
     */
    private boolean isFirst;
    private int phoneLengthLimit;
    private String zh;

    public String getCode() {
        return code;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getEn() {
        return en;
    }

    public String getInitial() {
        return initial;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public int getPhoneLengthLimit() {
        return phoneLengthLimit;
    }

    public String getZh() {
        return zh;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setPhoneLengthLimit(int phoneLengthLimit) {
        this.phoneLengthLimit = phoneLengthLimit;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
