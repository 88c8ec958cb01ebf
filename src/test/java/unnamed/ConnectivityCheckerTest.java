/*
 * Checks that one ConnectivityChecker instance follows the ConnectivityManager's active network as
 * it changes. It must ask again on each call instead of keeping its first answer.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityCheckerTest {

    @Test
    public void reportsTheSystemsNetworkState() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityChecker checker = ConnectivityChecker.getInstance(context);
        // Robolectric's ConnectivityManager starts with a connected active network, so the check
        // is true before anything changes.
        assertTrue(checker.isNetworkAvailable());

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The network is disconnected but still flagged available, so the checker must look at the
        // connection state, not only at availability.
        assertFalse(checker.isNetworkAvailable());

        shadowOf(cm).setActiveNetworkInfo(null);
        // No active network at all must also give false, not throw.
        assertFalse(checker.isNetworkAvailable());
    }
}
