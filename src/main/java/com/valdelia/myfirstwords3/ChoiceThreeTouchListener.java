/*
 * Reuses ChoiceOneTouchListener with choice 3, the ten-page Garage group.
 */
package com.valdelia.myfirstwords3;

// menu choice 3 (garage)
public class ChoiceThreeTouchListener extends ChoiceOneTouchListener {
	public ChoiceThreeTouchListener(MainActivity activity) {
		super(activity, 3);
	}
}
