/*
 * Opens the settings dialog through showSettingsDialog on a released touch. OkTouchListener closes
 * it again.
 */
package com.valdelia.myfirstwords3;

import android.view.MotionEvent;
import android.view.View;

// game settings button: opens the settings dialog
public class SettingsTouchListener implements View.OnTouchListener {
	MainActivity activity;

	public SettingsTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			activity.showSettingsDialog();
		}
		// Consuming ACTION_DOWN is what lets ACTION_UP reach this listener.
		return true;
	}
}
