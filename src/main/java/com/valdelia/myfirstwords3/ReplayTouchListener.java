/*
 * Scrolls smoothly back to page 0. PageChangeListener then restores the next button and says the
 * first word.
 */
package com.valdelia.myfirstwords3;

import android.view.MotionEvent;
import android.view.View;

// game replay button: goes back to the first page
public class ReplayTouchListener implements View.OnTouchListener {
	MainActivity activity;

	public ReplayTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			activity.pager.setCurrentItem(0, true);
		}
		return true;
	}
}
