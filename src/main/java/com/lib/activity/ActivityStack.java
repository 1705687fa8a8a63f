/*
 * Keeps one process-wide stack of Activities, with the newest on top, so code can reach the
 * current screen or close every screen.
 */
package com.lib.activity;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

/**
 * Activity 堆栈信息
 */

public class ActivityStack {
    private static ActivityStack instance = null;
    private static Stack<Activity> activities = null;

    private ActivityStack() {
        activities = new Stack<Activity>();
    }

    /**
     * 获取实例
     */
    public static ActivityStack getInstance() {
        if (instance == null)
            instance = new ActivityStack();
        return instance;
    }

    public Activity getTopActivity() {
        // Returns null instead of throwing when the stack is empty.
        return activities.empty() ? null : activities.lastElement();
    }

    /**
     * 从堆栈中去除当前的activity
     */
    public void removeActivity(Activity activity) {
        // Stack.remove(Object) drops only the first equal entry, so an Activity pushed twice
        // leaves one copy behind.
        if (activity != null)
            activities.remove(activity);
    }

    /**
     * 销毁所有Activity
     */
    public void finishAll() {
        // Each pass finishes the top Activity and removes it by value, so the loop ends once the
        // stack is empty.
        while (!activities.empty()) {
            Activity act = getTopActivity();
            if (act == null)
                break;
            act.finish();
            removeActivity(act);
        }
        Log.e("activity销毁", "activity销毁");
    }

    /**
     * 堆栈中拥有两个以上的Activity
     */
    public boolean hasMultiple() {
        return activities.size() > 1;
    }

    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }
}
