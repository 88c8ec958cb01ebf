/*
 * Asks a server for a link by ad name and opens the answer in a WebView. buildUrl appends the name
 * to the base address as the geturl query value and also stores the result in a shared static
 * field. UrlFetchTask then reads that address off the UI thread and joins the response lines.
 * After completion it loads the text into its WebView only if it parses as an http or https URL.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlLoader {
	private static String baseUrl = "http://ads.example/MobileAds/gettingurl.php";
	private static String currentUrl = null;
	
	public static String buildUrl(String adName) {
		currentUrl = null;
		currentUrl = baseUrl + "?geturl=" + adName;
		return currentUrl;
	}
	
	public final static class UrlFetchTask extends AsyncTask<String, Void, String> {
		
		WebView webView;
		StringBuilder responseBuilder = new StringBuilder();
		
		public UrlFetchTask(WebView wv) {
			this.webView = wv;
		}
		
		@Override
		protected final String doInBackground(String... url) {
			return fetchContent(url);
		}
		
		@Override
		protected final void onPostExecute(String result) {
			if (isWebUrl(result)) {
				webView.loadUrl(result);
			}
		}
		
		private static boolean isWebUrl(String value) {
			if (value == null) {
				return false;
			}
			String scheme = Uri.parse(value.trim()).getScheme();
			return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
		}
		
		
		private String fetchContent(String... v){
			URL url;
			
			try {
				url = new URL(v[0]);
				
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				
				BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
				responseBuilder = new StringBuilder();
				
				String line = null;
				// Lines are appended without separators, so a multi-line reply becomes one string.
				while ((line = reader.readLine()) != null) {
				    responseBuilder.append(line);
				}
				reader.close();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// On failure this returns whatever was read before the error, possibly empty; an empty
			// result fails isWebUrl and nothing is loaded.
			return responseBuilder.toString();
		}
		
	}
	

}
