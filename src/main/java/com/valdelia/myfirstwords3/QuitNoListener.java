/*
 * Stores rate type 2 before finishing. DialogsTest then expects Back on later launches to finish
 * without asking.
 */
package com.valdelia.myfirstwords3;

import android.content.DialogInterface;

// quit dialog, no: never asks again, and closes
public class QuitNoListener implements DialogInterface.OnClickListener {
	MainActivity activity;

	public QuitNoListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setRateType(2);
		activity.finish();
	}
}
