/*
 * Builds two horizontal, full-width layouts and fills them with ads from several networks. The top
 * layout receives both AdMob smart banners and the bottom layout receives the RevMob banner, while
 * the RevMob fullscreen ad and StartApp setup need no layout. The layouts live in fields, so
 * createTopLayout must run before either AdMob banner is loaded and createBottomLayout before
 * showRevMobBanner; otherwise addView is called on null. The interstitial fields are public so the
 * load listeners can reach and show them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public final class AdManager {

	// admob ad unit ids
	String topBannerUnitId =  "YOUR_TOP_BANNER_AD_UNIT_ID";     // banner unit id
	String bottomBannerUnitId = "YOUR_BOTTOM_BANNER_AD_UNIT_ID";   // banner unit id
	/**
	 * Receives both AdMob banners; null until createTopLayout runs.
	 */
	LinearLayout topLayout;
	/**
	 * Receives only the RevMob banner; null until createBottomLayout runs.
	 */
	LinearLayout bottomLayout;                         
	AdView topBanner;
	AdView bottomBanner;
	/**
	 * Overwritten by each layout creation call with the last context passed in; the banner loaders
	 * use their own argument instead.
	 */
	Context context;
	RevMob revMob;
	RevMobBanner revMobBanner;
	public String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public String secondInterstitialUnitId = "YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID";
	public InterstitialAd interstitialAd;
	public InterstitialAd secondInterstitialAd;
	private StartAppAd startAppAd;

	/**
	 * Each call replaces topLayout with a new empty layout, so banners added to an earlier one
	 * stay only in that earlier view.
	 */
	public final LinearLayout createTopLayout(Context c){
		context = c;
		Log.d("TASG", "entered layout code");
		topLayout = new LinearLayout(context);
		LayoutParams layoutparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); // full width, height wraps the banner
		topLayout.setLayoutParams(layoutparams);
		topLayout.setOrientation(LinearLayout.HORIZONTAL);
		return topLayout;
	}

	public final LinearLayout createBottomLayout(Context c){ // bottom layout, created the same way as the top one
		context = c;
		Log.d("TASG", "entered layout code");
		bottomLayout = new LinearLayout(context);
		LayoutParams layoutparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bottomLayout.setLayoutParams(layoutparams);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		return bottomLayout;
	}

	public final void loadTopBanner(Context c){  // creates the admob banner and requests an ad
		topBanner = new AdView(c); // create the admob adview object
		topBanner.setAdSize(AdSize.SMART_BANNER); // smart banner size
		topBanner.setAdUnitId(topBannerUnitId); // set our bannerID here.
		topLayout.addView(topBanner); // put the banner into the top layout
		AdRequest adRequest = new AdRequest.Builder().build(); //here we create the adrequest and call the builder
		topBanner.loadAd(adRequest); // and here, we request ad !!
	}
	public final void loadBottomBanner(Context c){  // creates the second admob banner and requests an ad
		bottomBanner = new AdView(c); // create the admob adview object
		bottomBanner.setAdSize(AdSize.SMART_BANNER); // smart banner size
		bottomBanner.setAdUnitId(bottomBannerUnitId); // set our bannerID here.
		// Both banners share the horizontal topLayout, so they are laid out side by side within
		// its width.
		topLayout.addView(bottomBanner); // this banner is also placed in the top layout
		AdRequest adRequest = new AdRequest.Builder().build(); //here we create the adrequest and call the builder
		bottomBanner.loadAd(adRequest); // and here, we request ad !!
	}
	
	public final void showRevMobBanner(Activity a) {
		revMob = RevMob.start(a);
		revMobBanner = revMob.createBanner(a);
		// Requires createBottomLayout to have run first.
		bottomLayout.addView(revMobBanner);
	}
	
	public final void showRevMobFullscreen(Activity a) {
		revMob = RevMob.start(a);
		revMob.showFullscreen(a);
	}
	
	public final void initStartApp(Activity a) {
		// The StartAppAd object is created before the SDK is initialised with the app id.
		startAppAd = new StartAppAd(a);
		StartAppSDK.init(a, "YOUR_STARTAPP_APP_ID", true);
		// resume and pause right away after init
		startAppAd.onResume();
		startAppAd.onPause();
	}
}
