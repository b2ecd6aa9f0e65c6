/*
 * Reuses ChoiceOneTouchListener with choice 6, the ten-page Toys group.
 */
package com.valdelia.myfirstwords3;

// menu choice 6 (toys)
public class ChoiceSixTouchListener extends ChoiceOneTouchListener {
	public ChoiceSixTouchListener(MainActivity activity) {
		super(activity, 6);
	}
}
