// Stand-in for the app store's in-app billing service, which can't be reached here. Billing is
// supported and nothing is ever owned: the app stays unpaid. The buy intent names a store screen
// that nobody here answers; only a test can deliver a purchase, as an activity result.
package com.android.vending.billing;

import android.content.Intent;

import java.util.ArrayList;

public class StoreBillingService {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final String ACTION_BUY = "com.android.vending.billing.BUY";
	public static final String EXTRA_PRODUCT_ID = "PRODUCT_ID";

	public int isBillingSupported(String packageName) {
		return BILLING_RESPONSE_RESULT_OK;
	}

	public ArrayList<String> getOwnedProducts(String packageName) {
		return new ArrayList<>();
	}

	public Intent getBuyIntent(String packageName, String productId) {
		Intent intent = new Intent(ACTION_BUY);
		intent.putExtra(EXTRA_PRODUCT_ID, productId);
		return intent;
	}
}
