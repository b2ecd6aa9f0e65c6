/*
 * Stores rate type 1, opens the store's details page for this package with ACTION_VIEW, then
 * finishes the activity.
 */
package com.valdelia.myfirstwords3;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// quit dialog, yes: opens this app's store page to rate it, and closes
public class QuitYesListener implements DialogInterface.OnClickListener {
	MainActivity activity;

	public QuitYesListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// DialogsTest reads this 1 back from RATE_TYPE in the SCORE preferences.
		activity.setRateType(1);
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
			Uri.parse("market://details?id=" + activity.getPackageName())));
		activity.finish();
	}
}
