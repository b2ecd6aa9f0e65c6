/*
 * Advances the pager one page with smooth scrolling. PageChangeListener then says the new page's
 * word after a delay, and it hides this button on the last page.
 */
package com.valdelia.myfirstwords3;

import android.view.MotionEvent;
import android.view.View;

// game next button: moves to the next page
public class NextTouchListener implements View.OnTouchListener {
	MainActivity activity;

	public NextTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1, true);
		}
		return true;
	}
}
