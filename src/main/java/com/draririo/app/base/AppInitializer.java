package com.draririo.app.base;

import android.app.Application;

import me.jessyan.autosize.AutoSizeConfig;

import unnamed.AppAutoAdaptStrategy;

/**
 * Process-wide setup that ZaiApp runs first in every process: the screens' size adaptation
 * (AppAutoAdaptStrategy, which nothing else installs).
 */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        AutoSizeConfig.getInstance().setAutoAdaptStrategy(new AppAutoAdaptStrategy());
    }
}
