/*
 * Starts the remove-ads purchase through the activity's billingHelper when a touch is released.
 */
package com.valdelia.myfirstwords3;

import android.view.MotionEvent;
import android.view.View;

// settings ads icon: starts the remove-ads purchase
public class AdsTouchListener implements View.OnTouchListener {
	MainActivity activity;

	public AdsTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			activity.billingHelper.purchaseRemoveAds();
		}
		// Consuming ACTION_DOWN as well is what lets the later ACTION_UP reach this listener.
		return true;
	}
}
