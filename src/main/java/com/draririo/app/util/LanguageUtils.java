package com.draririo.app.util;

import android.content.Context;

/**
 * Whether the app is shown in Chinese (the language of the current configuration).
 */
public class LanguageUtils {
    public static boolean isChinese(Context context) {
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
