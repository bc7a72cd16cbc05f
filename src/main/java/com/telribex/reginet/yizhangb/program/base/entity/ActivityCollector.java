package com.telribex.reginet.yizhangb.program.base.entity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open activity so screens can be looked up or closed from anywhere.
 */
public class ActivityCollector {

    /**
     * Kept in opening order with the newest last; getActivity relies on this to return the most
     * recent match.
     */
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes the activity from the list and finishes it, unless it is already being destroyed
     * (BaseActivity calls this from onDestroy). A null activity throws.
     */
    public static void removeActivity(Activity activity) {
        // Removed before finish, so a later onDestroy call finds nothing left to remove.
        activities.remove(activity);
        if (!activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Returns the most recently opened activity of the given class, or null.
     */
    public static Activity getActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Matches the exact class only, so subclasses of cls are not returned.
            if (activities.get(i).getClass().equals(cls)) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * Finishes every activity except those of the given classes.
     */
    public static void removeAll(Class<?>... keep) {
        // Iterates a copy because removeActivity changes the list, and changing the live list
        // mid-loop would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            boolean kept = false;
            // With no classes given, every activity is finished.
            for (Class<?> cls : keep) {
                if (activity.getClass().equals(cls)) {
                    kept = true;
                    break;
                }
            }
            if (!kept) {
                removeActivity(activity);
            }
        }
    }

    public static void finishAll() {
        // Safe to walk the live list here, because finish only schedules onDestroy; the
        // removeActivity calls come after clear has emptied the list.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
