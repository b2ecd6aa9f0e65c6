/*
 * Toggles the picture animations through the activity when a touch is released. GameTest expects
 * pictures to stay still afterwards.
 */
package com.valdelia.myfirstwords3;

import android.view.MotionEvent;
import android.view.View;

// settings animation icon: switches the picture animations on or off
public class AnimationTouchListener implements View.OnTouchListener {
	MainActivity activity;

	public AnimationTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			activity.toggleAnimation();
		}
		// Consuming every event keeps the gesture's ACTION_UP coming to this view.
		return true;
	}
}
