// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad request as the app
// builds it. It carries no targeting; ads are never fetched.
package com.google.android.gms.ads;

public class AdRequest {
	final boolean testMode;

	AdRequest(boolean testMode) {
		this.testMode = testMode;
	}

	public static class Builder {
		private boolean testMode;

		public Builder b(boolean testMode) {
			this.testMode = testMode;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(testMode);
		}
	}
}
