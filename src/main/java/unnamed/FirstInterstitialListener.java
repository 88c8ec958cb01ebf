/*
 * Shows the AdManager's first interstitial as soon as it loads; interstitialAd must already be
 * assigned.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

public final class FirstInterstitialListener extends AdListener {
	final AdManager adManager;
	public FirstInterstitialListener(AdManager am) {
		super();
		this.adManager = am;
	}
	
	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();	
		adManager.interstitialAd.show();
	}

}
