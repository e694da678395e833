package com.draririo.app.entity.app;

/**
 * One membership right shown in the VIP lists: its icon, title and description.
 */
public class VipRightEntity {
    private int resId;
    private String title;
    private String desc;

    public VipRightEntity(int resId, String title, String desc) {
        this.resId = resId;
        this.title = title;
        this.desc = desc;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
