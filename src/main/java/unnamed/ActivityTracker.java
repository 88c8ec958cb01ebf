/*
 * Keeps a reference to the activity most recently started, resumed or paused in the application,
 * and clears it when that same activity is destroyed. Activities whose class name starts with the
 * ads package prefix are skipped. The constructor registers the callbacks and seeds the reference
 * when the given context is itself an activity. Each update goes through one shared lock.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

@KeepAnnotation
@TargetApi(14)
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Null until a non-ads activity is tracked, and null again once the tracked activity is
     * destroyed.
     */
    Activity activity;

    private final Object lock = new Object();

    Context context;

    public ActivityTracker(Application application, Context context) {
        application.registerActivityLifecycleCallbacks(this);
    
        // Track this activity if it was passed as the context.
        if (context instanceof Activity) {
            trackActivity((Activity) context);
        }
    
        this.context = context;
    }

    private void trackActivity(Activity activity) {
        synchronized (lock) {
            // Ignore ads activities.
            String name = activity.getClass().getName();
            // For example, an activity of class com.google.android.gms.ads.AdActivity leaves the
            // previously tracked activity in place.
            if (!name.startsWith("com.google.android.gms.ads")) {
                this.activity = activity;
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        synchronized (lock) {
            // Destroying any other activity keeps the current reference.
            if (this.activity != null && this.activity.equals(activity)) {
                this.activity = null;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        trackActivity(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        trackActivity(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        trackActivity(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
