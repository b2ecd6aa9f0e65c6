/*
 * Checks the store billing service at setup, starts the remove-ads purchase, and applies the
 * outcome to the activity's ad flags. startSetup has to run first, because it creates the service
 * that purchaseRemoveAds uses; dispose drops that service again. The purchase leaves through
 * startActivityForResult and comes back through handleActivityResult, which recognizes it by
 * REQUEST_CODE.
 */
package com.valdelia.myfirstwords3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.vending.billing.StoreBillingService;

// the remove-ads purchase through the store's billing service
public class BillingManager {
	/**
	 * Tags the buy activity's result so handleActivityResult can tell it apart from other results
	 * the activity receives.
	 */
	static final int REQUEST_CODE = 10001;
	static final String REMOVE_ADS = "remove_ads";
	MainActivity activity;
	StoreBillingService service;

	public BillingManager(MainActivity activity) {
		this.activity = activity;
	}

	public void startSetup() {
		service = new StoreBillingService();
		String packageName = activity.getPackageName();
		// Without billing support, ads are only flagged disabled and owned products are not
		// checked.
		if(service.isBillingSupported(packageName) != StoreBillingService.BILLING_RESPONSE_RESULT_OK) {
			activity.adsDisabled = true;
			return;
		}
		// Ownership is checked on every setup, so a purchase made on an earlier launch removes the
		// ads again.
		if(service.getOwnedProducts(packageName).contains(REMOVE_ADS)) {
			activity.markBought();
			activity.removeAds = true;
		}
	}

	public void purchaseRemoveAds() {
		Intent buyIntent = service.getBuyIntent(activity.getPackageName(), REMOVE_ADS);
		activity.startActivityForResult(buyIntent, REQUEST_CODE);
	}

	/**
	 * Returns false for a request code that is not the purchase's. A RESULT_OK that names the
	 * product marks it bought and hides the banner; anything else changes nothing.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode != REQUEST_CODE) return false;
		if(resultCode == Activity.RESULT_OK && data != null
				&& REMOVE_ADS.equals(data.getStringExtra(StoreBillingService.EXTRA_PRODUCT_ID))) {
			activity.markBought();
			activity.removeAds = true;
			if(activity.adView != null) activity.adView.setVisibility(View.GONE);
		}
		return true;
	}

	public void dispose() {
		service = null;
	}
}
