/*
 * Dismisses the activity's settingsDialog on a released touch. The dialog's toggles act as soon as
 * they are touched, not when OK is pressed.
 */
package com.valdelia.myfirstwords3;

import android.view.MotionEvent;
import android.view.View;

// settings OK button: closes the dialog
public class OkTouchListener implements View.OnTouchListener {
	MainActivity activity;

	public OkTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			activity.settingsDialog.dismiss();
		}
		return true;
	}
}
