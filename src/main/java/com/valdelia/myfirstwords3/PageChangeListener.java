/*
 * Reacts to each page selection by stopping the playing sound, swapping next and replay, and
 * scheduling the page's word.
 */
package com.valdelia.myfirstwords3;

import android.support.v4.view.ViewPager;
import android.view.View;

// game pager: on a new page, swaps next for replay on the last page and says the page's word
public class PageChangeListener implements ViewPager.OnPageChangeListener {
	MainActivity activity;

	public PageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Stops the previous page's sound so it doesn't run on over the new page.
		MainActivity.currentPool.stop(activity.currentStreamId);
		// Example: the 9-page bedroom group shows replay only at position 8.
		if(position == MainActivity.currentItems.size() - 1) {
			activity.replayButton.setVisibility(View.VISIBLE);
			activity.nextButton.setVisibility(View.GONE);
		} else {
			activity.replayButton.setVisibility(View.GONE);
			activity.nextButton.setVisibility(View.VISIBLE);
		}
		// Removing the pending runnable first keeps only one word queued, so a quick run of swipes
		// says only the last page, after hideDelayMs.
		activity.handler.removeCallbacks(activity.delayedRunnable);
		activity.handler.postDelayed(activity.delayedRunnable, activity.hideDelayMs);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
