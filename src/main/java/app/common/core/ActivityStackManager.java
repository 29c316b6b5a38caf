/*
 * Thin facade over the ActivityStack singleton. getInstance hands out a wrapper bound to the
 * current stack object. The top and reorder calls go straight to ActivityStack, not through the
 * wrapped field.
 */
package app.common.core;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Stack;

import app.res.ids.ActivityStack;

/**
 * Java-side access to the activity stack that ActivityLifecycleTracker keeps in ActivityStack:
 * activityStack is that same Stack object, so pushes, removals and peeks made here are seen there
 * and the other way round.
 */
public final class ActivityStackManager {

    /**
     * Not volatile; the synchronized getInstance is what guards it.
     */
    private static ActivityStackManager instance;

    public final Stack<AppCompatActivity> activityStack;

    private ActivityStackManager(Stack<AppCompatActivity> activityStack) {
        this.activityStack = activityStack;
    }

    /**
     * ActivityStack.clear() replaces its stack with a fresh one, so the wrapper is rebuilt
     * whenever the underlying stack has changed.
     */
    public static synchronized ActivityStackManager getInstance() {
        Stack<AppCompatActivity> stack = ActivityStack.getInstance().getActivityStack();
        // Compared by reference: after a clear, the old wrapper points at a stack that is no
        // longer used, so a new wrapper is made.
        if (instance == null || instance.activityStack != stack) {
            instance = new ActivityStackManager(stack);
        }
        return instance;
    }

    /**
     * The activity on top of the stack, or null when the stack is empty.
     */
    public AppCompatActivity getTopActivity() {
        // Asks ActivityStack directly, so the answer holds even when this wrapper's stack is out
        // of date.
        return ActivityStack.getInstance().top();
    }

    /**
     * Moves the activity of the given class (the instance nearest the top) to the top of the
     * stack, after the caller has brought it to front with FLAG_ACTIVITY_REORDER_TO_FRONT.
     */
    public void returnTo(String activityClassName) {
        ActivityStack.getInstance().bringToFront(activityClassName);
    }
}
