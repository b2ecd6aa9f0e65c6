/*
 * Forwards each touch on a menu choice to onChoiceTouch, together with the choice's fixed group
 * number.
 */
package com.valdelia.myfirstwords3;

import android.view.MotionEvent;
import android.view.View;

// menu choice 1 (bedroom); the other choices extend it with their own number
public class ChoiceOneTouchListener implements View.OnTouchListener {
	MainActivity activity;
	final int choice;

	public ChoiceOneTouchListener(MainActivity activity) {
		this(activity, 1);
	}

	protected ChoiceOneTouchListener(MainActivity activity, int choice) {
		this.activity = activity;
		this.choice = choice;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The activity decides whether the event is consumed. MenuTest expects ACTION_DOWN to
		// shrink the choice to pressedSize, and ACTION_UP to restore normalSize and open the
		// group.
		return activity.onChoiceTouch(event, choice);
	}
}
