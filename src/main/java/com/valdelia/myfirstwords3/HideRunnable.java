/*
 * Hides the navigation and status bars only while currentScreen is 1, the game. Sticky immersive
 * mode lets a swipe reveal the bars briefly before they hide again.
 */
package com.valdelia.myfirstwords3;

import android.view.View;

// hides the system bars while the game shows (immersive full screen)
public class HideRunnable implements Runnable {
	MainActivity activity;

	public HideRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if(activity.currentScreen != 1) return;
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
