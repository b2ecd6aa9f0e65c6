/*
 * Inherits MenuMainListener unchanged, so the yes image also takes the offer.
 */
package com.valdelia.myfirstwords3;

// promotion dialog, yes image: takes the offer as the main image does
public class MenuYesListener extends MenuMainListener {
	public MenuYesListener(MainActivity activity) {
		super(activity);
	}
}
