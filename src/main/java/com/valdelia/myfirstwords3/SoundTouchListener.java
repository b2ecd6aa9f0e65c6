/*
 * Toggles the activity's sound setting, the soundOff that silences the words and the menu laughs
 * alike.
 */
package com.valdelia.myfirstwords3;

import android.view.MotionEvent;
import android.view.View;

// settings sound icon: switches the words and sounds on or off
public class SoundTouchListener implements View.OnTouchListener {
	MainActivity activity;

	public SoundTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			activity.toggleSound();
		}
		return true;
	}
}
