/*
 * Tracks open Activity and Fragment objects on two static stacks so code can look up, finish or
 * remove screens by reference or by exact class. Because the stacks are static, every instance
 * shares them, including the one getInstance builds lazily. Entries go in through addActivity or
 * addFragment. They leave through removeActivity, removeFragment or a full clear of the activity
 * stack. Finishing an activity on its own leaves its entry in place.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStackManager {
    public static ActivityStackManager instance;
    public static Stack<Activity> activities = new Stack<>();
    public static Stack<Fragment> fragments = new Stack<>();

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public static Stack<Activity> getActivities() {
        return activities;
    }

    public static Stack<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Appends to the end of the stack, which is the top that getTopActivity reads; nothing stops
     * the same activity being added twice.
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    public void addFragment(Fragment fragment) {
        if (fragments == null) {
            fragments = new Stack<>();
        }
        fragments.add(fragment);
    }

    /**
     * Even when finishing fails part way, the activity stack is still cleared and the error is
     * printed.
     */
    public void finishAll() {
        try {
            finishAllActivities();
        } catch (Exception e) {
            activities.clear();
            e.printStackTrace();
        }
    }

    /**
     * An empty stack makes lastElement throw, and the catch turns that into null.
     */
    public Activity getTopActivity() {
        try {
            return activities.lastElement();
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * An empty but non-null stack still reaches lastElement, which throws, so check hasFragments
     * first.
     */
    public Fragment getTopFragment() {
        Stack<Fragment> fragmentStack = fragments;
        if (fragmentStack != null) {
            return fragmentStack.lastElement();
        }
        return null;
    }

    /**
     * Needs at least one activity, since lastElement throws on an empty stack.
     */
    public void finishTopActivity() {
        finishActivity(activities.lastElement());
    }

    /**
     * Skipping activities that are already finishing avoids a second finish call.
     */
    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Compares exact runtime classes, so subclasses don't match, and finishes only the first match
     * from the bottom, which is the oldest.
     */
    public void finishActivityByClass(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity next = it.next();
            if (next.getClass().equals(cls)) {
                finishActivity(next);
                return;
            }
        }
    }

    /**
     * A null or empty classes argument excludes nothing; e.g. a stack [Main, Detail, Login] with
     * classes {Main} finishes Detail and Login.
     */
    public final void finishActivitiesExcept(Class<?>... classes) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity next = it.next();
            if (next != null && !next.isFinishing()) {
                boolean excluded = false;
                if (classes != null) {
                    int length = classes.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        } else if (next.getClass().equals(classes[i])) {
                            excluded = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                if (!excluded) {
                    finishActivity(next);
                }
            }
        }
    }

    /**
     * The size is read once and the stack is cleared only after the loop, so every entry present
     * at the start gets a finish call.
     */
    public void finishAllActivities() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (activities.get(i) != null) {
                finishActivity(activities.get(i));
            }
        }
        activities.clear();
    }

    public Activity getActivityByClass(Class<?> cls) {
        Stack<Activity> stack = activities;
        if (stack != null) {
            Iterator<Activity> it = stack.iterator();
            while (it.hasNext()) {
                Activity next = it.next();
                if (next.getClass().equals(cls)) {
                    return next;
                }
            }
            return null;
        }
        return null;
    }

    public boolean hasActivities() {
        Stack<Activity> stack = activities;
        return stack != null && !stack.isEmpty();
    }

    /**
     * isDestroyed needs API 17, hence the annotation; an activity counts as alive only if it is in
     * the stack and is neither finishing nor destroyed.
     */
    @TargetApi(17)
    public <T extends Activity> boolean isActivityAlive(Class<T> cls) {
        Activity activityByClass = getActivityByClass(cls);
        return activityByClass != null && !activityByClass.isFinishing() && !activityByClass.isDestroyed();
    }

    public boolean hasFragments() {
        Stack<Fragment> stack = fragments;
        return stack != null && !stack.isEmpty();
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            fragments.remove(fragment);
        }
    }
}
