// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad request as the app
// builds it. It carries no targeting; ads are never fetched.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/**
		 * The flag is dropped here, while the SDK's builder keeps it in the request.
		 */
		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
