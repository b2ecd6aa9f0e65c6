/*
 * Replays the word of the pager's current page through playItem. With sound off, GameTest expects
 * silence.
 */
package com.valdelia.myfirstwords3;

import android.view.MotionEvent;
import android.view.View;

// game info button: says the current page's word again
public class InfoTouchListener implements View.OnTouchListener {
	MainActivity activity;

	public InfoTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			// Reads the live current item, so the word matches whichever page is showing.
			activity.playItem(activity.pager.getCurrentItem());
		}
		return true;
	}
}
