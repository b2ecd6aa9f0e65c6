/*
 * Delegates to onBackPressed, so the home button and Back share one exit path. GameTest expects
 * either one to reach the menu.
 */
package com.valdelia.myfirstwords3;

import android.view.MotionEvent;
import android.view.View;

// game home button: leaves the game as Back does
public class HomeTouchListener implements View.OnTouchListener {
	MainActivity activity;

	public HomeTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			activity.onBackPressed();
		}
		return true;
	}
}
