/*
 * Plays laughId1, laughId2 and laughId3 in rotation from laughPool on each released touch, unless
 * sound is off.
 */
package com.valdelia.myfirstwords3;

import android.view.MotionEvent;
import android.view.View;

// menu picture: plays the three laughs in turn
public class CycleSoundTouchListener implements View.OnTouchListener {
	MainActivity activity;
	/**
	 * Index of the next laugh, advanced modulo 3, so taps go 0, 1, 2, 0. While sound is off it
	 * doesn't advance.
	 */
	int laughIndex = 0;

	public CycleSoundTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP && !activity.soundOff) {
			int laughId;
			if(laughIndex == 0) {
				laughId = activity.laughId1;
			} else if(laughIndex == 1) {
				laughId = activity.laughId2;
			} else {
				laughId = activity.laughId3;
			}
			laughIndex = (laughIndex + 1) % 3;
			// The stream id goes into currentStreamId, which PageChangeListener passes to stop.
			activity.currentStreamId = MainActivity.laughPool.play(laughId, 1f, 1f, 0, 0, 1f);
		}
		return true;
	}
}
