/*
 * Shows the AdManager's second interstitial as soon as it loads; secondInterstitialAd must already
 * be assigned.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

public final class SecondInterstitialListener extends AdListener{
	
	final AdManager adManager;
	public SecondInterstitialListener(AdManager am) {
		super();
		this.adManager = am;
	}
	
	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();	
		adManager.secondInterstitialAd.show();
	}
}
