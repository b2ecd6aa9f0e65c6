// Stand-in for the Google Mobile Ads SDK: told when an interstitial closes.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here, while the SDK's AdListener also has load, open and failure
 * callbacks.
 */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
