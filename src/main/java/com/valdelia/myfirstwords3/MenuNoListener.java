/*
 * Increments the stored refusal count (NO_COUNT), dismisses the dialog and finishes the activity.
 * The choice type is left unchanged, so a later launch asks again.
 */
package com.valdelia.myfirstwords3;

import android.view.View;

// promotion dialog, no image: counts the refusal and closes the app
public class MenuNoListener implements View.OnClickListener {
	MainActivity activity;

	public MenuNoListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.incrementNoCount();
		activity.menuDialog.dismiss();
		activity.finish();
	}
}
