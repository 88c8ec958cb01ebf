/*
 * Checks that ActivityTracker, built from the application and a first activity, follows whichever
 * activity was set up most recently. It must skip AdActivity and set its activity field to null
 * once the activity it holds is destroyed.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void tracksTheCurrentActivityIgnoringAdsAndForgetsItWhenDestroyed() {
        Application application = RuntimeEnvironment.getApplication();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        ActivityTracker tracker = new ActivityTracker(application, first.get());
        // The activity passed to the constructor is held at once, though it has only been created,
        // not resumed.
        assertSame(first.get(), tracker.activity);

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), tracker.activity);

        Robolectric.buildActivity(AdActivity.class).setup();
        assertSame(second.get(), tracker.activity);

        first.destroy();
        // Destroying an activity that is no longer the tracked one leaves the field alone.
        assertSame(second.get(), tracker.activity);
        // Paused and stopped before it is destroyed, as a device would end it; only then must the
        // field be null.
        second.pause().stop().destroy();
        assertNull(tracker.activity);
    }
}
