/*
 * Maps a sticker name to a ZaimojiEntity that pairs its drawable with its raw resource. Any
 * unknown name falls back to the ZAImoji_wow entry, and each call builds a new entity.
 */
package com.draririo.app.util;

import com.draririo.app.R;
import com.draririo.app.entity.app.ZaimojiEntity;

// 小贴纸-表情(分类)
public class ZaimojiResolver {
    public static ZaimojiEntity getZaimoji(String name) {
        // A switch on a String throws NullPointerException for a null name. Some names pair with a
        // drawable of a different entry name, such as ZAImoji_kiss with zaimoji_gong, so keep each
        // pairing exactly as written.
        switch (name) {
            case "ZAImoji_wow":
                return new ZaimojiEntity("ZAImoji_wow", R.drawable.zaimoji_giao, R.raw.zaimoji_wow);
            case "ZAImoji_shit":
                return new ZaimojiEntity("ZAImoji_shit", R.drawable.zaimoji_shit, R.raw.zaimoji_poop);
            case "ZAImoji_heart":
                return new ZaimojiEntity("ZAImoji_heart", R.drawable.zaimoji_heart, R.raw.zaimoji_heart);
            case "ZAImoji_kiss":
                return new ZaimojiEntity("ZAImoji_kiss", R.drawable.zaimoji_gong, R.raw.zaimoji_kiss);
            case "ZAImoji_whack":
                return new ZaimojiEntity("ZAImoji_whack", R.drawable.zaimoji_whack, R.raw.zaimoji_whack);
            case "ZAImoji_doge":
                return new ZaimojiEntity("ZAImoji_doge", R.drawable.zaimoji_doge, R.raw.zaimoji_doge);
            case "ZAImoji_eat":
                return new ZaimojiEntity("ZAImoji_eat", R.drawable.zaimoji_eat, R.raw.zaimoji_eat);
            case "ZAImoji_hehe":
                return new ZaimojiEntity("ZAImoji_hehe", R.drawable.zaimoji_cool, R.raw.zaimoji_hehe);
            default:
                return new ZaimojiEntity("ZAImoji_wow", R.drawable.zaimoji_giao, R.raw.zaimoji_wow);
        }
    }
}
