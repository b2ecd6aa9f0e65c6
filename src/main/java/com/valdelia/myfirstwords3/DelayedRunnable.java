/*
 * Reads the pager's position when it runs, not when it was posted, so it says the page showing
 * after the delay.
 */
package com.valdelia.myfirstwords3;

// says the word of the page that the pager shows
public class DelayedRunnable implements Runnable {
	MainActivity activity;

	public DelayedRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.playItem(activity.pager.getCurrentItem());
	}
}
