/*
 * Runs UrlLoader.UrlFetchTask against a local HTTP server. A query ending in =wall is answered
 * with an http address on that server. Any other query is answered with a javascript: address. The
 * test checks which answer the WebView is told to load.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlLoaderTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks any free port, read back below into base, so no fixed port is needed.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // Every request sent below has a query, which this handler needs, since getQuery is
            // null without one. The trailing newline means the loaded address is expected without
            // it.
            byte[] body = (query.endsWith("=wall") ? base + "/wall.html\n" : "javascript:alert(1)")
                    .getBytes(StandardCharsets.UTF_8);
            // The body length is sent up front, so the response is not chunked.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String fetchInto(WebView webView, String url) throws Exception {
        // Waits up to 5 seconds for the background fetch. The idle then runs onPostExecute, which
        // AsyncTask posts to the main looper before get returns.
        new UrlLoader.UrlFetchTask(webView).execute(url).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the WebView was never told to load anything.
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void buildUrlMakesTheWallQuery() {
        assertEquals("http://ads.example/MobileAds/gettingurl.php?geturl=htmlexitappwall",
                UrlLoader.buildUrl("htmlexitappwall"));
    }

    @Test
    public void loadsTheFetchedAddressOnlyWhenItIsHttpOrHttps() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // The javascript: answer must not be loaded, so the last loaded URL stays null.
        assertNull(fetchInto(webView, base + "/get?geturl=other"));
        // Same WebView; the server's trailing newline must be gone from the loaded address.
        assertEquals(base + "/wall.html", fetchInto(webView, base + "/get?geturl=wall"));
    }
}
