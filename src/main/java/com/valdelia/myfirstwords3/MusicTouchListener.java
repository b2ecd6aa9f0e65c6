/*
 * Toggles the music on a released touch. ActionTouchListener reuses this for the menu's action
 * button.
 */
package com.valdelia.myfirstwords3;

import android.view.MotionEvent;
import android.view.View;

// game music button and settings music icon: switches the music on or off
public class MusicTouchListener implements View.OnTouchListener {
	MainActivity activity;

	public MusicTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			activity.toggleMusic();
		}
		// Consuming ACTION_DOWN keeps the gesture's ACTION_UP coming here.
		return true;
	}
}
