/*
 * Describes one emoji item: a code string, a resource id, a disabled-state resource id, a sound
 * value and a disable flag. The fields are public and are also reached through getters and
 * setters, so both routes change the same state.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class ZaimojiEntity extends BaseEntity {
    public String emojiCode;
    public int resId;
    public int sound;
    public int disableResId;
    /**
     * No constructor sets this field, so it stays false until setDisable is called.
     */
    public boolean disable;

    public int getDisableResId() {
        return disableResId;
    }

    public String getEmojiCode() {
        return emojiCode;
    }

    public int getResId() {
        return resId;
    }

    public int getSound() {
        return sound;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setDisableResId(int disableResId) {
        this.disableResId = disableResId;
    }

    public void setEmojiCode(String emojiCode) {
        this.emojiCode = emojiCode;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public ZaimojiEntity() {
    }

    /**
     * Leaves disableResId at 0 and disable false.
     */
    public ZaimojiEntity(String emojiCode, int resId, int sound) {
        this.emojiCode = emojiCode;
        this.resId = resId;
        this.sound = sound;
    }

    /**
     * disableResId is the third argument and sound the fourth, which is not the order the fields
     * are declared in.
     */
    public ZaimojiEntity(String emojiCode, int resId, int disableResId, int sound) {
        this.emojiCode = emojiCode;
        this.resId = resId;
        this.disableResId = disableResId;
        this.sound = sound;
    }
}
