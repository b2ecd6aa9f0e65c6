/*
 * Inherits MusicTouchListener unchanged, so releasing this button toggles the music.
 */
package com.valdelia.myfirstwords3;

// menu action button, which shows the game's music image: switches the music on or off
public class ActionTouchListener extends MusicTouchListener {
	public ActionTouchListener(MainActivity activity) {
		super(activity);
	}
}
