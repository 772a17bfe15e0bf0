/*
 * Application subclass that records itself as the static context in onCreate and registers for its
 * own activity lifecycle callbacks. Created activities are appended to activityRefs and removed
 * when destroyed. currentActivityRef follows whichever activity last resumed and is cleared when
 * that same activity pauses. Both hold weak references, so tracking never keeps a finished
 * activity in memory.
 */
package app.device2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's Application. It keeps the application context and the activities that are
 * alive, in the order they were created, for ActivityNavigator.
 */
public final class AppContext extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Stays null until onCreate has run, so getContext returns null before the Application is
     * created.
     */
    public static Context context;
    /**
     * Kept in creation order. A reference whose activity was garbage collected without a destroy
     * callback stays in the list with get() returning null.
     */
    public static final List<Reference<Activity>> activityRefs = new ArrayList<>();
    public static Reference<Activity> currentActivityRef;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is set before the callbacks are registered, so any activity created
        // afterwards finds getContext non-null.
        context = this;
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityRefs.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check keeps a pause of an older activity from clearing a newer one that has
        // already resumed.
        if (currentActivityRef != null && currentActivityRef.get() == activity) {
            currentActivityRef = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The loop walks backwards so that remove(i) shifts only entries already checked and no
        // match is skipped.
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            if (activityRefs.get(i).get() == activity) {
                activityRefs.remove(i);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
