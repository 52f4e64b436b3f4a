package com.prinetix.juhunpin.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The activities the app has open, so that they can be finished together.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final Stack<Activity> activities = new Stack<Activity>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity except those of the given class; null finishes them all.
     */
    public void finishActivities(Class<?> keep) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (keep == null || !keep.equals(activity.getClass())) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
