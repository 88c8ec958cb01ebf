/*
 * Robolectric tests for the Welcome menu and the screens it opens. They check the AdMob and RevMob
 * banners, each control's place in the window, where each button and back press leads, the high
 * score read from preferences, and that menu and high-score music plays, stops on leaving and is
 * released on destroy.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.revmob.ads.banner.RevMobBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** Welcome and the screens it opens. */
public class MenuTest extends ScreenTestBase {

    /**
     * Same nesting as AppWallTest.assertBanner, but expecting a RevMobBanner.
     */
    static void assertRevMobBanner(LinearLayout revMobContainer) {
        assertTrue(((LinearLayout) revMobContainer.getChildAt(0)).getChildAt(0) instanceof RevMobBanner);
    }

    @Test
    public void theMenuPlaysMusicAndOpensEachScreen() throws Exception {
        Welcome welcome = start(Welcome.class);
        assertTrue(welcome.music.isPlaying());
        AppWallTest.assertBanner(welcome.adMobLayout);
        for (int control : new int[] {R.id.newgame, R.id.how, R.id.about, R.id.highscore}) {
            assertInWindow(welcome, control);
        }

        // New game stops the menu music, opens MapsPage and shows an interstitial, found through
        // its log line.
        click(welcome, R.id.newgame);
        assertFalse(welcome.music.isPlaying());
        assertOpens(welcome, MapsPage.class);
        assertTrue(logged("interstitial shown: YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID"));

        // How-to-play shows a full-screen ad over Welcome before opening Howtoplay.
        click(welcome, R.id.how);
        assertTrue(logged("fullscreen shown over Welcome"));
        assertOpens(welcome, Howtoplay.class);
        click(welcome, R.id.about);
        assertOpens(welcome, AboutGame.class);
        click(welcome, R.id.highscore);
        assertOpens(welcome, HighScorePage.class);

        // Back from the menu leads to the app wall.
        welcome.onBackPressed();
        assertOpens(welcome, DynamicAppWall.class);
    }

    @Test
    public void howToPlayPagesLeadOnAndBack() throws Exception {
        Howtoplay first = start(Howtoplay.class);
        AppWallTest.assertBanner(first.adContainer);
        assertRevMobBanner(first.revMobContainer);
        assertInWindow(first, R.id.next);
        // The first page's next leads to the second page, while back from either page returns to
        // Welcome.
        click(first, R.id.next);
        assertOpens(first, Howtoplay2.class);
        first.onBackPressed();
        assertOpens(first, Welcome.class);

        Howtoplay2 second = start(Howtoplay2.class);
        AppWallTest.assertBanner(second.adMobLayout);
        assertRevMobBanner(second.revMobLayout);
        assertInWindow(second, R.id.home);
        click(second, R.id.home);
        assertOpens(second, Welcome.class);
        second.onBackPressed();
        assertOpens(second, Welcome.class);
    }

    @Test
    public void aboutShowsABannerAndGoesBack() throws Exception {
        AboutGame about = start(AboutGame.class);
        AppWallTest.assertBanner(about.adContainer);
        about.onBackPressed();
        assertOpens(about, Welcome.class);
    }

    @Test
    public void theHighScorePageShowsTheStoredBest() throws Exception {
        // With no stored high score the page shows 0; after 58 is stored, it shows 58.
        HighScorePage empty = start(HighScorePage.class);
        assertEquals("0", ((TextView) empty.findViewById(R.id.score_highscore)).getText().toString());
        assertInWindow(empty, R.id.score_highscore);

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("highscore", 58).commit();
        HighScorePage page = start(HighScorePage.class);
        assertEquals("58", ((TextView) page.findViewById(R.id.score_highscore)).getText().toString());
        assertTrue(page.music.isPlaying());
        // Leaving by back stops the page's music before Welcome opens.
        page.onBackPressed();
        assertFalse(page.music.isPlaying());
        assertOpens(page, Welcome.class);
    }

    @Test
    public void aClosedMenuOrHighScorePageReleasesItsMusic() {
        // After setup and destroy, the music of both screens must be in END, meaning released.
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().destroy().get();
        assertEquals(State.END, shadowOf(welcome.music).getState());
        HighScorePage page = Robolectric.buildActivity(HighScorePage.class).setup().destroy().get();
        assertEquals(State.END, shadowOf(page.music).getState());
    }

    @Test
    public void aTapOnTheLevelsPageOpensTheFirstLevel() throws Exception {
        LevelsPage levels = start(LevelsPage.class);
        // MainActivity is the first Egypt level in LEVELS' order.
        click(levels, R.id.welcome);
        assertOpens(levels, MainActivity.class);
    }
}
