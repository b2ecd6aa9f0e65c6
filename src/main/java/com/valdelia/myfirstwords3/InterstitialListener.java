/*
 * Shows the menu and requests a fresh ad only once the interstitial closes, because a shown
 * interstitial has to be loaded again.
 */
package com.valdelia.myfirstwords3;

import com.google.android.gms.ads.AdListener;

// when the interstitial shown on leaving the game closes: back to the menu, and the next ad
public class InterstitialListener extends AdListener {
	MainActivity activity;

	public InterstitialListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.showMenu();
		activity.requestAd();
	}
}
