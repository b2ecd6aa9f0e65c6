// Stand-in for the Google Mobile Ads SDK: the banner size the app asks for (SMART_BANNER, a
// full-width banner, here always 50 dp high).
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Fixed at 50 dp here, while the SDK's smart banner is 32, 50 or 90 dp by screen height.
	 */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
