/*
 * Drives AdManager with the ad SDK classes under stubs, which write to Log where an SDK would show
 * an ad. The tests therefore check the shadow log and the views added to AdManager's layouts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.ads.banner.RevMobBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static boolean logged(String text) {
        // Reads the whole shadow log of the test, so text logged by any earlier step counts.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void eachInterstitialIsShownOnceLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = new AdManager();
        manager.interstitialAd = new InterstitialAd(activity);
        // The unit IDs come from the manager's own fields; the asserts below expect them in the
        // logged text.
        manager.interstitialAd.setAdUnitId(manager.interstitialUnitId);
        manager.interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is set after loadAd. That works because the stub posts its loaded callback
        // to the main looper, which only runs at the idle below.
        manager.interstitialAd.setAdListener(new FirstInterstitialListener(manager));
        manager.secondInterstitialAd = new InterstitialAd(activity);
        manager.secondInterstitialAd.setAdUnitId(manager.secondInterstitialUnitId);
        manager.secondInterstitialAd.loadAd(new AdRequest.Builder().build());
        manager.secondInterstitialAd.setAdListener(new SecondInterstitialListener(manager));
        // Nothing is shown before the looper runs, so showing must wait for the listener's
        // onAdLoaded.
        assertFalse(logged("interstitial shown"));

        // Runs both posted load callbacks; each listener is expected to show its own manager ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("interstitial shown: YOUR_INTERSTITIAL_AD_UNIT_ID"));
        assertTrue(logged("interstitial shown: YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID"));
    }

    @Test
    public void bannersLandInTheirLayouts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = new AdManager();
        // The bottom banner is loaded before its layout exists. The asserts expect both AdViews in
        // the top layout and only the RevMob banner in the bottom one.
        manager.createTopLayout(activity);
        manager.loadTopBanner(activity);
        manager.loadBottomBanner(activity);
        manager.createBottomLayout(activity);
        manager.showRevMobBanner(activity);
        manager.showRevMobFullscreen(activity);
        manager.initStartApp(activity);

        assertEquals(2, manager.topLayout.getChildCount());
        assertTrue(manager.topLayout.getChildAt(0) instanceof AdView);
        assertTrue(manager.topLayout.getChildAt(1) instanceof AdView);
        assertEquals(1, manager.bottomLayout.getChildCount());
        assertTrue(manager.bottomLayout.getChildAt(0) instanceof RevMobBanner);
        // These lines are written by the RevMob and StartApp SDK classes under stubs, so they show
        // that AdManager called showFullscreen and init with its app ID.
        assertTrue(logged("fullscreen shown"));
        assertTrue(logged("init YOUR_STARTAPP_APP_ID"));
    }
}
