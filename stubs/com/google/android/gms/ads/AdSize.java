// Stand-in for the Google Mobile Ads SDK: the banner size the app asks for (g, a full-width
// banner 50 dp high).
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize g = new AdSize(50);

	final int heightDp;

	AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
