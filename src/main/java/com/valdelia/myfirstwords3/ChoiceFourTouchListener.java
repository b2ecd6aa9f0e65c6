/*
 * Reuses ChoiceOneTouchListener with choice 4, the twelve-page Numbers group.
 */
package com.valdelia.myfirstwords3;

// menu choice 4 (numbers)
public class ChoiceFourTouchListener extends ChoiceOneTouchListener {
	public ChoiceFourTouchListener(MainActivity activity) {
		super(activity, 4);
	}
}
