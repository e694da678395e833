package com.draririo.app.base;

import android.app.Activity;

import unnamed.ActivityStackManager;

/**
 * The app's activity stack (ZaiApp adds and removes every activity), under the names the screens
 * call; the stacks themselves are those of ActivityStackManager.
 */
public class ActivityStack extends ActivityStackManager {
    private static ActivityStack stack;

    public static ActivityStack getInstance() {
        if (stack == null) {
            stack = new ActivityStack();
        }
        return stack;
    }

    /** Closes the activity and drops it from the stack (the screens close themselves this way). */
    public void remove(Activity activity) {
        finishActivity(activity);
        removeActivity(activity);
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public void finishActivityClass(Class<?> cls) {
        finishActivityByClass(cls);
    }

    public void finishActivityOfClass(Class<?> cls) {
        finishActivityByClass(cls);
    }

    /** Finishes the activities above the newest one of class cls, which stays. */
    public void finishToClass(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls)) {
                return;
            }
            finishActivity(activity);
        }
    }
}
