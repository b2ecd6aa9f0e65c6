/*
 * Reuses ChoiceOneTouchListener with choice 2, the twelve-page Colors group.
 */
package com.valdelia.myfirstwords3;

// menu choice 2 (colors)
public class ChoiceTwoTouchListener extends ChoiceOneTouchListener {
	public ChoiceTwoTouchListener(MainActivity activity) {
		super(activity, 2);
	}
}
