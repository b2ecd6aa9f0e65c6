/*
 * Finishes without storing a rate type, so it stays 0 and DialogsTest expects the question again
 * on the next launch.
 */
package com.valdelia.myfirstwords3;

import android.content.DialogInterface;

// quit dialog, later: only closes, so the question comes back
public class QuitLaterListener implements DialogInterface.OnClickListener {
	MainActivity activity;

	public QuitLaterListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
