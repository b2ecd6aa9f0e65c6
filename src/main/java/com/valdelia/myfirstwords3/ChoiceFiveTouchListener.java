/*
 * Reuses ChoiceOneTouchListener with choice 5, the eight-page Shapes group.
 */
package com.valdelia.myfirstwords3;

// menu choice 5 (shapes)
public class ChoiceFiveTouchListener extends ChoiceOneTouchListener {
	public ChoiceFiveTouchListener(MainActivity activity) {
		super(activity, 5);
	}
}
