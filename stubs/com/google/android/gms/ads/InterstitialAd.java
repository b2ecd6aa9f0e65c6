// Stand-in for the Google Mobile Ads SDK's full-screen ad: loadAd makes one ready at once, and
// show() closes it at once through the listener. Nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Ready at once, while the SDK loads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * The SDK's show opens a full-screen ad and calls onAdClosed only when the user dismisses it.
	 */
	public void show() {
		if(!loaded) return;
		loaded = false;
		if(adListener != null) adListener.onAdClosed();
	}
}
