/*
 * Robolectric tests for DynamicAppWall and Exit, driven through ScreenTestBase's start, click,
 * idle and assertOpens helpers. The online test runs a local HTTP server and points UrlLoader's
 * static baseUrl at it by reflection. It restores the old value in finally, because the field
 * outlives the test. The other tests call goOffline first, so the fetched web content stays
 * hidden. The RATEME preference decides whether Exit opens its rate-me dialog.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UrlLoader;

/** DynamicAppWall and Exit. */
public class AppWallTest extends ScreenTestBase {

    /**
     * Expects the AdView as the first child of the LinearLayout that is itself the container's
     * first child; a different nesting fails the cast or the check.
     */
    static void assertBanner(LinearLayout adContainer) {
        assertTrue(((LinearLayout) adContainer.getChildAt(0)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void onlineTheAppWallLoadsTheWallPageItFetches() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back into base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            // Only the wall-URL query gets the wall page's address; every other request gets
            // "none".
            byte[] body = (exchange.getRequestURI().getQuery().equals("geturl=htmlstartappwall")
                    ? base + "/wall.html" : "none").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The wall server's address, pointed at this machine.
        Field baseUrl = UrlLoader.class.getDeclaredField("baseUrl");
        baseUrl.setAccessible(true);
        // Kept so that finally can put it back, since later tests would otherwise call a stopped
        // server.
        Object address = baseUrl.get(null);
        baseUrl.set(null, base + "/gettingurl.php");
        try {
            DynamicAppWall wall = start(DynamicAppWall.class);
            // The fetch finishes off the test thread, so the loop polls every 50 ms for up to 5000
            // ms (100 rounds). Each round idles the main looper so the posted load can run.
            for (int waited = 0; shadowOf(wall.webView).getLastLoadedUrl() == null && waited < 5000; waited += 50) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(base + "/wall.html", shadowOf(wall.webView).getLastLoadedUrl());
            // Online, linearLayout1 is visible; the offline test below expects GONE.
            assertEquals(View.VISIBLE, wall.findViewById(R.id.linearLayout1).getVisibility());
            assertBanner(wall.adContainer);
        } finally {
            baseUrl.set(null, address);
            server.stop(0);
        }
    }

    @Test
    public void theAppWallsControlsLeadWhereTheySay() throws Exception {
        goOffline();
        DynamicAppWall wall = start(DynamicAppWall.class);
        assertEquals(View.GONE, wall.findViewById(R.id.linearLayout1).getVisibility());
        assertEquals(View.GONE, wall.webView.getVisibility());
        assertBanner(wall.adContainer);
        // Each control must be laid out inside the window, not just present.
        for (int control : new int[] {R.id.Enter_button, R.id.action_bar_rateme, R.id.action_bar_moreapps}) {
            assertInWindow(wall, control);
        }

        // rateme leads to this app's store page and moreapps to the developer's page.
        click(wall, R.id.action_bar_rateme);
        assertOpensStorePage(wall, STORE_PAGE);
        click(wall, R.id.action_bar_moreapps);
        assertOpensStorePage(wall, "https://play.google.com/store/apps/developer?id=Example+Games");

        // Enter opens Welcome and also shows an interstitial, which the test detects through the
        // log line it writes.
        click(wall, R.id.Enter_button);
        assertOpens(wall, Welcome.class);
        assertTrue(logged("interstitial shown: YOUR_INTERSTITIAL_AD_UNIT_ID"));

        wall.onBackPressed();
        assertOpens(wall, Exit.class);
    }

    @Test
    public void theRateMeDialogShowsUntilYesIsChosen() throws Exception {
        Exit exit = start(Exit.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.NO_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(exit.isFinishing());

        exit = start(Exit.class);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.YES_button).performClick();
        // The default here is true, so reading false proves that YES wrote the preference.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("RATEME", true));
        assertOpensStorePage(exit, STORE_PAGE);
        assertTrue(exit.isFinishing());

        // After the reset, getLatestDialog stays null unless the new Exit opens a dialog.
        ShadowDialog.reset();
        start(Exit.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theExitScreensControlsLeadWhereTheySay() throws Exception {
        // Set to false first, so the rate-me dialog does not cover the controls checked below.
        // commit writes before the screen starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("RATEME", false).commit();
        goOffline();
        Exit exit = start(Exit.class);
        assertEquals(View.GONE, exit.findViewById(R.id.linearLayout1).getVisibility());
        assertEquals(View.GONE, exit.webView.getVisibility());
        assertEquals(R.drawable.splash,
                shadowOf(exit.findViewById(R.id.recyclerView_layout).getBackground()).getCreatedFromResId());
        assertBanner(exit.adContainer);
        assertInWindow(exit, R.id.rateme);
        assertInWindow(exit, R.id.exit);

        // rateme both opens the store page and finishes Exit; the plain exit button only finishes
        // it.
        click(exit, R.id.rateme);
        assertOpensStorePage(exit, STORE_PAGE);
        assertTrue(exit.isFinishing());

        exit = start(Exit.class);
        click(exit, R.id.exit);
        assertTrue(exit.isFinishing());

        exit = start(Exit.class);
        // Back from Exit leads to the app wall, which sends back to Exit in turn.
        exit.onBackPressed();
        assertOpens(exit, DynamicAppWall.class);
    }
}
